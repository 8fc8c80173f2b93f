/*
 * Shows the user's winning records as a paged list with pull-to-refresh and paging driven by
 * scrolling. onCreate requests page 1 with 10 rows per page. Scrolling past a threshold calls
 * loadingTwo, which sets load and posts a Handler message that requests the next page. A pull
 * refresh clears load and posts the same message, which then reloads page 1.
 * dispatchResponseResult records sum_page, switches to an empty-state fragment when the list is
 * null, replaces or appends adapter rows, and re-arms the scroll trigger; a FirstEvent with msg 1
 * also reloads page 1.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.PersonalCenterWinningRecordAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.PersonalCenterWinningRecordPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter.SwingBottomInAnimationAdapter;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterWinningRecordActivity extends MvpActivity<PersonalCenterWinningRecordPresenter, PersonalCenterWinningRecordVo> implements PullToRefreshLayout.OnRefreshPullListener {
    private PersonalCenterWinningRecordVo personalCenterWinningRecordVo;
    private PersonalCenterWinningRecordAdpter personalCenterWinningRecordAdpter;
    @Bind(R.id.winning_record_refresh_view)
    PullToRefreshLayout mWinningRecordRefresh;
    @Bind(R.id.winning_record_content_view)
    PullableListView mWinningRecordListView;
    @Bind(R.id.personal_bask_in_single_null)
    LinearLayout mNull;
    @Bind(R.id.ll_loading)
    LinearLayout mLLLoading;
    private PullToRefreshLayout pullToRefreshLa;
    /**
     * 1-based page number of the latest request; it becomes -1 once paging passes sum_page, which
     * turns later scroll triggers into a toast.
     */
    private int cur_page = 1;
    /**
     * Total page count from the last winRecord response; 0 until the first response arrives.
     */
    private int sum_page;
    /**
     * Scroll-trigger guard: cleared when a page load is started, set again by each winRecord
     * response or when paging runs out.
     */
    private boolean loading = true;
    /**
     * Selects the handler branch: true means load the next page, false means reload page 1 for a
     * pull refresh.
     */
    private boolean load = true;
    /**
     * Only the map built in onCreate carries per_page; the maps built later hold cur_page alone.
     */
    HashMap hashMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWinningRecordRefresh.setLading(false);
        // Registered before the first request so a FirstEvent can reach onEventMainThread; paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mWinningRecordRefresh.setOnRefreshPullListener(this);
        hashMap = new HashMap();
        hashMap.put("cur_page", String.valueOf(cur_page));
        hashMap.put("per_page", "10");
        // The reply comes back through dispatchResponseResult, which fills sum_page and the
        // adapter.
        presenter.getDate(hashMap);
        setTitle("获得记录");

        mWinningRecordListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires about seven rows before the end of cur_page*10 rows: with cur_page 1 when
                // firstVisibleItem > 3, with cur_page 2 when > 13; with cur_page -1 the bound is
                // -17, so any scroll passes.
                if (firstVisibleItem > (cur_page * 10 - 7)) {
                    Log.i("zhbtrue", "visibleItemCount//=>6" + visibleItemCount + loading);
                    // onScroll is called repeatedly, so the flag lets only the first crossing
                    // start a load until a response re-arms it.
                    if (loading) {
                        Log.i("zhbtrue", "visibleItemCount//=true=" + visibleItemCount);
                        loadingTwo();
                        loading = false;
                    }
                }
                Log.i("zhb", "visibleItemCount//=" + visibleItemCount + "firstVisibleItem////=" + firstVisibleItem + "totalItemCount////==" + totalItemCount);
            }
        });

    }

    /**
     * Shows the loading footer, picks the paging branch through load, and hands the work to the
     * handler after 10 ms.
     */
    private void loadingTwo() {
        mLLLoading.setVisibility(View.VISIBLE);
        load = true;
        handler.sendEmptyMessageDelayed(0, 10);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (load) {
                // Trace with sum_page 3: cur_page 2 becomes 3 and is requested; at 3 it becomes 4,
                // goes past 3 and is set to -1; the next trigger finds -1 and shows the toast.
                if (cur_page > 0) {
                    cur_page++;
                    if (cur_page <= sum_page) {
                        hashMap = new HashMap();
                        hashMap.put("cur_page", String.valueOf(cur_page));
                        presenter.getDate(hashMap);
                    } else {
                        // No request goes out here, so the loading footer is hidden and loading is
                        // re-enabled; the next trigger shows the notice toast.
                        cur_page = -1;
                        mLLLoading.setVisibility(View.GONE);
                        loading = true;
                    }
                } else {
                    // loading stays false on this path, so the toast appears once until a later
                    // response sets loading again.
                    ToastUtil.showLong("获得记录保留近三个月的记录~");
                    mLLLoading.setVisibility(View.GONE);
                }

            } else {
                // Pull-refresh branch: restarts from page 1 and ends the pull animation right away
                // instead of waiting for the reply; pullToRefreshLa is set by onRefresh before it
                // posts this message.
                cur_page = 1;
                hashMap = new HashMap();
                hashMap.put("cur_page", String.valueOf(cur_page));
                presenter.getDate(hashMap);
                pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    };

    /**
     * Called on the main thread for each posted FirstEvent; ResultsOfActivity posts FirstEvent(1)
     * after a payment summary arrives, which makes this list reload page 1.
     */
    public void onEventMainThread(FirstEvent event) {
        switch (event.getMsg()) {
            case 1:
                cur_page = 1;
                hashMap = new HashMap();
                hashMap.put("cur_page", String.valueOf(cur_page));
                presenter.getDate(hashMap);
                break;
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // Requests here go through presenter.getDate with the activity's own maps instead.
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.personalcenter_winningrecord_activity;
    }

    @Override
    public void showContentView(String url, PersonalCenterWinningRecordVo dataVo) {


    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // Hides the footer for every response, whatever its url.
        mLLLoading.setVisibility(View.GONE);
        showsLoadingDialog = false;
        // Only responses for the winRecord url change the list; the others skip to super.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.winRecord))) {
            personalCenterWinningRecordVo = (PersonalCenterWinningRecordVo) responseResult.getDataVo();
            sum_page = personalCenterWinningRecordVo.getSum_page();
            // A null list switches to FragmentNullListing(9) inside mNull; an empty but non-null
            // list takes the else branch and shows an empty list instead.
            if (personalCenterWinningRecordVo.getDataList() == null) {
                mWinningRecordRefresh.setVisibility(View.GONE);
                mNull.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragmentListing = new FragmentNullListing(9);
                fragmentTransaction.replace(R.id.personal_bask_in_single_null, fragmentListing);
                fragmentTransaction.show(fragmentListing);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                mWinningRecordRefresh.setVisibility(View.VISIBLE);
                mNull.setVisibility(View.GONE);
                if (personalCenterWinningRecordAdpter != null) {
                    // Page 1 (first load, refresh or event) and any page past sum_page replace the
                    // rows; pages 2 through sum_page are appended with setJiaList, so for sum_page
                    // 3 page 2 appends to page 1.
                    if (cur_page > sum_page || cur_page == 1) {
                        personalCenterWinningRecordAdpter.setList(personalCenterWinningRecordVo.getDataList());
                    } else {
                        personalCenterWinningRecordAdpter.setJiaList(personalCenterWinningRecordVo.getDataList());
                    }
                } else {
                    // The first reply creates the adapter and wraps it in the swing-in animation
                    // adapter; later replies reuse it.
                    personalCenterWinningRecordAdpter = new PersonalCenterWinningRecordAdpter(PersonalCenterWinningRecordActivity.this, personalCenterWinningRecordVo.getDataList());
                    SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(personalCenterWinningRecordAdpter);
                    swingBottomInAnimationAdapter.setAbsListView(mWinningRecordListView);
                    mWinningRecordListView.setAdapter(swingBottomInAnimationAdapter);
                }
                personalCenterWinningRecordAdpter.notifyDataSetChanged();
            }
            // Re-arms the scroll trigger now that the page has arrived.
            loading = true;
        }
        super.dispatchResponseResult(responseResult);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Selects the reload branch and keeps the pull indicator so the handler can finish it
        // after 1000 ms.
        load = false;
        pullToRefreshLa = pullToRefreshLayout;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }
}
