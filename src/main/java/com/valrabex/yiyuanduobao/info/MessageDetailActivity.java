/*
 * Shows one message. onCreate asks the presenter for the detail of the id passed in the "id"
 * extra, and dispatchResponseResult fills the title, time and content views from the reply.
 */
package com.valrabex.yiyuanduobao.info;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;

import java.util.Map;

public class MessageDetailActivity extends MvpActivity<InfoPresenter, InfoResultVo>{
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.tvTime)
	TextView tvTime;
	@Bind(R.id.tvContent)
	TextView tvContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("站内信");
		presenter.getMsgDetail(getIntent().getStringExtra("id"));
	}
	
	@Override
	public void dispatchResponseResult(ResponseResult responseResult) {
		final InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();
		// A reply without data or without a detail object leaves the views unchanged; the response
		// URL is not checked.
		if (resultVo == null || resultVo.getMessageDetailVo() == null) {
			return;
		}
		
		tvTitle.setText(resultVo.getMessageDetailVo().getTitle());
		tvTime.setText(resultVo.getMessageDetailVo().getCreate_time());
		tvContent.setText(resultVo.getMessageDetailVo().getContent());
	}


	@Override
	public void showContentView(String url, InfoResultVo dataVo) {
	}

	@Override
	protected Map<String, ?> getRequestParams() {
		return null;
	}

	@Override
	public int getViewLayout() {
		return R.layout.activity_message_detail;
	}
}
