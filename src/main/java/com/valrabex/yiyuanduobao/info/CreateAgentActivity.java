/*
 * Screen that creates an agent account for a phone number passed in the launching intent. Tapping
 * the code button encrypts the phone with an RSA public key and asks the presenter for a
 * verification code. Tapping create sends the code, password and nickname. Replies come back
 * through dispatchResponseResult, which tells the two requests apart by URL. A successful code
 * request starts a 60-second resend lock on the button. A successful create starts a short
 * countdown that shows a success panel and then opens AgentDetail.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.payment.PaymentKey;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.RsaUtils;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.CreatePresenter;
import com.valrabex.yiyuanduobao.info.vo.RoloResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.security.PublicKey;
import java.util.Map;

public class CreateAgentActivity extends MvpActivity<CreatePresenter,RoloResultVo>{
    @Bind(R.id.btn_getCode)
    Button btn_getCode;
    @Bind(R.id.editNickName)
    EditText editNickName;
    @Bind(R.id.editPwd)
    EditText editPwd;
    @Bind(R.id.imgShow)
    ImageView imgShow;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvLevelAgent)
    TextView tvLevelAgent;
    @Bind(R.id.editCode)
    EditText editCode;
    @Bind(R.id.layout_success)
    LinearLayout layout_success;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;
    @Bind(R.id.tv_showMain)
    TextView tv_showMain;
    /**
     * Read from the "phone" extra in onCreate. It is used for the code request, the create request
     * and the hand-off to AgentDetail.
     */
    private String mobile;
    private String sign;
    private CountDownTimer mCountTimer;
    private CountDownTimer mCountTimerTwo;
    /**
     * Reused on every tick: setLength(0) clears it before the new text is built.
     */
    private StringBuilder strTime = new StringBuilder();
    /**
     * True while the password is masked. The imgShow branch of onClick flips it after each toggle.
     */
    private boolean isHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mobile = getIntent().getStringExtra("phone");
        setTitle(getIntent().getStringExtra("title"));
        tvPhone.setText(mobile);
        loadData();

        // Counts down 60 s in 1 s ticks and keeps the code button disabled meanwhile. Integer
        // division truncates, so 59800 ms left shows as 59.
        mCountTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                strTime.setLength(0);
                strTime.append(millisUntilFinished / 1000);
                strTime.append("s后重新获取");
                btn_getCode.setEnabled(false);
                btn_getCode.setText(strTime);
            }

            @Override
            public void onFinish() {
                btn_getCode.setEnabled(true);
                btn_getCode.setText("重新获取验证码");
                // The re-enabled button's background drawable depends on whether the API level is
                // above 19.
                if (SystemUtils.getOSVersionSDKINT() > 19) {
                    btn_getCode.setBackgroundResource(R.drawable.btn_yellow_background);
                } else {
                    btn_getCode.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
                }

            }
        };

        // Runs 4 s in 1 s ticks. The first tick swaps the form for the success panel. When it
        // finishes, it passes phone, level text and nickname to AgentDetail and finishes this
        // activity.
        mCountTimerTwo = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                layout_success.setVisibility(View.VISIBLE);
                layout_content.setVisibility(View.GONE);
                tv_showMain.setText(millisUntilFinished/1000 + "秒后自动跳转账号详情页");
            }

            @Override
            public void onFinish() {
                Intent call = new Intent(CreateAgentActivity.this,AgentDetail.class);
                call.putExtra("phone",mobile);
                call.putExtra("card",tvLevelAgent.getText().toString());
                call.putExtra("nickName",editNickName.getText().toString());
                startActivity(call);
                CreateAgentActivity.this.finish();
            }
        };
    }

    /**
     * The three id checks are separate ifs, but each click matches at most one of them.
     */
    @OnClick({R.id.btn_getCode, R.id.btnCreate, R.id.imgShow})
    void onClick(View v){
        if(v.getId()==R.id.btn_getCode){
            try {
                // The sign is the Base64 text of the RSA-encrypted UTF-8 phone bytes. If any step
                // throws, the stack trace is printed, and neither the request nor the loading
                // state starts.
                PublicKey publicKey = RsaUtils.loadPublicKey(PaymentKey.getPublicKey());
                byte[] encryptByte = RsaUtils.encryptData(mobile.getBytes("utf-8"), publicKey);
                sign = new String(Base64.encode(encryptByte, Base64.DEFAULT));
                presenter.getAgentCode(mobile, sign);
                // The loading state is cleared in dispatchResponseResult or onError.
                onLoading();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(v.getId()==R.id.imgShow){
            if (isHidden) {
                editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgShow.setBackgroundResource(R.drawable.icon_password_on);
            } else {
                imgShow.setBackgroundResource(R.drawable.icon_password_off);
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            isHidden = !isHidden;
            editPwd.postInvalidate();
            //切换后将EditText光标置于末尾
            CharSequence charSequence = editPwd.getText();
            // Selection.setSelection needs a Spannable, so the cursor is only moved when the text
            // is one.
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        }
        if(v.getId()==R.id.btnCreate){
            String code=editCode.getText().toString();
            String nickName=editNickName.getText().toString();
            String pwd=editPwd.getText().toString();
            // Code and password must be non-empty, but the nickname may be empty.
            if(TextUtils.isEmpty(code)){
                ToastUtil.showShort("验证码不能为空");
            }else if(TextUtils.isEmpty(pwd)){
                ToastUtil.showShort("密码不能为空");
            }else{
                presenter.createAgent(mobile,code,pwd,nickName);
            }
        }
    }
    /**
     * Fills the agent level text from the loaded result's createName.
     */
    @Override
    public void showContentView(String url, RoloResultVo dataVo) {
        tvLevelAgent.setText(dataVo.getCreateName());
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        super.dispatchResponseResult(responseResult);
        onStopLoading();
        RoloResultVo resultVo= (RoloResultVo) responseResult.getDataVo();
        // The URL is compared with the full request URL built from the string resource, which
        // selects the branch. Status 1 counts as success. Any other status shows the server's info
        // message.
        if(responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getRegisteredCode))){
            if(resultVo.getStatus()==1){
                ToastUtil.showShort("验证码已发送");
                mCountTimer.start();
                // The gray background is set here, and the timer's onFinish replaces it with a
                // yellow one.
                btn_getCode.setBackgroundResource(R.drawable.btn_gray_select);
            }else{
                ToastUtil.showShort(resultVo.getInfo());
            }
        }else if(responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.createAgent))){
            if(resultVo.getStatus()==1){
                // Success does not navigate at once. The 4 s timer shows the success panel first.
                mCountTimerTwo.start();
            }else{
                ToastUtil.showShort(resultVo.getInfo());
            }
        }
    }

    @Override
    public void onError(LoadResult errorResult) {
        super.onError(errorResult);
        onStopLoading();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_createagent;
    }

    /**
     * Cancelling both timers stops pending ticks from touching views or launching AgentDetail
     * after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountTimer.cancel();
        mCountTimerTwo.cancel();
    }
}
