/*
 * Changes the account phone number with two requests, and responses are routed in
 * dispatchResponseResult by comparing the request URL. Tapping the code button checks the number
 * and encrypts it with an RSA public key. It then Base64-encodes the result as sign and asks the
 * presenter to send a code. If that succeeds, a 60-second countdown locks the button. The menu
 * "save" action sends the number and code. If that succeeds, the activity returns the number to
 * its caller and finishes.
 */
package com.valrabex.yiyuanduobao.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.payment.PaymentKey;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.RsaUtils;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.security.PublicKey;
import java.util.Map;

/**
 * 修改手机号
 */
public class DataInfoPhoneActivity extends MvpActivity<InfoPresenter,InfoResultVo> {
    @Bind(R.id.updatePhone)
    EditText updatePhone;//手机号

    @Bind(R.id.btn_getCode)
    Button btn_getCode;//获取验证码
    /**
     * Built in onCreate and started only after a successful code request. onDestroy cancels it so
     * no tick touches the views afterwards.
     */
    private CountDownTimer mCountTimer;
    /**
     * Reused on every tick and cleared first, so each label holds only the current count.
     */
    private StringBuilder strTime = new StringBuilder();
    @Bind(R.id.edit_smscode)
    EditText edit_smscode;
    private String mobile;

    /**
     * If encryption throws, sign keeps its previous value, which is null before the first success,
     * and that value is still sent.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改手机");
        setMenuText("保存");
        setMenuTextColor(R.color.main_btn);
        setMenuTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save only checks that both fields are non-empty. The format check runs only when
                // a code is requested.
                if(TextUtils.isEmpty(updatePhone.getText().toString())){
                    ToastUtil.showShort("请输入手机号码");
                }else if (TextUtils.isEmpty(edit_smscode.getText().toString())){
                    ToastUtil.showShort("请输入验证码");
                }else{
                    presenter.updatePhone(updatePhone.getText().toString(),edit_smscode.getText().toString());
                }

            }
        });

        // Runs for 60000 ms with a tick every 1000 ms. Integer division truncates, so a tick at
        // 59990 ms left shows "59s后重新获取".
        mCountTimer = new CountDownTimer(60000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                strTime.setLength(0);
                strTime.append(millisUntilFinished/1000);
                strTime.append("s后重新获取");
                btn_getCode.setEnabled(false);
                btn_getCode.setText(strTime);
            }

            @Override
            public void onFinish() {
                btn_getCode.setEnabled(true);
                btn_getCode.setText("重新获取验证码");
                // Above SDK level 19 the button uses one drawable, otherwise a different one. The
                // same split chooses the initial background below.
                if(SystemUtils.getOSVersionSDKINT() > 19){
                    btn_getCode.setBackgroundResource(R.drawable.btn_yellow_background);
                }else{
                    btn_getCode.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
                }
            }
        };

        if(SystemUtils.getOSVersionSDKINT() > 19){
            btn_getCode.setBackgroundResource(R.drawable.btn_background);
        }else{
            btn_getCode.setBackgroundResource(R.drawable.btn_line_select);
        }
    }
    @Override
    public int getViewLayout() {
        return R.layout.activity_datainfo_phone;
    }

    @Override
    public void showContentView(String s, InfoResultVo infoResultVo) {

    }

    @OnClick({ R.id.btn_getCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode:
                // Stored in a field so the encryption below uses exactly the value that was
                // checked: first non-empty, then CommonUtil.isMobileNOBy2015.
                mobile = updatePhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("手机号码不能为空");
                    return ;
                } else if (!CommonUtil.isMobileNOBy2015(mobile)) {
                    ToastUtil.showShort("手机号码格式不对");
                    return ;
                }
                // The matching onStopLoading call runs in dispatchResponseResult, for either
                // request.
                onLoading();

                try {
                    String publicKeyjs = PaymentKey.getPublicKey();
                    //从字符串中得到公钥
                    PublicKey publicKey = RsaUtils.loadPublicKey(publicKeyjs);

                    // The number's UTF-8 bytes are encrypted with the public key. Base64.DEFAULT
                    // then wraps lines at 76 characters and adds a final newline.
                    byte[] originalData = mobile.getBytes("utf-8");
                    //加密后的内容
                    byte[] encodedData = RsaUtils.encryptData(originalData, publicKey);
                    sign = new String(Base64.encode(encodedData, Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The plain number goes with its encrypted sign. It is read again from the field,
                // so it matches mobile unless the text changed in between.
                presenter.getUpdatePhone(updatePhone.getText().toString(),sign);
                break;
        }
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        super.dispatchResponseResult(responseResult);
        onStopLoading();
        // Casts without checking, so every response reaching this screen must carry an
        // InfoResultVo.
        final InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();
        // The URL decides which request answered, and the two checks are independent.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getUpdatePhone))) {
            if (resultVo.getStatus() == 1) {
                ToastUtil.showShort("验证码发送成功");
                // The countdown starts only when status is 1. The gray background stays until
                // onFinish restores the yellow one.
                mCountTimer.start();
                btn_getCode.setBackgroundResource(R.drawable.btn_gray_select);
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        }
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.updatePhone))) {
            if (resultVo.getStatus() == 1) {
                // The caller reads the new number from the "mobile" extra in the RESULT_OK intent.
                Intent it = new Intent(this, DataInfoActivity.class);
                it.putExtra("mobile",updatePhone.getText().toString());
                DataInfoPhoneActivity.this.setResult(Activity.RESULT_OK, it);
                DataInfoPhoneActivity.this.finish();
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not update the button after the activity is
        // destroyed.
        mCountTimer.cancel();
    }
}
