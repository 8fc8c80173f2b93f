/*
 * Shows help questions in a list loaded one page at a time, twenty items per request.
 * Pull-to-refresh reloads page 1, and pull-up loads the next page. mPage is shared state: the
 * listeners change it before calling loadData, getRequestParams copies it into the request, and
 * showContentView uses it to choose between rebuilding and appending.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;

import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.adapter.HelpAdapter;
import com.valrabex.yiyuanduobao.main.presenter.HelpPresenter;
import com.valrabex.yiyuanduobao.main.vo.HelpVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 帮助中心
 */
public class HelpActivity extends MvpActivity<HelpPresenter, MainResultVo> implements PullToRefreshLayout.OnRefreshPullListener {

    @Bind(R.id.help_lv)
    ListView lv;
    @Bind(R.id.rel_pull)
    PullToRefreshLayout rel_pull;

    /**
     * 帮助中心的列表
     */
    private List<HelpVo> mList;
    /**
     * 适配器
     */
    private HelpAdapter adapter;

    /**
     * 分页加载
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("常见问题");
        rel_pull.setOnRefreshPullListener(this);
        loadData();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        // Page numbers start at 1, and each request asks for a fixed page size of 20.
        map.put("page", String.valueOf(mPage));
        map.put("pagenum", String.valueOf(20));
        return map;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void showContentView(String url, MainResultVo dataVo) {
        mList = dataVo.getMainHelpVo();
        // Page 1 builds a fresh adapter, which drops any pages loaded before a refresh.
        if (mPage == 1) {
            adapter = new HelpAdapter(this, mList);
            lv.setAdapter(adapter);
        }else {
            // Rows are appended only while fewer items are shown than the server's total. With 40
            // shown and a total of 40, a later page's rows are ignored, although mPage has still
            // advanced.
            if (adapter.getCount()<dataVo.getMainHelpTotalCount()){
                adapter.addList(mList);
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Waits 2000 ms on a Handler before reloading. It reports SUCCEED as soon as loadData
        // returns, not when the response is shown.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mPage = 1;
                loadData();
                rel_pull.refreshFinish(PullToRefreshLayout.SUCCEED);


            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Advances the page before loadData, so getRequestParams sends the next page
                // number.
                mPage += 1;
                loadData();
                rel_pull.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }
}
