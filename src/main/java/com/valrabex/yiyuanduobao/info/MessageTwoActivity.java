/*
 * Shows a paged list of in-site messages. onCreate wires the pull-to-refresh and load-more
 * listeners and requests page 1. Replies are handled in dispatchResponseResult, which reads the
 * shared mPage to decide whether to replace or append adapter rows. Refresh resets mPage to 1 and
 * load-more increments it, each after a 500 ms delay, and both change the counter before sending
 * the request. Tapping a row opens MessageDetailActivity with that row's id.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.MessageAdapter;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.info.vo.MessageVo;
import com.valrabex.yiyuanduobao.newwidget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.newwidget.PullableListView;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageTwoActivity extends MvpActivity<InfoPresenter,InfoResultVo> implements PullToRefreshLayout.OnRefreshListener ,PullableListView.OnLoadListener{


    private Intent intent;
    private MessageAdapter adapter;
    private List<MessageVo> mList;
    /**
     * Page counter starting at 1: page 1 replaces the list, and higher pages append to it.
     */
    private int mPage = 1;
    private int mPageNum = 10;
    private Handler mHandler = new Handler();
    @Bind(R.id.msgPull)
    PullToRefreshLayout msgPull;
    @Bind(R.id.msgLv)
    PullableListView msgLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("站内信");
        adapter = new MessageAdapter(MessageTwoActivity.this);
        msgPull.setOnRefreshListener(this);
        msgLv.setOnLoadListener(this);
        presenter.getMsgList(mPage,mPageNum);

        // One Intent is reused for every tap; putExtra overwrites the previous id, so only the
        // tapped row's id is sent.
        intent = new Intent(MessageTwoActivity.this,MessageDetailActivity.class);
        msgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent.putExtra("id",adapter.getList().get(position).getId());
                startActivity(intent);
            }
        });
    }
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();
        // Only replies whose URL matches the message-list request are handled here; others are
        // ignored.
        if(responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getMsgList))){
            if(resultVo.getStatus() == 1){
                if(mPage == 1) {
                    // An empty or null first page installs a new empty list, so the adapter gets
                    // an empty list rather than null.
                    if(resultVo.getListmsg() == null || resultVo.getListmsg().size() == 0) {
                        mList = new ArrayList<>();
                    } else {
                        mList = resultVo.getListmsg();
                    }
                    adapter.setList(mList);
                    // The adapter is attached only on the first page; later pages reuse it and
                    // only notify it.
                    msgLv.setAdapter(adapter);

                } else{
                    mList = resultVo.getListmsg();
                    adapter.addList(mList);
                    adapter.notifyDataSetChanged();
                }

            } else{
                ToastUtil.showShort("数据加载失败");
            }
        }
    }


    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_messagetwolist;
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // The page advances before the request, so a load-more from page 1 asks for page
                // 2.
                mPage++;
                presenter.getMsgList(mPage,mPageNum);
                msgLv.finishLoading();
            }
        }, 500);

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                mPage = 1;
                presenter.getMsgList(mPage,mPageNum);
                msgPull.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }, 500);
    }

    @Override
    public void showContentView(String url, InfoResultVo dataVo) {

    }
}
