/*
 * Shows a paged list of records fetched by the presenter, in two tabs that share one list view and
 * one adapter: tab 0 requests type "2" and tab 1 type "1". Each type keeps its own accumulated
 * list, page counter and total count. Every request writes "type" and "page" into the shared
 * hashMap before calling the presenter, and each response returns through dispatchResponseResult
 * to setBaskInSingleAdpterDate, which appends it to the list of the tab selected at that moment.
 * Further pages load when the scroll listener sees the list pass a threshold; a pull-down refresh
 * asks for page 1 again. Both paths post to handlerView, which tells them apart by the load flag.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.PersonalCenterBaskInSingleAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.PersonalCenterBaskInASinglePresenter;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter.SwingBottomInAnimationAdapter;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterBaskInASingleActivity extends MvpActivity<PersonalCenterBaskInASinglePresenter, PersonalCenterBaskInASingleVo> implements PullToRefreshLayout.OnRefreshPullListener {
    /**
     * Accumulates every page received for type "2"; it is emptied when a page-1 response for that
     * type arrives.
     */
    public List<PersonalCenterBaskInASingleVo> mSystemList = new ArrayList<>();
    public List<PersonalCenterBaskInASingleVo> mNeettoknowList = new ArrayList<>();
    /**
     * Holds only the items of the latest response, which are then appended to the list of the
     * current tab.
     */
    public List<PersonalCenterBaskInASingleVo> mZongList = new ArrayList<>();
    @Bind(R.id.xian14)
    TextView mXing;
    @Bind(R.id.personal_baskin_tabLayout)
    TabLayout mBaskionTabLayout;
    @Bind(R.id.xian15)
    TextView mXiang15;
    @Bind(R.id.personal_baskin_single_refresh_view)
    PullToRefreshLayout mbaskin;
    @Bind(R.id.personal_baskin_single_content_view)
    PullableListView mPersonalList;
    @Bind(R.id.personal_bask_in_single_null)
    LinearLayout mBaskInSinglenull;
    @Bind(R.id.ll_loading)
    LinearLayout mLLLoading;
    private PersonalCenterBaskInASingleVo personalCenterBaskInASingleVo;
    private PersonalCenterBaskInSingleAdpter baskInSingleAdpter;
    /**
     * Type of the selected tab; it decides which list, page counter and total every handler below
     * works on.
     */
    private String type = "2";//默认显示系统晒单
    /**
     * page, count and mNeettoknowList belong to type "1"; page2, count2 and mSystemList belong to
     * type "2".
     */
    private int page = 1;
    private int page2 = 1;
    /**
     * Totals read from a page-1 response; load-more stops once the tab's list holds that many
     * items.
     */
    private int count;
    private int count2;
    /**
     * Cleared by the scroll listener when it starts a load-more and set again by the next
     * response, so one scroll past the threshold sends one request rather than one per scroll
     * event.
     */
    private boolean loading = true;
    /**
     * true when handlerView runs for load-more, false when it runs for a pull-down refresh.
     */
    private boolean load = true;
    private PullToRefreshLayout pullToRefreshLa;
    HashMap hashMap;
    /**
     * Re-attaches the scroll listener; the response handler posts here 500 ms after binding, and
     * tab selection may have detached the listener before fetching.
     */
    Handler handlers = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPersonalList.setOnScrollListener(absListViewOnScrollListener);
        }
    };
    private Handler handlerView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Load-more fetches the next page only while the tab's list is short of its total.
            // Example: count 25, 20 items held and page 2 give a request for page 3; with 25 held
            // the toast shows instead, and loading stays false, so scrolling requests nothing more
            // until another response sets it.
            if(load){
                if(type.equals("1")){
                    if(mNeettoknowList.size()<count){
                        page++;
                        hashMap.put("type", type);
                        hashMap.put("page", String.valueOf(page));
                        presenter.getBaskinSingle(hashMap);
                    }else{
                        ToastUtil.showLong("晒单记录保留近三个月的记录~");
                        mLLLoading.setVisibility(View.GONE);
                    }
                }else{
                    if(mSystemList.size()<count2){
                        page2++;
                        hashMap.put("type", type);
                        hashMap.put("page", String.valueOf(page2));
                        presenter.getBaskinSingle(hashMap);
                    }else{
                        ToastUtil.showLong("晒单记录保留近三个月的记录~");
                        mLLLoading.setVisibility(View.GONE);
                    }
                }
            }else{
                // Refresh restarts the current tab at page 1, which makes the response empty that
                // tab's list and read its count afresh. The pull view is told it succeeded at
                // once, without waiting for the response.
                if(type.equals("1")){
                    page=1;
                }else{
                    page2=1;
                }
                hashMap.put("type", type);
                hashMap.put("page", String.valueOf(type.equals("1") ? page : page2));
                presenter.getBaskinSingle(hashMap);
                pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mbaskin.setOnRefreshPullListener(this);
        setTitle("我的晒单");
        findView();
        // Created before the first request; the tab listener and handlerView reuse this same map.
        hashMap = new HashMap();
        hashMap.put("type", type);
        hashMap.put("page", String.valueOf(page));
        presenter.getBaskinSingle(hashMap);
    }

    /**
     * Page counter of the current tab, copied in on each scroll event to set the load-more
     * threshold.
     */
    private int mPage=1;
    AbsListView.OnScrollListener absListViewOnScrollListener;
    private void findView() {
        //设置上拉刷新 false 为不可上拉刷新
        mbaskin.setLading(false);
        absListViewOnScrollListener=new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(type.equals("1")){
                    mPage= page;
                }else{
                    mPage = page2;
                }

                // Threshold grows with the page: with page 1 it fires once the first visible index
                // is above 3, with page 2 above 13.
                if (firstVisibleItem > mPage * 10 - 7) {
                    Log.i("zhbtrue", "visibleItemCount//=>6" + visibleItemCount+loading);
                    if (loading) {
                        Log.i("zhbtrue", "visibleItemCount//=true=" + visibleItemCount);
                        loadingTwo();
                        loading = false;
                    }
                }
            }
        };
        // Tab 0 maps to type "2" and tab 1 to type "1" in the listener below.
        mBaskionTabLayout.addTab(mBaskionTabLayout.newTab().setText("系统晒单"));
        mBaskionTabLayout.addTab(mBaskionTabLayout.newTab().setText("微信晒单"));
        //设置下标颜色
        mBaskionTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_option));
        mBaskionTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        type = "2";
                        // A tab with no cached items detaches the scroll listener and fetches from
                        // that tab's current page counter; otherwise its cached list is rebound
                        // with no request. The else branch needs a non-empty list, which only
                        // setBaskInSingleAdpterDate fills, and that method sets baskInSingleAdpter
                        // at the same time.
                        if (mSystemList.size() == 0) {
                            mPersonalList.setOnScrollListener(null);
                            hashMap.put("type", type);
                            hashMap.put("page", String.valueOf(page2));
                            presenter.getBaskinSingle(hashMap);
                        } else {
                            mBaskInSinglenull.setVisibility(View.GONE);
                            mbaskin.setVisibility(View.VISIBLE);
                            mPersonalList.setOnScrollListener(absListViewOnScrollListener);
                            baskInSingleAdpter.setList(mSystemList, type);
                            baskInSingleAdpter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        type = "1";
                        if (mNeettoknowList.size() == 0) {
                            mPersonalList.setOnScrollListener(null);
                            // Only this tab raises showsLoadingDialog before fetching;
                            // dispatchResponseResult clears it again.
                            showsLoadingDialog=true;
                            hashMap.put("type", type);
                            hashMap.put("page", String.valueOf(page));
                            presenter.getBaskinSingle(hashMap);
                        } else {
                            mBaskInSinglenull.setVisibility(View.GONE);
                            mbaskin.setVisibility(View.VISIBLE);
                            mPersonalList.setOnScrollListener(absListViewOnScrollListener);
                            baskInSingleAdpter.setList(mNeettoknowList, type);
                            baskInSingleAdpter.notifyDataSetChanged();
                        }
                        break;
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
    /**
     * Shows the loading row and sets load so handlerView takes its paging branch rather than the
     * refresh branch.
     */
    private void loadingTwo() {

        mLLLoading.setVisibility(View.VISIBLE);
        load = true;
        handlerView.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.personalcenter_baskinsingle_activity;
    }

    @Override
    public void showContentView(String url, PersonalCenterBaskInASingleVo dataVo) {

    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        mLLLoading.setVisibility(View.GONE);
        showsLoadingDialog=false;
        personalCenterBaskInASingleVo = (PersonalCenterBaskInASingleVo) responseResult.getDataVo();
        setBaskInSingleAdpterDate(personalCenterBaskInASingleVo);
        super.dispatchResponseResult(responseResult);
    }

    /**
     * Binds one response to the tab that is selected now. A response for the other tab (the user
     * switched tabs before it arrived) is dropped, and that tab's page counter goes back, so its
     * next load asks for the same page again.
     */
    private void setBaskInSingleAdpterDate(PersonalCenterBaskInASingleVo mBaskInsingLeVo) {
        if (!type.equals(mBaskInsingLeVo.getRequestType())) {
            if (type.equals("2") && page > 1) {
                page--;
            } else if (type.equals("1") && page2 > 1) {
                page2--;
            }
            loading = true;
            return;
        }
        // An empty page shows the empty-state container holding a FragmentNullListing(8) and hides
        // the list; this branch leaves loading and the scroll listener as they are.
        if (mBaskInsingLeVo.getBaskInSingleVos().size() == 0) {
            mBaskInSinglenull.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragmentListing = new FragmentNullListing(8);
            fragmentTransaction.add(R.id.personal_bask_in_single_null, fragmentListing);
            fragmentTransaction.show(fragmentListing);
            fragmentTransaction.commitAllowingStateLoss();
            mbaskin.setVisibility(View.GONE);
        } else {
            mBaskInSinglenull.setVisibility(View.GONE);
            mbaskin.setVisibility(View.VISIBLE);
            mZongList=mBaskInsingLeVo.getBaskInSingleVos();
            // A page-1 response, from the first load, a tab fetch or a refresh, restarts that tab:
            // its list is emptied and its total is read. Later pages only append.
            if(type.equals("1")&&page == 1){
                mNeettoknowList.clear();
                count = mBaskInsingLeVo.getCount();
            }else if(type.equals("2")&&page2 == 1){
                mSystemList.clear();
                count2 = mBaskInsingLeVo.getCount();
            }
            // The first non-empty response creates the adapter and wraps it in
            // SwingBottomInAnimationAdapter; later responses reuse it through setList.
            if (baskInSingleAdpter != null) {
                if(type.equals("2")){
                    mSystemList.addAll(mZongList);
                        baskInSingleAdpter.setList(mSystemList, type);
                }else{
                    mNeettoknowList.addAll(mZongList);
                    baskInSingleAdpter.setList(mNeettoknowList, type);
                }
                baskInSingleAdpter.notifyDataSetChanged();
            } else {
                if(type.equals("2")){
                    mSystemList.addAll(mZongList);
                }else{
                    mNeettoknowList.addAll(mZongList);
                }
                baskInSingleAdpter = new PersonalCenterBaskInSingleAdpter(this, mZongList, type);
                //设置Item添加的动画效果
                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(baskInSingleAdpter);
                swingBottomInAnimationAdapter.setAbsListView(mPersonalList);
                mPersonalList.setAdapter(swingBottomInAnimationAdapter);
            }
            baskInSingleAdpter.notifyDataSetChanged();
            // Re-arms load-more and, through handlers, re-attaches the scroll listener after 500
            // ms.
            loading = true;
            handlers.sendEmptyMessageDelayed(0, 500);

        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        load = false;
        pullToRefreshLa = pullToRefreshLayout;
        handlerView.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
