/*
 * Paged list of site messages. onCreate requests page 1 with 10 items. Pull-down resets to page 1
 * and pull-up asks for the next page, each after a one-second delay, and dispatchResponseResult
 * either replaces or appends the adapter's list. Tapping a row opens MessageDetailActivity with
 * that message's id.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.MessageAdapter;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.info.vo.MessageVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageActivity extends MvpActivity<InfoPresenter, InfoResultVo> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	@Bind(R.id.msgPull)
	PullToRefreshView msgPull;
	@Bind(R.id.msgLv)
	ListView msgLv;
	
	/**
	 * One-based page number: a header refresh resets it to 1, and a footer refresh increments it
	 * before requesting.
	 */
	private int mPage=1;
	private int mPageNum=10;
	private List<MessageVo> mList;
	private Handler mHandler=new Handler();
	private MessageAdapter adapter;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("站内信");
		adapter=new MessageAdapter(this);
		msgPull.setOnHeaderRefreshListener(this);
		msgPull.setOnFooterRefreshListener(this);
		presenter.getMsgList(mPage, mPageNum);
		
		// A single Intent is built once and reused; each tap overwrites its "id" extra before
		// starting the activity.
		intent=new Intent(this, MessageDetailActivity.class);
		msgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id is taken from the adapter's current list at the tapped position, so it
				// follows appended pages.
				intent.putExtra("id", adapter.getList().get(position).getId());
				startActivity(intent);
			}
		});
	}
	
	
	@Override
	public void dispatchResponseResult(ResponseResult responseResult) {
		final InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();

		if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getMsgList))) {
			if (resultVo.getStatus() == 1) {
				// Page 1 replaces the whole list and sets the adapter again. A null or empty reply
				// becomes an empty list so the adapter never holds null, and footer loading is
				// re-enabled.
				if (mPage==1) {
					if (resultVo.getListmsg()==null||resultVo.getListmsg().size()==0) {
						mList=new ArrayList<MessageVo>();
					}else {
						mList=resultVo.getListmsg();
					}
					adapter.setList(mList);
					msgLv.setAdapter(adapter);
					msgPull.isFooterRefreshNo(true);
				}else {
					// Later pages are appended only while fewer rows are shown than msgCount. For
					// example, with msgCount 20 and 20 rows shown, the reply is dropped and footer
					// loading is turned off.
					if (adapter.getCount()<resultVo.getMsgCount()) {
						mList=resultVo.getListmsg();
						adapter.addList(mList);
						adapter.notifyDataSetChanged();
					}else {
						msgPull.isFooterRefreshNo(false);
					}
				}
			} else {
				ToastUtil.showShort("数据加载失败");
			}
		}
	}
	
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mHandler.postDelayed(new Runnable() {

			public void run() {
				// The page is bumped before the reply arrives, so a failed load still advances
				// mPage.
				mPage++;
				presenter.getMsgList(mPage, mPageNum);
				msgPull.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mHandler.postDelayed(new Runnable() {

			public void run() {
				mPage=1;
				presenter.getMsgList(mPage, mPageNum);
				msgPull.onHeaderRefreshComplete();
			}
		}, 1000);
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
		return R.layout.activity_messagelist;
	}
}
