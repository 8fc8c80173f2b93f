/*
 * Checks whether a typed phone number is already registered and branches on the answer. onClick
 * validates the number and hands it to the presenter. On the checkPhone response,
 * dispatchResponseResult shows a blocking notice when the number exists. When it doesn't, it opens
 * CreateAgentActivity with the title and number and closes this screen.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.CreatePresenter;
import com.valrabex.yiyuanduobao.info.vo.RoloResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.Map;

/**检测手机号是否已注册
 * 未注册时跳转创建代理页面
 * */
public class RoleCheckPhoneActivity extends MvpActivity<CreatePresenter,RoloResultVo> {
	@Bind(R.id.editPhone) EditText editPhone;
	@Bind(R.id.btnGo) Button btnGo;
	private DialogPlus mDialog;

	@Override public int getViewLayout() {
		return R.layout.activity_rolecheckphone;
	}

	@Override protected Map<String, ?> getRequestParams() {
		return null;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		if(SystemUtils.getOSVersionSDKINT() > 19){
			btnGo.setBackgroundResource(R.drawable.btn_redcolor_background);
		}else {
			btnGo.setBackgroundResource(R.drawable.btn_redcolor_select);
		}
	}
	@OnClick({R.id.btnGo}) void onClick(View v) {
		if(v.getId() == R.id.btnGo){
			String mobile = editPhone.getText().toString();
			// Empty input is rejected before the format check; either failure shows a toast and
			// sends nothing.
			if(TextUtils.isEmpty(mobile)){
				ToastUtil.showShort("手机号码不能为空");
				return;
			}
			if(!CommonUtil.isMobileNOBy2015(mobile)){
				ToastUtil.showShort("手机号码格式不对");
				return;
			}
			presenter.checkPhone(editPhone.getText().toString());
		}
	}

	@Override public void showContentView(String url, RoloResultVo dataVo) {

	}

	@Override public void dispatchResponseResult(ResponseResult responseResult) {
		RoloResultVo resultVo = (RoloResultVo) responseResult.getDataVo();
		// Only the checkPhone response is handled; a status other than 1 shows the server's info
		// text instead of branching on exists.
		if(responseResult.getUrl().equals((CommonUtil.appendRequesturl((R.string.checkPhone))))){
			if(resultVo.getStatus() == 1){
				if(resultVo.isExists()){
					showDialog();
				}else {
					Intent intent = new Intent(this,CreateAgentActivity.class);
					// The title extra is passed on unchanged, and the phone is read from the edit
					// box when the response arrives.
					intent.putExtra("title",getIntent().getStringExtra("title"));
					intent.putExtra("phone",editPhone.getText().toString());
					startActivity(intent);
					// Finishing removes this screen, so going back from the create page skips it.
					finish();
				}
			}else {
				ToastUtil.showShort(resultVo.getInfo());
			}
		}
	}

	private void showDialog() {
		// setCancelable(false) keeps outside taps from closing the notice; back press and
		// btnConfrim dismiss it. Each call builds a new dialog and replaces mDialog.
		mDialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_confrim))
			.setGravity(Gravity.CENTER).setOnBackPressListener(
				new OnBackPressListener() {
					@Override public void onBackPressed(DialogPlus dialogPlus) {
						mDialog.dismiss();
					}
				}).setOnClickListener(new OnClickListener() {
				@Override public void onClick(DialogPlus dialog, View view) {
					if (view.getId() == R.id.btnConfrim) {
						mDialog.dismiss();
					}
				}
			}).setBackgroundColorResId(android.R.color.transparent)
			.setCancelable(false).create();
		// The shared confirm layout is adapted here: its message is set, the cancel text hidden
		// and the confirm button relabeled, leaving a single button.
		TextView tvInfoCount = (TextView) mDialog.getHolderView().findViewById(R.id.tvInfoCount);
		TextView tvCancel = (TextView) mDialog.getHolderView().findViewById(R.id.tvCancel);
		Button btnConfrim = (Button) mDialog.getHolderView().findViewById(R.id.btnConfrim);
		tvInfoCount.setText("该号码已注册,无法创建");
		tvCancel.setVisibility(View.GONE);
		btnConfrim.setText("返回");
		mDialog.show();
	}
}
