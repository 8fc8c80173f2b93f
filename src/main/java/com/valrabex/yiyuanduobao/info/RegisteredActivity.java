/*
 * Drives a form that either registers a new member by phone or, when the intent's "type" extra is
 * non-zero, binds a phone to a WeChat user passed in as "wxUser". Clicking the code button
 * validates the number and asks the presenter to check it. dispatchResponseResult then routes each
 * server reply by comparing its URL with the known endpoints, so a free number leads to getCode
 * and a successful send starts a 90-second countdown. Registration success in showContentView
 * triggers an automatic login, while binding success triggers a WeChat login. Both end by saving
 * credentials to the "info" preferences, posting an EventBus string and finishing.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.payment.PaymentKey;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.RsaUtils;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.info.vo.WxUserInfoVo;
import com.valrabex.yiyuanduobao.main.view.TenGoodPhoneActivity;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.Constant;
import com.valrabex.yiyuanduobao.util.PasswordUtil;

import de.greenrobot.event.EventBus;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员注册
 */
public class RegisteredActivity extends MvpActivity<InfoPresenter,InfoResultVo>{

    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_smscode)
    EditText editSmscode;
    @Bind(R.id.btn_getCode)
    Button btnGetCode;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_confrim_pwd)
    EditText editConfrimPwd;
    @Bind(R.id.edit_invitation)
    EditText editInvitation;
    @Bind(R.id.btn_registered)
    Button btnRegistered;

    /**
     * Created in onCreate and started only after a code request succeeds, so it may still be
     * running when the activity is destroyed.
     */
    private CountDownTimer mCountTimer;
    private int  mType;//0=注册，1=微信绑定手机
    private String mobile;
    private WxUserInfoVo wxUserInfoVo;
    /**
     * Reused on every tick: it is cleared and refilled each second instead of allocating a new
     * builder.
     */
    private StringBuilder strTime = new StringBuilder();
    private String password;
    private String sign;
    /**
     * Event string for EventBus; the WeChat login branch overwrites it with the destination chosen
     * from Constant.loginType.
     */
    private String str = "打开登录";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, so plain registration is the fallback mode and any other
        // value selects phone binding.
        mType = getIntent().getIntExtra("type",0);
        if (mType ==0){
            setTitle("会员注册");
            btnRegistered.setText("立即注册");
            editPwd.setVisibility(View.VISIBLE);
            editConfrimPwd.setVisibility(View.VISIBLE);
        }else {
            setTitle("绑定手机");
            btnRegistered.setText("立即绑定");
            editPwd.setVisibility(View.GONE);
            editConfrimPwd.setVisibility(View.GONE);
            // Only binding mode reads the WeChat user, so it stays null in registration mode.
            // Every use of it lies on binding paths: wxBind, wxLogin and the else branch of
            // getCode.
            wxUserInfoVo = (WxUserInfoVo) getIntent().getSerializableExtra("wxUser");
        }

        // Runs for 90 seconds with one tick per second. For example, with 45,300 ms left the label
        // shows 45 because the integer division drops the remainder.
        mCountTimer = new CountDownTimer(90*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                strTime.setLength(0);
                strTime.append(millisUntilFinished/1000);
                strTime.append("s后重新获取");
                // Disabled on each tick so the user cannot request another code until onFinish
                // enables the button again.
                btnGetCode.setEnabled(false);
                btnGetCode.setText(strTime);
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("重新获取验证码");
                // Replaces the gray background set when the countdown started, choosing the
                // drawable by API level above 19 in the same way onCreate does.
                if (SystemUtils.getOSVersionSDKINT() > 19) {
                    btnGetCode.setBackgroundResource(R.drawable.btn_yellow_background);
                } else {
                    btnGetCode.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
                }
            }
        };
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            btnGetCode.setBackgroundResource(R.drawable.btn_yellow_background);
            btnRegistered.setBackgroundResource(R.drawable.btn_background);
        } else {
            btnGetCode.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
            btnRegistered.setBackgroundResource(R.drawable.btn_line_select);
        }
    }

    /**
     * 显示内容信息
     */
    @Override
    public void showContentView(String url,InfoResultVo infoVo) {
        // Status 1 means registration succeeded. The phone and password still in the fields are
        // sent to login so the user is signed in at once, and the login reply is handled in
        // dispatchResponseResult.
        if (infoVo.getStatus() == 1){
            mobile = editPhone.getText().toString();
            password = editPwd.getText().toString();
            presenter.login(mobile, password);
            ToastUtil.showShort("注册成功");
        } else {
            // Falls back to a generic failure message when the server returns no info text.
            if (TextUtils.isEmpty(infoVo.getInfo())){
                ToastUtil.showShort("注册失败");
            } else {
                ToastUtil.showShort(infoVo.getInfo());
            }
        }
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // The cast assumes every reply routed here carries an InfoResultVo. Loading is stopped
        // before any branching, so it ends whichever request returned.
        InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();
        onStopLoading();
        //检查手机号码的请求
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.checkMobile))){
            // A number the server does not know (isExists false) goes straight on to the SMS code
            // request. A registered number stops here with a toast.
            if (resultVo.getStatus() ==1){
                if (!resultVo.isExists()){//非会员
                    getCode();
                } else {
                    ToastUtil.showShort("手机号码已注册");
                }
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        }
        //获取验证码的请求
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getRegisteredCode))
                || responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getWxRegisteredCode))){
            // Both the registration and WeChat code endpoints share this handling. Success starts
            // the countdown and sets the gray background that onFinish later replaces.
            if (resultVo.getStatus() ==1){
                ToastUtil.showShort("验证码已发送");
                mCountTimer.start();
                btnGetCode.setBackgroundResource(R.drawable.btn_gray_select);
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        }
        //用户自动登录的请求
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.login))){
            // Returns early on failure, so nothing is stored and the screen stays open.
            if (resultVo.getStatus() !=1){
                ToastUtil.showShort(TextUtils.isEmpty(resultVo.getInfo()) ? "登录失败" : resultVo.getInfo());
                return;
            }
            MainApplication.getInstance().setUserInfoVo(resultVo.getUserInfoVo());
            MainApplication.getInstance().setIsLogin(true);
            SharedPreferences share = getSharedPreferences("info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString("mobile", resultVo.getUserInfoVo().getMobile());
            // Only the password passes through PasswordUtil.encrypt; the mobile is stored as the
            // server returned it.
            editor.putString("password", PasswordUtil.encrypt(resultVo.getUserInfoVo().getPassword()));
            editor.commit();
            if (editInvitation.getText().toString()!=null){
                UIUtils.hideKeyboard(editInvitation);
            } else {
                UIUtils.hideKeyboard(editConfrimPwd);
            }
            // This local str shadows the field of the same name, so the field keeps its value
            // here.
            String str ="打开登录";
            EventBus.getDefault().post(str);
            finish();
        }
        //绑定手机的请求
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.wxBind))){
            if (resultVo.getStatus() ==1){
                // Binding success logs in with the same union id. wxUserInfoVo is set at this
                // point because wxBind is only sent from binding mode.
                presenter.wxLogin(wxUserInfoVo.getUnionid());
            } else {
                if (!TextUtils.isEmpty(resultVo.getInfo())){
                    ToastUtil.showShort(resultVo.getInfo());
                } else {
                    ToastUtil.showShort("绑定失败");
                }
            }
        }
        //微信登录的请求
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.wxLogin))){
            if (resultVo.getStatus() ==1){
                MainApplication.getInstance().setIsLogin(true);
                SharedPreferences share = getSharedPreferences("info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                // This login path stores the encrypted union id instead of a mobile and password.
                editor.putString("union_id", PasswordUtil.encrypt(wxUserInfoVo.getUnionid()));
                editor.commit();
                // Constant.loginType selects what happens next. Two known values post their own
                // event, one opens TenGoodPhoneActivity, and any other value falls back to the
                // same "打开登录" event that phone login posts.
                if (Constant.loginType.equals("清单")){
                    str = "打开清单";
                    EventBus.getDefault().post(str);
                } else if (Constant.loginType.equals("免费参与")){
                    // Opens the list screen with cate_id 0, type 3 and the matching title instead
                    // of posting an event.
                    Intent intent = new Intent(this,TenGoodPhoneActivity.class);
                    intent.putExtra("cate_id",0);
                    intent.putExtra("type",3);
                    intent.putExtra("title","免费参与");
                    startActivity(intent);
                } else if (Constant.loginType.equals("首页免费")){
                    str ="打开首页";
                    EventBus.getDefault().post(str);
                } else {
                    str ="打开登录";
                    EventBus.getDefault().post(str);
                }
                // Reached after every successful branch, including the one that started a new
                // activity.
                finish();
            } else {
                if (!TextUtils.isEmpty(resultVo.getInfo())){
                    ToastUtil.showShort(resultVo.getInfo());
                } else {
                    ToastUtil.showShort("登录失败");
                }
                LogUtils.e("登录失败");
            }
        }
    }

    @OnClick({R.id.btn_getCode, R.id.btn_registered})
    void onClick(View v){
        // Empty input and numbers that fail isMobileNOBy2015 are rejected locally. Only a valid
        // number reaches checkMobile, and its reply decides whether getCode runs.
        if (v.getId() ==R.id.btn_getCode){
            mobile = editPhone.getText().toString();
            if (TextUtils.isEmpty(mobile)){
                ToastUtil.showShort("请输入手机号码");
            } else {
                if (!CommonUtil.isMobileNOBy2015(mobile)){
                    ToastUtil.showShort("手机号码格式不对");
                } else {
                    //不用加载页面进度
                    presenter.checkMobile(mobile);
                }
            }
        }

        if (v.getId() ==R.id.btn_registered){
            // Checks run in order: phone present, phone format, code, password, confirmation, then
            // equality. The first failure shows its toast and stops.
            if (mType == 0){//会员注册手机号码
                mobile = editPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)){
                    ToastUtil.showShort("请输入手机号码");
                } else {
                    if (!CommonUtil.isMobileNOBy2015(mobile)){
                        ToastUtil.showShort("手机号码格式不对");
                    } else {
                        if (TextUtils.isEmpty(editSmscode.getText().toString())){
                            ToastUtil.showShort("请输入手机验证码");
                        } else if (TextUtils.isEmpty(editPwd.getText().toString())){
                            ToastUtil.showShort("请输入密码");
                        } else if (TextUtils.isEmpty(editConfrimPwd.getText().toString())){
                            ToastUtil.showShort("请输入确认密码");
                        } else {
                            if (!editPwd.getText().toString().equals(editConfrimPwd.getText().toString())){
                                ToastUtil.showShort("两次密码不一致");
                            }  else {
                                // Reached only when every field is filled and both passwords
                                // match. The request goes through loadData rather than a presenter
                                // call.
                                loadData();
                            }
                        }

                    }
                }
            } else {
                // Binding needs only phone and code because the password fields are hidden in
                // onCreate. The invitation text is sent as entered, even when empty.
                mobile = editPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)){
                    ToastUtil.showShort("请输入手机号码");
                } else {
                    if (!CommonUtil.isMobileNOBy2015(mobile)){
                        ToastUtil.showShort("手机号码格式不对");
                    } else {
                        if (TextUtils.isEmpty(editSmscode.getText().toString())){
                            ToastUtil.showShort("请输入手机验证码");
                        } else {
                            // Shows loading before wxBind; dispatchResponseResult stops it with
                            // onStopLoading when the reply arrives.
                            onLoading();
                            presenter.wxBind(mobile,wxUserInfoVo.getUnionid(),editSmscode.getText().toString(),editInvitation.getText().toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(){

        // Registration signs the request by RSA-encrypting the UTF-8 bytes of the mobile with the
        // key from PaymentKey. Binding sends the union id and mode 1 with no sign.
        if (mType == 0){
            try {
                PublicKey publicKey = RsaUtils.loadPublicKey(PaymentKey.getPublicKey());
                byte[] encryptByte = RsaUtils.encryptData(mobile.getBytes("utf-8"), publicKey);
                // Base64.DEFAULT wraps long output and adds a trailing newline, so sign contains
                // line breaks. For a 128-byte block, for example, the output runs to 172
                // characters.
                sign = new String(Base64.encode(encryptByte, Base64.DEFAULT));
                presenter.getRegiseredCode(mobile, null,0, sign);
            } catch (Exception e) {
                // If loading the key or encrypting throws, the exception is printed and no code
                // request is sent; onLoading below runs in either case.
                e.printStackTrace();
            }
        } else {
            presenter.getRegiseredCode(mobile, wxUserInfoVo.getUnionid(),1, null);
        }
        onLoading();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // Form values are sent exactly as typed, without trimming.
        Map<String,String> params = new HashMap<>();
        params.put("mobile", editPhone.getText().toString());
        params.put("smsauth", editSmscode.getText().toString());
        params.put("password", editPwd.getText().toString());
        params.put("rePassword", editConfrimPwd.getText().toString());
        if (editInvitation.getText().toString() !=null){
            params.put("referrer_code", editInvitation.getText().toString());
        }
        return params;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_registered;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, a countdown that is still running would keep updating btnGetCode
        // after the activity is gone.
        mCountTimer.cancel();//销毁前结束计时
    }
}
