/*
 * Shows the user's red packets in two tabs, available and expired/used, inside a pull-to-refresh
 * list. Selecting a tab sets type, which getRequestParams reports as the "type" parameter, and
 * then calls loadData. showContentView fills the list, or swaps in a placeholder fragment inside
 * flContent when the list is empty. Pulling down reloads after a one-second delay, while pulling
 * up only closes the footer indicator.
 */
package com.valrabex.yiyuanduobao.info;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.RedAdapter;
import com.valrabex.yiyuanduobao.info.presenter.RedPresenter;
import com.valrabex.yiyuanduobao.info.vo.RedRestluVo;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

public class RedListActivity extends MvpActivity<RedPresenter, RedRestluVo> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

    @Bind(R.id.redLv)
    ListView redLv;

    @Bind(R.id.redPull)
    PullToRefreshView redPull;

    @Bind(R.id.tabRedLayout)
    TabLayout tabRedLayout;

    @Bind(R.id.fl_red_content)
    FrameLayout flContent;

    /**
     * Created with the activity on the main thread, so the delayed refresh runnables run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * 1 for the available tab and 100 for the expired/used tab; it starts at 1 to match the first
     * tab.
     */
    private int type = 1;
    private RedAdapter adapter;

    /**
     * Placeholder fragment, created on the first empty result and reused afterwards.
     */
    private Fragment fragmentNullListing;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的红包");
        redPull.setOnHeaderRefreshListener(this);
        redPull.setOnFooterRefreshListener(this);
        adapter = new RedAdapter(this);
        // The first load runs with the default type 1, before the tabs exist.
        loadData();

        tabRedLayout.addTab(tabRedLayout.newTab().setText("可用"));
        tabRedLayout.addTab(tabRedLayout.newTab().setText("过期/已用"));
        tabRedLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_option));
        // The listener is attached after both tabs are added, so addTab's automatic selection of
        // the first tab does not start a second load; reselecting a tab does nothing.
        tabRedLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    type = 1;
                    loadData();
                }
                if (tab.getPosition() == 1) {
                    type = 100;
                    loadData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_redlist;
    }

    @Override
    public void showContentView(String methodName, RedRestluVo redRestluVo) {
        if (redRestluVo.getStatus() == 1) {
            // A null or empty list counts as empty and shows the placeholder instead.
            if (redRestluVo.getListRed() != null && redRestluVo.getListRed().size() > 0) {
                adapter.setList(redRestluVo.getListRed());
                CommonUtil.setSwingListAdapter(adapter, redLv);
                flContent.setVisibility(View.GONE);
                redPull.setVisibility(View.VISIBLE);
            } else {

                // A new transaction is opened each time. An existing placeholder is hidden and
                // then shown again in the same transaction, while the first empty result adds it
                // to fl_red_content.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();

                if (fragmentNullListing != null)
                    fragmentTransaction.hide(fragmentNullListing);

                if (fragmentNullListing == null) {
                    fragmentNullListing = new FragmentNullListing(4);
                    fragmentTransaction.add(R.id.fl_red_content, fragmentNullListing);
                } else {
                    fragmentTransaction.show(fragmentNullListing);
                }
                // commitAllowingStateLoss lets the commit go through even after the activity's
                // state has been saved, at the cost of losing this change on restore.
                fragmentTransaction.commitAllowingStateLoss();
                flContent.setVisibility(View.VISIBLE);
                redPull.setVisibility(View.GONE);
            }
        } else {
            // Any status other than 1 shows the server's info message and leaves the current list
            // or placeholder visible.
            ToastUtil.showShort(redRestluVo.getInfo());
        }
    }

    @Override
    public void onError(LoadResult errorResult) {
        super.onError(errorResult);
        // Ends the loading state after the base class has handled the error.
        onStopLoading();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        // type is sent as a string, e.g. 100 → "100".
        map.put("type", String.valueOf(type));
        return map;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // No further page is requested; the footer indicator is just closed after 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                redPull.onFooterRefreshComplete();
            }
        }, 1000);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadData runs before the header is closed, reloading with the current type.
                loadData();
                redPull.onHeaderRefreshComplete();
            }
        }, 1000);
    }

}
