/*
 * Shows the user's participation records in three tabs (全部, 进行中, 已揭晓), all through one ListView
 * and one adapter. Each tab keeps its own cached list, page counter, page total and
 * append-or-replace flag. Every load is a pair of requests: presenter.getDate fetches a page into
 * personalCenterIndianaRecordVo, and then presenter.getnow is called. Only the getnow response
 * merges that stored page into the list chosen by mRequestTypes. Scrolling near the end,
 * pull-to-refresh and tab switches all rewrite one shared parameter map and go through the two
 * Handlers.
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
import com.valrabex.yiyuanduobao.goodsdetails.adpter.PersonalCenterIndianaRecordAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.PersonalCenterIndianaRecordPresenter;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter.SwingBottomInAnimationAdapter;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * @Description 个人中心--参与记录
 */
public class PersonalCenterIndianaRecordActivity extends MvpActivity<PersonalCenterIndianaRecordPresenter, PersonalCenterIndianaRecordVo> implements PullToRefreshLayout.OnRefreshPullListener {
    @Bind(R.id.winning_tabLayout)
    TabLayout mWinning_tabLayout;//TabLanout
    @Bind(R.id.xian12)
    TextView mXian12;
    @Bind(R.id.xian13)
    TextView mXiang13;
    /**
     * Number taken from the getnow response and handed to the adapter through setListNow.
     */
    private Long listnow;
    @Bind(R.id.winning_record_refresh_view)
    PullToRefreshLayout mWinningRecordRefresh;// 下拉刷新控件
    @Bind(R.id.winning_record_content_view)
    PullableListView mWinningRecordListView; // 记录列表
    @Bind(R.id.ll_loading)
    LinearLayout mLLLoading;//LoadingView
    @Bind(R.id.personal_bask_in_single_null)
    LinearLayout mbaskNull;//空页面

    /**
     * Becomes 1 once the first response with data has set the tab counts and the tab listener, so
     * later responses leave the tab texts alone.
     */
    private int mOne;
    /**
     * Page counter of the visible tab, re-read on every scroll callback for the end-of-list check.
     */
    private int mPage;
    private List<PersonalCenterIndianaRecordVo.IndianaRecordData> mlistVo = new ArrayList<>();//全部
    /**
     * Each tab's counter starts at 1, and its sum_page comes from the latest response. loading()
     * stops requesting once the counter passes sum_page.
     */
    private int cur_page = 1;
    private int sum_page;
    ScheduledExecutorService service = null;
    /**
     * When true, the next 全部 page is appended to mlistVo. When false (refresh or update), the list
     * is replaced by the page's data.
     */
    private boolean loadingall = true;

    private List<PersonalCenterIndianaRecordVo.IndianaRecordData> mlistJingxing = new ArrayList<>();//进行中
    private int cur_pageJingxing = 1;
    private int sum_pageJingxing;
    private boolean loadingJingxing = true;
    boolean isjixing = true;

    private List<PersonalCenterIndianaRecordVo.IndianaRecordData> mlistJieXiao = new ArrayList<>();//已揭晓
    private int cur_pageJieXiao = 1;
    private int sum_pageJieXiao;
    private boolean loadingJieXiao = true;
    private boolean isExit = true;
    /**
     * Scroll guard: cleared when a next-page load starts, and set again when any response arrives
     * or when no pages are left.
     */
    private boolean loading = true;

    private int types;//全部-0  进行中-1  已揭晓-2
    /**
     * Tab the pending request was made for. It decides which list the getnow response fills, even
     * if the user has switched tabs since the request.
     */
    private int mRequestTypes;
    public PersonalCenterIndianaRecordVo personalCenterIndianaRecordVo;
    /**
     * One parameter map shared by every request. Each path overwrites cur_page and state before
     * calling getDate, so keys from the previous tab stay until they are overwritten.
     */
    HashMap hashMap = new HashMap();
    private static PersonalCenterIndianaRecordActivity indianaRecordActivity;

    private boolean isLoding = true;
    private String mState = "0";

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.personalcenter_winningrecord_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        indianaRecordActivity = this;
        findView();
        mWinningRecordRefresh.setOnRefreshPullListener(this);
        // First request: page 1 of the 全部 tab (types is still 0), ten records per page.
        hashMap.put("cur_page", String.valueOf(cur_page));
        hashMap.put("per_page", "10");
        hashMap.put("state", String.valueOf(types));
        presenter.getDate(hashMap, 1);
        setTitle("参与记录");
    }

    /**
     * 初始化控件
     */
    private void findView() {
        mWinningRecordRefresh.setLading(false);
        mXian12.setVisibility(View.VISIBLE);
        mXiang13.setVisibility(View.VISIBLE);
        mWinning_tabLayout.setVisibility(View.VISIBLE);

        // Counts start at 0 and are replaced with the totals from the first response that has
        // data.
        mWinning_tabLayout.addTab(mWinning_tabLayout.newTab().setText("全部(0)"));
        mWinning_tabLayout.addTab(mWinning_tabLayout.newTab().setText("进行中(0)"));
        mWinning_tabLayout.addTab(mWinning_tabLayout.newTab().setText("已揭晓(0)"));

        // Attached to the list only by the handlers Handler after a response, so scrolling cannot
        // start a load before a page has been shown.
        absListViewOnScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (types == 0) {
                    mPage = cur_page;
                } else if (types == 1) {
                    mPage = cur_pageJingxing;
                } else {
                    mPage = cur_pageJieXiao;
                }
                // 接近已加载页的末尾时加载下一页
                if (firstVisibleItem > (mPage * 10 - 7)) {
                Log.i("zhbtrue", "visibleItemCount//=>6" + visibleItemCount + loading);
                    // The threshold assumes ten rows per page. On page 1 a load starts once the
                    // first visible index exceeds 3 (1*10-7), and on page 2 once it exceeds 13.
                    // Clearing loading first stops the following scroll callbacks from starting
                    // duplicate loads.
                    if (loading) {
                Log.i("zhbtrue", "visibleItemCount//=true=" + visibleItemCount);
                        loading = false;
                        loadingTwo();
                    }
                }
            }
        };
    }

    /**
     * 滑到底部更新数据
     */

    private void loadingTwo() {
        // load=true makes the handler call loading() for the next page instead of refreshing. The
        // short delay moves that work out of the scroll callback.
        mLLLoading.setVisibility(View.VISIBLE);
        load = true;
        handler.sendEmptyMessageDelayed(0, 10);
    }


    //model已空
    public void dataIsNull() {
        // Hides the list and adds a FragmentNullListing into the empty-page container.
        // commitAllowingStateLoss lets the commit proceed even after the activity state has been
        // saved.
        mWinningRecordRefresh.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragmentListing = new FragmentNullListing(7);
        fragmentTransaction.add(R.id.personal_bask_in_single_null, fragmentListing);
        fragmentTransaction.show(fragmentListing);
        fragmentTransaction.commitAllowingStateLoss();
        mbaskNull.setVisibility(View.VISIBLE);
    }

    public void dataOnIsNull() {
        mbaskNull.setVisibility(View.GONE);
        mWinningRecordRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView(String url, PersonalCenterIndianaRecordVo data) {
    }

    //获取数据
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // Any response re-enables scroll loading and hides the bottom loading view. The URL then
        // decides which of the two paired responses this is.
        loading = true;
        mLLLoading.setVisibility(View.GONE);
        showsLoadingDialog = false;
        // Records response. It is kept in personalCenterIndianaRecordVo until the getnow response
        // arrives, because the merge into the tab lists happens only in the else branch.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.drawRecord))) {
            personalCenterIndianaRecordVo = (PersonalCenterIndianaRecordVo) responseResult.getDataVo();
            if (personalCenterIndianaRecordVo.getDataList() == null) {
                dataIsNull();
                // With no records, getnow is not requested, so the tab lists keep their old
                // contents. The scroll listener is still reattached after 500 ms.
                handlers.sendEmptyMessageDelayed(0, 500);
            } else {
                dataOnIsNull();
                // Runs once. Until this listener is registered, selecting a tab sends no request.
                if (mOne != 1) {
                    mWinning_tabLayout.getTabAt(0).setText("全部" + "(" + personalCenterIndianaRecordVo.getAllnum() + ")");
                    mWinning_tabLayout.getTabAt(1).setText("进行中" + "(" + personalCenterIndianaRecordVo.getIngnum() + ")");
                    mWinning_tabLayout.getTabAt(2).setText("已揭晓" + "(" + personalCenterIndianaRecordVo.getFinishednum() + ")");
                    mWinning_tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_option));//设置tablayout选中后下划线的颜色
                    mWinning_tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // A tab with a cached list is shown straight from memory. A tab with
                            // an empty list detaches the scroll listener and requests that tab's
                            // current page.
                            switch (tab.getPosition()) {
                                case 0:
                                    //全部
                                    types = 0;
                                    hashMap.put("state", String.valueOf(types));
                                    if (mlistVo.size() != 0) {
                                        dataOnIsNull();
                                        personalCenterWinningRecordAdpter.settypes(mlistVo);
                                        personalCenterWinningRecordAdpter.notifyDataSetChanged();
                                    } else {
                                        hashMap.put("cur_page", String.valueOf(cur_page));
                                        mRequestTypes = types;
                                        hashMap.put("per_page", "10");
                                        presenter.getDate(hashMap, 1);
                                    }
                                    break;
                                case 1:
                                    //进行中
                                    types = 1;
                                    isExit = false;
                                    hashMap.put("state", String.valueOf(types));
                                    if (mlistJingxing.size() != 0) {
                                        dataOnIsNull();
                                        isjixing = false;
                                        personalCenterWinningRecordAdpter.settypes(mlistJingxing);
                                        personalCenterWinningRecordAdpter.notifyDataSetChanged();
                                    } else {
                                        mWinningRecordListView.setOnScrollListener(null);
                                        showsLoadingDialog = true;
                                        hashMap.put("cur_page", String.valueOf(cur_pageJingxing));
                                        mRequestTypes = types;
                                        hashMap.put("per_page", "10");
                                        presenter.getDate(hashMap, 1);
                                    }
                                    break;
                                case 2:
                                    //已揭晓
                                    types = 2;
                                    isExit = false;
                                    // The 已揭晓 tab is requested with state "3", while types stays 2
                                    // for the local bookkeeping.
                                    hashMap.put("state", "3");
                                    if (mlistJieXiao.size() != 0) {
                                        dataOnIsNull();
                                        personalCenterWinningRecordAdpter.settypes(mlistJieXiao);
                                        personalCenterWinningRecordAdpter.notifyDataSetChanged();
                                    } else {
                                        mWinningRecordListView.setOnScrollListener(null);
                                        showsLoadingDialog = true;
                                        hashMap.put("cur_page", String.valueOf(cur_pageJieXiao));
                                        mRequestTypes = types;
                                        hashMap.put("per_page", "10");
                                        presenter.getDate(hashMap, 1);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            //未选中时调用
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    mOne = 1;
                }
                onLoading();
                // Second request of the pair; its response is handled by the else branch below.
                presenter.getnow();
            }
        } else {
            // Appending "000" to the number in the URL multiplies it by 1000; for example, "12345"
            // becomes 12345000.
            listnow = Long.valueOf(responseResult.getUrl() + "000");

            if (personalCenterWinningRecordAdpter == null) {
                // Created without a list; it receives its data through settypes below.
                personalCenterWinningRecordAdpter = new PersonalCenterIndianaRecordAdpter(this, null);
            }
            personalCenterWinningRecordAdpter.setListNow(listnow);
            personalCenterWinningRecordAdpter.notifyDataSetChanged();
            // mRequestTypes, not types, picks the list to fill. settypes is called only when that
            // list belongs to the tab on screen.
            if (mRequestTypes == 0) {
                sum_page = personalCenterIndianaRecordVo.getSum_page();
                if (loadingall) {
                    if (personalCenterIndianaRecordVo.getDataList() != null) {
                        mlistVo.addAll(personalCenterIndianaRecordVo.getDataList());
                    }
                } else {
                    // Replace mode swaps in the page's list object itself instead of copying into
                    // the existing list.
                    mlistVo = personalCenterIndianaRecordVo.getDataList();
                }
                if (types == 0) {
                    personalCenterWinningRecordAdpter.settypes(mlistVo);
                }
            } else if (mRequestTypes == 1) {
                sum_pageJingxing = personalCenterIndianaRecordVo.getSum_page();
                // The in-progress list is updated only while isjixing is true. loading() sets it
                // to true, as does refreshing; showing the cached list sets it to false.
                if (isjixing) {
                    if (loadingJingxing) {
                        if (personalCenterIndianaRecordVo.getDataList() != null) {
                            mlistJingxing.addAll(personalCenterIndianaRecordVo.getDataList());
                        }
                    } else {
                        mlistJingxing = personalCenterIndianaRecordVo.getDataList();
                    }
                    if (types == 1) {
                        personalCenterWinningRecordAdpter.settypes(mlistJingxing);
                    }
                }
            } else {
                sum_pageJieXiao = personalCenterIndianaRecordVo.getSum_page();
                if (loadingJieXiao) {
                    if (personalCenterIndianaRecordVo.getDataList() != null) {
                        mlistJieXiao.addAll(personalCenterIndianaRecordVo.getDataList());
                    }
                } else {
                    mlistJieXiao = personalCenterIndianaRecordVo.getDataList();
                }
                if (types == 2) {
                    personalCenterWinningRecordAdpter.settypes(mlistJieXiao);
                }
            }
            // The adapter is wrapped in SwingBottomInAnimationAdapter only once. Later responses
            // only change the data and notify.
            if (swingBottomInAnimationAdapter == null) {
                swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(personalCenterWinningRecordAdpter);
                swingBottomInAnimationAdapter.setAbsListView(mWinningRecordListView);
                mWinningRecordListView.setAdapter(swingBottomInAnimationAdapter);
            }
            personalCenterWinningRecordAdpter.notifyDataSetChanged();
            // Reattaches the scroll listener half a second after the list changes. This also
            // undoes the detaching done by tab switches that fetch.
            handlers.sendEmptyMessageDelayed(0, 500);
        }
        super.dispatchResponseResult(responseResult);
    }

    /**
     * Every message has the same effect: it attaches absListViewOnScrollListener to the list.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            mWinningRecordListView.setOnScrollListener(absListViewOnScrollListener);
        }

    }   ;


    /**
     * A single adapter serves all three tabs; settypes swaps which tab's list it shows.
     */
    private PersonalCenterIndianaRecordAdpter personalCenterWinningRecordAdpter = null;//自定义适配器

    /**
     * 重新加载"全部"列表的第一页
     */
    public void update() {
        // Acts only while the 全部 tab is shown. It reloads page 1 in replace mode.
        if (types == 0) {
            cur_page = 1;
            hashMap.put("cur_page", String.valueOf(cur_page));
            hashMap.put("state", String.valueOf(types));
            loadingall = false;
            mRequestTypes = types;
        presenter.getDate(hashMap, 1);
        Log.i("zhbzhb", "//////////////////////////////");
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // load=false sends the handler into its refresh branch. The layout is kept so that branch
        // can call refreshFinish on it.
        load = false;
        pullToRefreshLa = pullToRefreshLayout;
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    @Override

    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    private PullToRefreshLayout pullToRefreshLa;
    private boolean load = true;

    private Handler handler = new Handler() {
        @Override

        public void handleMessage(android.os.Message msg) {
            // Shared by two paths: loadingTwo (load true, next page) and onRefresh (load false,
            // page 1 of the current tab in replace mode).
            if (load) {
                loading();
            } else {
                if (types == 0) {
                    loadingall = false;
                    cur_page = 1;
                    hashMap.put("cur_page", String.valueOf(cur_page));
                    hashMap.put("state", String.valueOf(types));
                } else if (types == 1) {
                    isjixing = true;
                    loadingJingxing = false;
                    cur_pageJingxing = 1;
                    hashMap.put("cur_page", String.valueOf(cur_pageJingxing));
                    hashMap.put("state", String.valueOf(types));
                } else {
                    loadingJieXiao = false;
                    cur_pageJieXiao = 1;
                    hashMap.put("cur_page", String.valueOf(cur_pageJieXiao));
                    hashMap.put("state", "3");
                }
                mRequestTypes = types;
                presenter.getDate(hashMap, 1);
                // refreshFinish is called as soon as the request is sent, without waiting for the
                // response.
                pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }

    };

    /**
     * The counter is incremented before the bounds check. With sum_page 3 and cur_page 3, it
     * becomes 4 and no request is sent. A toast then says records cover about the last month, and
     * loading is reset so a later scroll runs this again.
     */
    public void loading() {
        if (types == 0) {
            cur_page++;
            if (cur_page <= sum_page) {
                loadingall = true;
                hashMap.put("cur_page", String.valueOf(cur_page));
                hashMap.put("state", String.valueOf(types));
                mRequestTypes = types;
                presenter.getDate(hashMap, 1);
            } else {
                ToastUtil.showLong("参与记录保留近一个月的记录~");
                mLLLoading.setVisibility(View.GONE);
                loading = true;
            }
        } else if (types == 1) {
            cur_pageJingxing++;
            loadingJingxing = true;
            // Setting isjixing makes the in-progress response merge again, even after the tab was
            // last shown from its cache.
            isjixing = true;
            if (cur_pageJingxing <= sum_pageJingxing) {
                hashMap.put("cur_page", String.valueOf(cur_pageJingxing));
                hashMap.put("state", String.valueOf(types));
                mRequestTypes = types;
                presenter.getDate(hashMap, 1);
            } else {
                ToastUtil.showLong("参与记录保留近一个月的记录~");
                mLLLoading.setVisibility(View.GONE);
                loading = true;
            }
        } else {
            loadingJieXiao = true;
            cur_pageJieXiao++;
            if (cur_pageJieXiao <= sum_pageJieXiao) {
                hashMap.put("cur_page", String.valueOf(cur_pageJieXiao));
                hashMap.put("state", "3");
                mRequestTypes = types;
                presenter.getDate(hashMap, 1);
            } else {
                ToastUtil.showLong("参与记录保留近一个月的记录~");
                mLLLoading.setVisibility(View.GONE);
                loading = true;
            }
        }
    }


    /**
     * Created in findView, attached by handlers, and detached by tab switches that fetch.
     */
    AbsListView.OnScrollListener absListViewOnScrollListener;
    SwingBottomInAnimationAdapter swingBottomInAnimationAdapter; //设置动画显示列表
}
