/*
 * Serves both the forgotten-password and the change-password flow on one screen, picked in
 * onCreate from the title extra and kept in mType. Each button click checks the inputs, starts
 * loading and hands the values with mType to the presenter. dispatchResponseResult matches
 * responses by URL, stops loading, and either shows the server's info text or moves the screen on.
 * A sent code starts a 90-second lock on the code button, and a successful change shows the
 * success panel and starts a 4-second timer that posts an event and closes the screen.
 */
package com.valrabex.yiyuanduobao.info;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**重置密码和修改密码页面*/
public class ResetPwdActivity extends MvpActivity<InfoPresenter,InfoResultVo> {
	@Bind(R.id.edit_phone) EditText editPhone;
	@Bind(R.id.edit_smscode) EditText editSmscode;
	@Bind(R.id.btn_getCode) Button btnGetCode;
	@Bind(R.id.edit_pwd) EditText editPwd;
	@Bind(R.id.edit_confrim_pwd) EditText editConfrimPwd;
	@Bind(R.id.btn_update) Button btnUpdate;
	@Bind(R.id.tv_showMain) TextView tv_showMain;//跳转倒计时提示
	@Bind(R.id.layout_resetPwd) LinearLayout layout_resetPwd;
	@Bind(R.id.layout_resetPwd_success) LinearLayout layout_resetPwd_success;
	private  CountDownTimer mCountTimer;
	private  CountDownTimer mCountTimerTwo;
	private StringBuilder strTime = new StringBuilder();
	private String mobile;
	private String code;
	private String pwd;
	private String confrimPwd;
	private int mCount = 3;
	/**
	 * Defaults to 1, so a missing or empty title leaves the forgotten-password flow with an
	 * editable phone field.
	 */
	private int mType = 1;
	private String mTitle;

	@Override
	protected Map<String, ?> getRequestParams() {
		return null;
	}

	@Override public int getViewLayout() {
		return R.layout.activity_resetpwd;
	}

	/***
	 * 修改密码操作时mType==2;忘记密码时mType==1;
	 * 忘记密码时可修改手机号码;修改密码时手机号由intent传给编辑框;且无法修改该手机号;
	 * @param savedInstanceState
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitle=getIntent().getStringExtra("title");
		setTitle(mTitle);//忘记密码 以及 修改密码
		if(!TextUtils.isEmpty(mTitle)){
			// Only the exact title 修改密码 selects mode 2; in that mode the phone comes from the
			// phone extra and the field cannot take focus, so it can't be edited.
			if(mTitle.equals("修改密码")){
				editPhone.setText(getIntent().getStringExtra("phone"));
				editPhone.setFocusable(false);
				mType = 2;
			}else {
				editPhone.setFocusable(true);
				mType = 1;
			}
		}
		// Ticks every second over 90 s; integer division turns 45300 ms left into 45s后重新获取. The
		// buffer is reused, so it is cleared before each append.
		mCountTimer = new CountDownTimer(90000,1000) {
			@Override public void onTick(long millisUntilFinished) {
				strTime.setLength(0);
				strTime.append(millisUntilFinished/1000).append("s后重新获取");
				btnGetCode.setEnabled(false);
				btnGetCode.setText(strTime);
			}
			@Override public void onFinish() {
				btnGetCode.setEnabled(true);
				btnGetCode.setText("重新获取验证码");
				// Restores the yellow background that a sent code replaced with gray, using the
				// same SDK split as onCreate.
				if(SystemUtils.getOSVersionSDKINT() > 19){
					btnGetCode.setBackgroundResource(R.drawable.btn_yellow_background);
				}else {
					btnGetCode.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
				}
			}
		};

		/**修改密码成功页面四秒后跳转逻辑*/
		mCountTimerTwo = new CountDownTimer(4000,1000) {
			// Integer division drops the fraction, so 2990 ms left shows as 2秒后自动跳转上一级.
			@Override public void onTick(long millisUntilFinished) {
				tv_showMain.setText(millisUntilFinished/1000 + "秒后自动跳转上一级");
			}

			// Posts the string 打开首页 on the default EventBus for whatever subscribes to it, then
			// closes this screen.
			@Override public void onFinish() {
				String homeEvent = "打开首页";
				EventBus.getDefault().post(homeEvent);
				finish();
			}
		};

		// The form starts visible and the success panel hidden; only a status-1 reset or update
		// response swaps them.
		layout_resetPwd.setVisibility(View.VISIBLE);
		layout_resetPwd_success.setVisibility(View.GONE);

		if(SystemUtils.getOSVersionSDKINT() > 19){
			btnGetCode.setBackgroundResource(R.drawable.btn_yellow_background);
			btnUpdate.setBackgroundResource(R.drawable.btn_background);
		}else {
			btnGetCode.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
			btnUpdate.setBackgroundResource(R.drawable.btn_line_select);
		}
	}

	@Override public void showContentView(String url, InfoResultVo dataVo) {

	}

	@Override public void dispatchResponseResult(ResponseResult responseResult) {
		super.dispatchResponseResult(responseResult);
		final InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();
		// Loading is stopped for every response, before any URL check, pairing with onLoading in
		// onClick.
		onStopLoading();
		/**获取验证码*/
		if(responseResult.getUrl().equals(CommonUtil.appendRequesturl((R.string.getResetPwdCode)))
				|| responseResult.getUrl().equals(CommonUtil.appendRequesturl((R.string.getUpdatePwdCode)))){
			// Either code URL counts; status 1 means sent, anything else shows the server's info
			// text.
			if(resultVo.getStatus() == 1){
				ToastUtil.showShort("验证码发送成功");
				// The timer's ticks disable the button, and the gray background marks it locked
				// until onFinish.
				mCountTimer.start();
				btnGetCode.setBackgroundResource(R.drawable.btn_gray_select);
			}else {
				ToastUtil.showShort(resultVo.getInfo());
			}
		}
		/**重置密码;修改密码*/
		if(responseResult.getUrl().equals(CommonUtil.appendRequesturl((R.string.resetPwd)))
				|| responseResult.getUrl().equals(CommonUtil.appendRequesturl((R.string.updatePwd)))){
			if(resultVo.getStatus() == 1){
				layout_resetPwd_success.setVisibility(View.VISIBLE);
				layout_resetPwd.setVisibility(View.GONE);
				mCountTimerTwo.start();
			}else {
				ToastUtil.showShort(resultVo.getInfo());
			}
		}
	}

	@OnClick({R.id.btn_getCode,R.id.btn_update}) void onClick(View v) {
		// A code request checks only the phone: empty first, then format, and either failure shows
		// a toast and sends nothing.
		if(v.getId() == R.id.btn_getCode){
			mobile = editPhone.getText().toString();
			if(TextUtils.isEmpty(mobile)){
				ToastUtil.showShort("手机号码不能为空");
				return;
			}
			if(!CommonUtil.isMobileNOBy2015(mobile)){
				ToastUtil.showShort("手机号码格式不对");
				return;
			}
			onLoading();
			presenter.getResetCode(editPhone.getText().toString(),mType);
		}
		// Checks run in this order: phone, format, code, password, confirmation, then equality.
		// The first failure shows its toast and returns before loading starts. Equality is exact,
		// so "abc" and "abc " differ.
		if(v.getId() == R.id.btn_update){
			mobile = editPhone.getText().toString();
			code = editSmscode.getText().toString();
			pwd = editPwd.getText().toString();
			confrimPwd = editConfrimPwd.getText().toString();
			if(TextUtils.isEmpty(mobile)){
				ToastUtil.showShort("手机号码不能为空");
				return;
			}
			if(!CommonUtil.isMobileNOBy2015(mobile)){
				ToastUtil.showShort("手机号码格式不对");
				return;
			}

			if(TextUtils.isEmpty(code)){
				ToastUtil.showShort("验证码不能为空");
				return;
			}

			if(TextUtils.isEmpty(pwd)){
				ToastUtil.showShort("密码不能为空");
				return;
			}
			if(TextUtils.isEmpty(confrimPwd)){
				ToastUtil.showShort("确认密码不能为空");
				return;
			}

			if(!pwd.equals(confrimPwd)){
				ToastUtil.showShort("两次输入密码不一致");
				return;
			}
			onLoading();
			presenter.resetPwd(mobile,code,pwd,confrimPwd,mType);
		}

	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops pending ticks, so the second timer cannot post its event or call finish
		// after the screen is gone.
		mCountTimer.cancel();
		mCountTimerTwo.cancel();
	}
}
