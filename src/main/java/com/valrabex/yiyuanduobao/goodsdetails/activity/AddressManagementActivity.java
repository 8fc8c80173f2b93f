/*
 * Address list screen with a normal mode and a choose-default mode. The list arrives from
 * postLoadData in showContentView, and an empty list sends the user to AddressChoose and closes
 * this screen. The two buttons read missert and idsdefotOrInsert to decide between opening
 * AddressChoose, entering choose-default mode, or submitting the id stored by setDefault. That
 * submission goes through the presenter, and its result arrives in dispatchResponseResult.
 * Pull-to-refresh and load-more both reload the whole list after one second.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.AddressManagementAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.AddressManagementVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.AddressManagementPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter.SwingBottomInAnimationAdapter;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址管理
 */
public class AddressManagementActivity extends
		MvpActivity<AddressManagementPresenter, AddressManagementVo> implements
        PullToRefreshLayout.OnRefreshPullListener {
	@Bind(R.id.address_namegement_title)
	TextView mTitle;// 标题显示哪种状态
	@Bind(R.id.address_namegement_refresh_view)
	PullToRefreshLayout mRefresh_View;
	@Bind(R.id.address_namegement_content_view)
	PullableListView mLableListView;
	@Bind(R.id.defout)
	TextView mEvent;//  添加与取消文字
	@Bind(R.id.insert)
	TextView mInsert;// 设为默认与确定
	private AddressManagementAdpter addressManagementAdpter;
	Intent intent;
	private AddressManagementVo addressManagementVo;// 全局数据
	private boolean isdefout = false; // 是否为取消状态
	/**
	 * When true, the insert button opens AddressChoose; when false, it submits aDefault as the new
	 * default.
	 */
	private boolean idsdefotOrInsert = true; // 是否为设为默认与确定按钮状态
	private String aDefault; //设为默认的地址ID
	/**
	 * When true, the defout button opens AddressChoose; when false, it enters choose-default mode.
	 */
	private boolean missert = true; // 是否是添加状态
	/**
	 * Read from the "update" extra; when true, the list opens straight in choose-default mode and
	 * a successful change also posts FirstEvent(1).
	 */
	private boolean update=false; //是否是传过来的状态
	private boolean isUpdataDefount=true; //修改默认状态
	private PullToRefreshLayout mpullToRefreshLayout;
	/**
	 * Runs after the 1000 ms delay queued by onRefresh or onLoadMore, which set
	 * mpullToRefreshLayout and load beforehand; load decides which indicator to close.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			postLoadData();
			if (load) {
				mpullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			} else {
				mpullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}

	};
	private boolean load=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mRefresh_View is assigned only by the binder, so it must already be bound when
		// super.onCreate returns.
		mRefresh_View.setOnRefreshPullListener(this);
		try{
			update=getIntent().getExtras().getBoolean("update");
		}catch (Exception e){

		}
		postLoadData();
	}



	@Override
	protected Map<String, ?> getRequestParams() {
		return null;
	}

	@Override
	public int getViewLayout() {
		return R.layout.address_nanagement_activity;
	}

	@Override
	public void dispatchResponseResult(ResponseResult responseResult) {
		super.dispatchResponseResult(responseResult);
		// A result whose url is "1" or "0" counts as success; any other result re-arms
		// idsdefotOrInsert so the next insert tap submits again.
		if (responseResult.getUrl().equals("1") || responseResult.getUrl().equals("0")) {
			ToastUtil.showLong("设置成功");
			mEvent.setVisibility(View.VISIBLE);
			addressManagementAdpter.setDefote(false,isUpdataDefount);
			addressManagementAdpter.notifyDataSetChanged();
			mInsert.setText("添加");
			if (update){
				postLoadData();
				EventBus.getDefault().post(new FirstEvent(1));
			}
			// The screen closes after every success, including the update case.
			finish();
		} else {
			ToastUtil.showLong("设置失败");
			idsdefotOrInsert = false;
		}
	}

	@Override
	public void showContentView(String url, AddressManagementVo dataVo) {


		addressManagementVo = dataVo;

		// With zero addresses, jump to address selection instead of showing an empty list.
		if (addressManagementVo.getAddressManagement().size() == 0) {
			intent = new Intent(this, AddressChoose.class);
			startActivityForResult(intent, 1);
			finish();
		} else{
			// The adapter is built once and wrapped in the bottom-swing animation adapter; later
			// loads only swap its list.
			if(addressManagementAdpter!=null){
				addressManagementAdpter.setList(addressManagementVo.getAddressManagement());
			}else{
				addressManagementAdpter = new AddressManagementAdpter(this,
						addressManagementVo.getAddressManagement(), isdefout);
				addressManagementAdpter.setDefote(false,true);
				SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
						addressManagementAdpter);
				swingBottomInAnimationAdapter.setAbsListView(mLableListView);
				mLableListView.setAdapter(swingBottomInAnimationAdapter);
			}
		// Update mode shows the choose-default UI at once, with the insert button as confirm and
		// defout as add.
		if(update){
				mTitle.setText("修改默认");
				isUpdataDefount=false;
			    addressManagementAdpter.setDefote(true,isUpdataDefount);
				mEvent.setVisibility(View.VISIBLE);
				mInsert.setText("确定");

				mEvent.setText("添加");   //这句话的作用是UI变化
				missert=true;  //为了跳到添加 页面
				idsdefotOrInsert=false; //将点击设置为取消
			}else{
			// In normal mode, defout enters choose-default mode instead of adding.
			missert=false;
		}
			addressManagementAdpter.notifyDataSetChanged();
		}
	}

	@Override
	protected int getTitleViewLayout() {
		return R.layout.address_namegement_title;
	}


	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		load = false;
		mpullToRefreshLayout = pullToRefreshLayout;
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		load=true;
		mpullToRefreshLayout=pullToRefreshLayout;
		handler.sendEmptyMessageDelayed(0, 1000);
	}
	/**
	 * 添加界面与设为默认 的点击事件
	 * @param view
	 */
	@OnClick({ R.id.insert, R.id.defout })
	void Onclic(View view) {
		switch (view.getId()) {
		case R.id.insert:
			if (idsdefotOrInsert) {
				intent = new Intent(AddressManagementActivity.this,
						AddressChoose.class);
				startActivityForResult(intent, 1);
			} else {
				// Resets the flag before submitting, so the failure branch in
				// dispatchResponseResult can flip it back.
				idsdefotOrInsert=true;
				HashMap ha = new HashMap();
				ha.put("id",aDefault);
				presenter.setDefault(ha);
			}
			break;
		case R.id.defout:
			if (missert) {
				intent = new Intent(AddressManagementActivity.this,
						AddressChoose.class);
				startActivityForResult(intent, 1);
			} else {
				mTitle.setText("修改默认");
				addressManagementAdpter.setDefote(true,isUpdataDefount);
				addressManagementAdpter.notifyDataSetChanged();
				mEvent.setVisibility(View.GONE);
				mInsert.setText("确定");
				idsdefotOrInsert = false;
			}
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request code 1 reloads the list, whatever its resultCode.
		if (requestCode == 1) {
			postLoadData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设为默认状态的ID值
	 */
	public void setDefault(String isdefult){
		aDefault=isdefult;
		// Storing an id also switches the insert button to submit mode.
		idsdefotOrInsert=false;
	}
}
