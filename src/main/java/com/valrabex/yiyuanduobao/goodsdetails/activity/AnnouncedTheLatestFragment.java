/*
 * Shows the latest-announced goods in a pull-to-refresh grid, loading pages of 20 through the
 * presenter and running a one-second clock that the adapter is given. A list request goes to the
 * waiting endpoint; its reply stores the result and page count, then asks the presenter for the
 * server time, and that second reply fills the adapter and starts the clock. The flags load, sua,
 * refresh and idonRefresh, set by scrolling, pull-to-refresh or an event-bus message, decide
 * whether handlerView fetches the next page or reloads page 1 and which adapter setter receives
 * the data.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.AnnouncedLatestAdpter;
import com.valrabex.yiyuanduobao.main.presenter.MainPresenter;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AnnouncedTheLatestFragment extends MvpFragment<MainPresenter, MainResultVo> implements  PullToRefreshLayout.OnRefreshPullListener {
    @Bind(R.id.ll_loading)
    LinearLayout mLLLoading;
    @Bind(R.id.announced_latest_refresh_view)

    PullToRefreshLayout mAnnouncedRL;
    @Bind(R.id.announced_latest_content_view)
    PullableGridView mAnnouncedGridvew;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_back)
    ImageView tv_back;
    private boolean isExit = true;
    HashMap hashMap;
    private String getnowtime;
    AbsListView.OnScrollListener absListViewOnScrollListener;
    private MainResultVo mainResultVo;
    private int mPage = 1;
    private int sumPage;
    ScheduledExecutorService service = null;
    private long listnow;//刷新开始时间
    private List<GoodListVo> listVos = new ArrayList<>();
    private List<GoodListVo> listVos2 = new ArrayList<>();
    AnnouncedLatestAdpter announcedLatestAdpter;
    public boolean idonRefresh = true;//整个页面刷新 (the first page too: its cached reply and the live one both replace)
    private boolean load = true;
    private boolean refresh = false;
    private PullToRefreshLayout pullToRefreshLa;
    /**
     * Runs on the main thread after loadingTwo, the refresh event or a pull-refresh time reply.
     * With load set it asks for page mPage+1 and clears idonRefresh so the data later goes to
     * setList; otherwise it reloads page 1 with idonRefresh set. Both send time_mark, the last
     * server time kept in getnowtime.
     */
    private Handler handlerView = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (load) {
                idonRefresh = false;
                mPage++;
                // Stops once mPage passes sumPage. With sumPage 3, pages 1 to 3 are loaded and
                // the message that would make mPage 4 only shows the toast.
                if (mPage > sumPage) {
                    ToastUtil.showLong("没有更多数据了!");
                    mLLLoading.setVisibility(View.GONE);
                } else {
                    hashMap = new HashMap();
                    hashMap.put("page", String.valueOf(mPage));
                    hashMap.put("pageNum", "20");
                    hashMap.put("time_mark", getnowtime);
                    presenter.getAnnouncedData(hashMap);
                }
            } else {
                // Clearing sua means the time reply that follows this page-1 reply reaches the
                // adapter branch of dispatchResponseResult instead of scheduling another reload.
                sua = false;
                idonRefresh = true;
                mPage = 1;
                hashMap = new HashMap();
                hashMap.put("page", String.valueOf(mPage));
                hashMap.put("pageNum", "20");
                hashMap.put("time_mark", getnowtime);
                presenter.getAnnouncedData(hashMap);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAnnouncedRL.setLading(false);
        absListViewOnScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Prefetch threshold is seven items before the end of the loaded pages, e.g. with
                // mPage 1 (20 items) it fires at firstVisibleItem 13, with mPage 2 at 33.
                if (firstVisibleItem >= mPage * 20 - 7) {
                    if (loading) {
                        // Detaching the listener and clearing loading makes this fire once per
                        // page; dispatchResponseResult sets both back after the data arrives.
                        mAnnouncedGridvew.setOnScrollListener(null);
                        loading = false;
                        loadingTwo();
                    }
                }
            }
        };
        mAnnouncedGridvew.setOnScrollListener(absListViewOnScrollListener);
        // Guarded so a recreated view does not register twice; the subscription feeds
        // onEventMainThread until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        tv_back.setVisibility(View.GONE);
        tv_title.setText("最新揭晓");
        // The first request has no time_mark because getnowtime has no value until a time reply
        // arrives.
        hashMap = new HashMap();
        hashMap.put("page", String.valueOf(mPage));
        hashMap.put("pageNum", "20");
        presenter.getAnnouncedData(hashMap);
    }

    @Override
    public void onError(LoadResult errorResult) {
        super.onError(errorResult);
        mLLLoading.setVisibility(View.GONE);
    }

    private void findView() {
        mAnnouncedRL.setOnRefreshPullListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reloads page 1 with the last server time; idonRefresh routes the resulting data to
     * setListtwp.
     */
    public void update() {
        idonRefresh = true;
        isExit = false;
        mPage = 1;
        hashMap = new HashMap();
        hashMap.put("page", String.valueOf(mPage));
        hashMap.put("pageNum", "20");
        hashMap.put("time_mark", getnowtime);
        presenter.getAnnouncedData(hashMap);
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.announced_the_latest_ctivity;
    }


    @Override
    public void showContentView(String tag, MainResultVo data) {
    }

    /**
     * A waiting-endpoint reply is the list page; any other reply is taken as the server time,
     * carried in getUrl() as whole seconds.
     */
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        responseResult.getUrl();
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.waiting))) {
            mainResultVo = (MainResultVo) responseResult.getDataVo();
            // sumPage bounds paging in handlerView. The time request is sent only when the page
            // has a goods list, so a reply without one never reaches the adapter.
            sumPage = mainResultVo.getMpage();
            listVos2 = mainResultVo.getMainGoodVos();
            if (mainResultVo.getMainGoodVos() != null) {
                presenter.getnow();
            }
            // On a pull refresh load is false, so the pull layout is told the refresh succeeded as
            // soon as the list reply is in.
            if (!load) {
                if (pullToRefreshLa != null) {
                    pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        } else if (sua) {
            // During a pull refresh the time reply only records the time and, one second later,
            // makes handlerView reload page 1 with it.
            getnowtime = responseResult.getUrl();
            handlerView.sendEmptyMessageDelayed(0, 1 * 1000);
        } else {
            // Appending three zeros turns seconds into milliseconds, e.g. "1234" becomes 1234000,
            // so listnow can be compared with System.currentTimeMillis().
            listnow = Long.parseLong(responseResult.getUrl() + "000");

            // The goods come from the list reply stored earlier in mainResultVo; idonRefresh picks
            // setListtwp for page-1 loads and setList for later pages, and the adapter is created
            // only on the first reply.
            listVos = mainResultVo.getMainGoodVos();
            getnowtime = responseResult.getUrl();
            if (announcedLatestAdpter != null) {
                if (idonRefresh) {
                    announcedLatestAdpter.setListtwp(listVos, listnow, refresh);
                } else {
                    announcedLatestAdpter.setList(listVos, listnow, refresh);
                }
            } else {
                announcedLatestAdpter = new AnnouncedLatestAdpter(this, listVos, listnow);
                mAnnouncedGridvew.setAdapter(announcedLatestAdpter);
            }
            announcedLatestAdpter.notifyDataSetChanged();
            mLLLoading.setVisibility(View.GONE);
            announcedLatestAdpter.notifyDataSetChanged();
            // Each second, on the main thread, the task adds 1000 ms to listnow and passes it to
            // the adapter, and shuts itself down once listnow reaches the device clock; service
            // stays non-null afterwards, so no second ticker is started.
            if (service == null) {
                service = Executors.newScheduledThreadPool(1);
                service.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listnow += 1000;
                                if (listnow >= System.currentTimeMillis()) {
                                    service.shutdownNow();
                                }
                                announcedLatestAdpter.settime(listnow);
                            }
                        });
                    }
                }, 1000, 1000, TimeUnit.MILLISECONDS);
            }
            // Re-arms the scroll paging that onScroll disarmed.
            loading = true;
            mAnnouncedGridvew.setOnScrollListener(absListViewOnScrollListener);
        }
    }

    /**
     * Same reload as update, but also sets refresh, which is handed to the adapter setter, and
     * skips the request while presenter is null.
     */
    public void loading() {
        refresh = true;
        idonRefresh = true;
        mPage = 1;
        HashMap hashMaps = new HashMap();
        hashMaps.put("page", String.valueOf(mPage));
        hashMaps.put("pageNum", "20");
        hashMaps.put("time_mark", getnowtime);
        if (hashMaps != null) {
            if (presenter != null) {
                presenter.getAnnouncedData(hashMaps);
            }
        }
    }

    private boolean loading = true;
    private boolean sua = false;

    /**
     * The 10 ms message sends handlerView into its load branch to fetch page mPage+1.
     */
    private void loadingTwo() {
        sua = false;//是否是刷新
        load = true;//是否是上拉加载
        refresh = false;//是否是刷新状态
        mLLLoading.setVisibility(View.VISIBLE);
        handlerView.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * Event-bus subscriber: only the string "刷新揭晓" acts, scheduling a page-1 reload one second
     * later.
     */
    public void onEventMainThread(String s) {
        if (s.equals("刷新揭晓")) {
            load = false;
            refresh = false;
            handlerView.sendEmptyMessageDelayed(0, 1 * 1000);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        sua = true;//是否是刷新
        load = false;//是否是上拉加载
        refresh = false;//是否是刷新状态
        pullToRefreshLa = pullToRefreshLayout;
        presenter.getnow();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.i("zzz", "asd");
        isExit = false;
        if (service != null) {
            service.shutdownNow();
        }
    }

}
