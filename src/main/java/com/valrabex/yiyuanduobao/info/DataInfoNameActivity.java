/*
 * Nickname edit screen. It shows the current nickname as a hint, and the "保存" menu sends non-empty
 * text through presenter.updateName. If the response has status 1, it returns the name to the
 * caller under "name" with RESULT_OK and closes. A text watcher deletes an emoji character as soon
 * as it is typed.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class DataInfoNameActivity extends MvpActivity<InfoPresenter,InfoResultVo> {
	@Bind(R.id.editNickName) EditText editNickName;
	private Map<String,String> paarms = new HashMap<>();
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!TextUtils.isEmpty(getIntent().getStringExtra("nickName"))){
			// The nickname is set as the hint, not as the text, so the field starts empty and the
			// user must type a name before saving.
			editNickName.setHint(getIntent().getStringExtra("nickName"));
		}
		setTitle("修改昵称");
		setMenuText("保存");
		setMenuTextColor(R.color.main_btn);
		setMenuTextClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(editNickName.getText().toString())){
					// The loading indicator is stopped again in dispatchResponseResult and in
					// onError.
					onLoading();
					presenter.updateName(editNickName.getText().toString());
				}else{
					ToastUtil.showShort("昵称不能为空");
				}
			}
		});
		editNickName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// This is the index of the character just before the cursor. For example, with the
				// cursor at 3 it checks index 2.
				int position = editNickName.getSelectionStart()-1;
				// With the cursor at 1, position is 0, which the later position > 0 check
				// excludes, so the first character is checked here.
				if(editNickName.getSelectionStart() == 1){
					Editable name = editNickName.getText();
					char keyChar = s.charAt(position);
					if (CommonUtil.isEmojiCharacter(keyChar)) {
						ToastUtil.showShort("昵称不能输入表情");
						// Deleting changes the text, so this watcher runs again on the shorter
						// text with the cursor moved back by one.
						name.delete(position, position + 1);
					}
				}
				if (position > 0) {
					Editable name = editNickName.getText();
					char keyChar = s.charAt(position);
					if (CommonUtil.isEmojiCharacter(keyChar)) {
						ToastUtil.showShort("昵称不能输入表情");
						name.delete(position, position + 1);
					}
				}
			}
		});
	}

	@Override
	public void showContentView(String url, InfoResultVo dataVo) {
	}

	@Override
	protected Map<String, ?> getRequestParams() {
		paarms.put("nickname",editNickName.getText().toString());
		return null;
	}
	@Override
	public void dispatchResponseResult(ResponseResult responseResult) {
		super.dispatchResponseResult(responseResult);
		InfoResultVo vo=(InfoResultVo)responseResult.getDataVo();
		onStopLoading();
		// Status 1 means success. Any other status shows the server's info message and keeps the
		// screen open.
		if(vo.getStatus()==1){
			intent=new Intent(this,DataInfoActivity.class);
			// DataInfoActivity reads this "name" extra under request code 4.
			intent.putExtra("name",editNickName.getText().toString());
			setResult(RESULT_OK,intent);
			finish();
		}else{
			ToastUtil.showShort(vo.getInfo());
		}
	}

	@Override
	public void onError(LoadResult errorResult) {
		super.onError(errorResult);
		// Without this call, the loading indicator started by the save tap would stay visible
		// after a failed request.
		onStopLoading();
	}

	@Override
	public int getViewLayout() {
		return R.layout.activity_datainfo_nickname;
	}
}
