/*
 * Shows another user's personal center: a header with avatar and nickname above one list that
 * switches between three record tabs, each paged ten items at a time. onCreate requests the first
 * tab, and presenter responses come back through dispatchResponseResult. That method picks a
 * branch by request URL, builds or updates that tab's adapter, and wraps it in a
 * SwingBottomInAnimationAdapter that is kept for later tab switches. Scrolling near the end,
 * pull-to-refresh and update() all post to the same handler, whose load flag chooses between
 * fetching the next page of the current tab and reloading it from page 1. The per-tab page
 * counters and totals, the shared hashMap of request parameters and the selected type are the
 * state these paths share.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.PersonalCenterBaskInSingleAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.PersonalCenterIndianaRecordAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.PersonalCenterWinningRecordAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.UserPersonalCenterVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.UserPersonalCenterPresenter;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter.SwingBottomInAnimationAdapter;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPersonalCenter extends MvpActivity<UserPersonalCenterPresenter, UserPersonalCenterVo> implements PullToRefreshLayout.OnRefreshPullListener {
    @Bind(R.id.user_personal_image)
    RoundImageView mUserPersonalImage;
    @Bind(R.id.user_personal_name)
    TextView mUserPersonalTextView;
    @Bind(R.id.personal_baskin_tabLayout)
    TabLayout mBaskionTabLayout;
    @Bind(R.id.ll_loading)
    LinearLayout mLLLoading;

    @Bind(R.id.user_personal_refresh_view)
    PullToRefreshLayout mUserPersonalRefresh;
    @Bind(R.id.user_personal_single_null)
    LinearLayout nUserPerSonl;
    @Bind(R.id.user_personal_content_view)
    PullableListView mUserPersonalListView;
    private String mUserImag;
    private String mUserName;
    private PersonalCenterWinningRecordVo personalCenterWinningRecordVo;
    private PersonalCenterIndianaRecordVo personalCenterIndianaRecordVo;
    private PersonalCenterBaskInASingleVo mBaskInsingLeVo;
    /**
     * Holds the layout passed to the last onRefresh; the reload branch of handler finishes the
     * refresh on it whenever it is set.
     */
    private PullToRefreshLayout pullToRefreshLa;

    /**
     * Page counter for tab 1, the WinningRecord list; sum_page holds that tab's total and is
     * rewritten on each of its responses.
     */
    private int cur_page = 1;
    /**
     * Tells the IndianaRecord and BaskInSingle branches of dispatchResponseResult whether to
     * append the response (true) or replace the list (false). Next-page requests set it true and
     * reloads set it false.
     */
    private boolean isLoding = true;
    private PersonalCenterWinningRecordAdpter personalCenterWinningRecordAdpter;
    private PersonalCenterIndianaRecordAdpter personalCenterIndianaRecordAdpter = null;
    /**
     * Backing list of the IndianaRecord adapter; it is appended to when paging and replaced by the
     * response list on reload.
     */
    private List<PersonalCenterIndianaRecordVo.IndianaRecordData> mlistVo = new ArrayList<>();
    /**
     * Page counters for tab 0 and tab 2; both start at page 1 and are reset to 1 on reload.
     */
    private int cur_pageIndianaRecord = 1;
    private int cur_pagebaskinaingle = 1;
    private int sum_page;
    private int sum_pageIndianaRecord;
    private int sum_pagebaskinaingle;
    private PersonalCenterBaskInSingleAdpter baskInSingleAdpter;
    /**
     * Index of the selected tab: 0 for IndianaRecord, 1 for WinningRecord, 2 for BaskInSingle. It
     * picks the branch in handler and the page counter in onScroll.
     */
    private int type;
    /**
     * Guards against repeated page requests: onScroll clears it before asking for a page, and
     * dispatchResponseResult sets it back on any response.
     */
    private boolean loading = true;
    private SwingBottomInAnimationAdapter swingBottomInAnimationAdapter;
    private SwingBottomInAnimationAdapter swingBottomInAnimationAdapterIndianRecird;
    private SwingBottomInAnimationAdapter swingBottomInAnimationAdapterBaskInsingle;
    AbsListView.OnScrollListener absListViewOnScrollListener;
    private String user_id = "";
    /**
     * Request parameters shared by the first load, tab switches and handler. Values written by one
     * path stay in the map for later requests from the others.
     */
    private HashMap hashMap;
    private int mPage;

    /**
     * Reattaches the scroll listener 500 ms after a response has been shown. A tab switch that has
     * to fetch its first page detaches the listener first.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mUserPersonalListView.setOnScrollListener(absListViewOnScrollListener);
        }
    };

    /**
     * getIntents must run before the map is built, so that uid is added when an id was passed. The
     * first request asks for page 1 of tab 0 with ten items per page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("TA的个人中心");
        getIntents();
        findViews();
        mUserPersonalRefresh.setOnRefreshPullListener(this);
        hashMap = new HashMap<String, String>();
        hashMap.put("cur_page", String.valueOf(cur_page));
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("uid", user_id);
        }
        hashMap.put("per_page", "10");
        presenter.getIndianaRecord(hashMap);
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.user_personalcenter;
    }

    /**
     * When true, handler fetches the next page of the current tab; when false, it reloads that tab
     * from page 1.
     */
    private boolean load = true;

    /**
     * Runs every paging and reload request for the selected tab on the main thread, after a short
     * delay posted by loadingTwo, update or onRefresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (load) {
                switch (type) {
                    case 0://参与记录
                        // The counter is advanced before the check and is not rolled back. For
                        // example, with sum_pageIndianaRecord 3 and the counter at 3, it becomes
                        // 4, no request is sent, and a toast shows instead.
                        cur_pageIndianaRecord++;
                        if (cur_pageIndianaRecord <= sum_pageIndianaRecord) {
                            isLoding = true;
                            hashMap.put("cur_page", String.valueOf(cur_pageIndianaRecord));
                            presenter.getIndianaRecord(hashMap);
                        } else {
                            ToastUtil.showLong("参与记录保留近一个月的记录~");
                            mLLLoading.setVisibility(View.GONE);
                        }
                        break;
                    case 1://获得记录
                        // This tab leaves isLoding alone, because its response branch decides
                        // between append and replace by comparing cur_page with sum_page.
                        cur_page++;
                        if (cur_page <= sum_page) {
                            hashMap.put("cur_page", String.valueOf(cur_page));
                            presenter.getDate(hashMap);
                        } else {
                            ToastUtil.showLong("获得记录保留近三个月的记录~");
                            mLLLoading.setVisibility(View.GONE);
                        }
                        break;
                    case 2://晒单记录

                        cur_pagebaskinaingle++;
                        if (cur_pagebaskinaingle <= sum_pagebaskinaingle) {
                            isLoding = true;
                            // Uses its own map for this tab, so the shared hashMap keeps the other
                            // tabs' paging values; "page" and "cur_page" both carry the page of
                            // this tab.
                            HashMap mhashmap = new HashMap<String, String>();
                            mhashmap.put("cur_page", String.valueOf(cur_pagebaskinaingle));
                            if (!TextUtils.isEmpty(user_id)) {
                                mhashmap.put("uid", user_id);
                            }
                            mhashmap.put("pageNum", "10");
                            mhashmap.put("page", String.valueOf(cur_pagebaskinaingle));
                            mhashmap.put("type", "2");
                            presenter.getBaskinglehashMap(mhashmap);
                        } else {
                            ToastUtil.showLong("晒单纪录保留近三个月的记录~");
                            mLLLoading.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                // Resets the shared map's page and the tab's counter to 1, marks the response as a
                // replacement, and requests again. Tab 1 needs no flag, since cur_page 1 already
                // makes its branch replace.
                hashMap.put("cur_page", "1");
                switch (type) {
                    case 0:
                        cur_pageIndianaRecord = 1;
                        isLoding = false;
                        presenter.getIndianaRecord(hashMap);
                        break;
                    case 1:
                        cur_page = 1;
                        presenter.getDate(hashMap);
                        break;
                    case 2:
                        cur_pagebaskinaingle = 1;
                        isLoding = false;
                        presenter.getBaskinglehashMap(hashMap);
                        break;
                }

                // Only onRefresh sets pullToRefreshLa. Once it is set, later reloads through
                // update() also call refreshFinish on it.
                if (pullToRefreshLa != null) {
                    pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        }
    };


    /**
     * Reloads the current tab from page 1 after 10 ms, through the same handler path that
     * pull-to-refresh uses.
     */
    public void update() {
        load = false;
        handler.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public void showContentView(String url, UserPersonalCenterVo dataVo) {

    }

    /**
     * Swaps the list area for the empty container and adds a FragmentNullListing(6) into it.
     * commitAllowingStateLoss lets the commit go through even after the activity's state has been
     * saved.
     */
    public void listSizeNull() {
        mUserPersonalRefresh.setVisibility(View.GONE);
        nUserPerSonl.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragmentListing = new FragmentNullListing(6);
        fragmentTransaction.add(R.id.user_personal_single_null, fragmentListing);
        fragmentTransaction.show(fragmentListing);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Reverse of listSizeNull; every response branch calls it before showing non-empty data.
     */
    public void isVisible() {
        mUserPersonalRefresh.setVisibility(View.VISIBLE);
        nUserPerSonl.setVisibility(View.GONE);
    }

    /**
     * Uses the bound views, so onCreate calls it only after super.onCreate. It also builds the
     * scroll listener that handlers attaches later.
     */
    private void findViews() {
        mUserPersonalRefresh.setLading(false);

        absListViewOnScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Takes the page counter of the selected tab; any type other than 0 or 1 falls to
                // the BaskInSingle counter.
                if (type == 0) {
                    mPage = cur_pageIndianaRecord;
                } else if (type == 1) {
                    mPage = cur_page;
                } else {
                    mPage = cur_pagebaskinaingle;
                }
                // Load the next page once the list is scrolled near the end of the loaded pages
                if (firstVisibleItem > (mPage) * (10) - 7) {
                    Log.i("zhbtrue", "visibleItemCount//=>6" + visibleItemCount + loading);
                    // Example: with two pages loaded, mPage is 2, so this runs once the first
                    // visible index passes 13. loading then blocks further requests until a
                    // response resets it.
                    if (loading) {
                        loading = false;

                        Log.i("zhbtrue", "visibleItemCount//=true=" + visibleItemCount);
                        loadingTwo();
                    }
                }
            }
        };
        // The tabs are added in the order that gives positions 0, 1 and 2, matching the type
        // values used throughout.
        mBaskionTabLayout.addTab(mBaskionTabLayout.newTab().setText("参与记录"));
        mBaskionTabLayout.addTab(mBaskionTabLayout.newTab().setText("获得记录"));
        mBaskionTabLayout.addTab(mBaskionTabLayout.newTab().setText("晒单记录"));
        mBaskionTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // If a tab has no adapter yet, the scroll listener is detached and the tab's
                // current page is requested. Otherwise its cached animated adapter is put back on
                // the list without a request.
                switch (tab.getPosition()) {
                    case 0://参与记录
                        type = 0;
                        if (personalCenterIndianaRecordAdpter == null) {
                            mUserPersonalListView.setOnScrollListener(null);
                            showsLoadingDialog = true;
                            hashMap.put("cur_page", String.valueOf(cur_pageIndianaRecord));
                            if (!TextUtils.isEmpty(user_id)) {
                                hashMap.put("uid", user_id);
                            }
                            hashMap.put("per_page", "10");
                            presenter.getIndianaRecord(hashMap);
                        } else {
                            mUserPersonalListView.setAdapter(swingBottomInAnimationAdapterIndianRecird);
                            mUserPersonalRefresh.setVisibility(View.VISIBLE);
                            nUserPerSonl.setVisibility(View.GONE);
                        }
                        break;
                    case 1://获得纪录
                        type = 1;
                        if (swingBottomInAnimationAdapter == null) {
                            mUserPersonalListView.setOnScrollListener(null);
                            showsLoadingDialog = true;
                            hashMap.put("cur_page", String.valueOf(cur_page));
                            if (!TextUtils.isEmpty(user_id)) {
                                hashMap.put("uid", user_id);
                            }
                            hashMap.put("per_page", "10");
                            presenter.getDate(hashMap);
                        } else {
                            mUserPersonalListView.setAdapter(swingBottomInAnimationAdapter);
                            personalCenterWinningRecordAdpter.notifyDataSetChanged();
                            mUserPersonalRefresh.setVisibility(View.VISIBLE);
                            nUserPerSonl.setVisibility(View.GONE);
                        }
                        break;
                    case 2://晒单记录
                        type = 2;
                        if (baskInSingleAdpter == null) {
                            mUserPersonalListView.setOnScrollListener(null);
                            showsLoadingDialog = true;
                            hashMap.put("cur_page", String.valueOf(cur_pagebaskinaingle));
                            // The "type" entry stays in the shared map for every request sent with
                            // it afterwards.
                            hashMap.put("type", "2");
                            if (!TextUtils.isEmpty(user_id)) {
                                hashMap.put("uid", user_id);
                            }
                            hashMap.put("per_page", "10");
                            presenter.getBaskinglehashMap(hashMap);
                        } else {
                            mUserPersonalListView.setAdapter(swingBottomInAnimationAdapterBaskInsingle);
                            mUserPersonalRefresh.setVisibility(View.VISIBLE);
                            nUserPerSonl.setVisibility(View.GONE);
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
     * Shows the footer loading view and asks handler for the next page of the current tab.
     */
    private void loadingTwo() {
        mLLLoading.setVisibility(View.VISIBLE);
        load = true;
        handler.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * Every response first clears the dialog flag, hides the loading footer and re-enables paging.
     * The URL then decides which tab's data it carries, and the base class handles it last.
     */
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        this.showsLoadingDialog = false;
        mLLLoading.setVisibility(View.GONE);
        this.loading = true;
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.winRecord))) {
            personalCenterWinningRecordVo = (PersonalCenterWinningRecordVo) responseResult.getDataVo();
            this.sum_page = personalCenterWinningRecordVo.getSum_page();
            if (personalCenterWinningRecordVo.getDataList() == null) {
                listSizeNull();
            } else {
                isVisible();
                if (personalCenterWinningRecordAdpter != null) {
                    // Example: cur_page 2 with sum_page 3 appends, while cur_page 1 (a first load
                    // or a reload) replaces the list.
                    if (cur_page <= sum_page && cur_page != 1) {//加载更多
                        personalCenterWinningRecordAdpter.setJiaList(personalCenterWinningRecordVo.getDataList());
                    } else {
                        personalCenterWinningRecordAdpter.setList(personalCenterWinningRecordVo.getDataList());
                    }
                } else {
                    // On the first non-empty response the adapter is created, wrapped for the
                    // swing-in animation, and set on the list. Tab switches later reuse the
                    // wrapper.
                    personalCenterWinningRecordAdpter = new PersonalCenterWinningRecordAdpter(this, personalCenterWinningRecordVo.getDataList(), 1);
                    swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(personalCenterWinningRecordAdpter);
                    swingBottomInAnimationAdapter.setAbsListView(mUserPersonalListView);
                    mUserPersonalListView.setAdapter(swingBottomInAnimationAdapter);
                }
                personalCenterWinningRecordAdpter.notifyDataSetChanged();

                handlers.sendEmptyMessageDelayed(0, 500);
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.drawRecord))) {
            // This response is only stored. Its list is shown after presenter.getnow(), when a
            // later response whose URL matches none of the branches above reaches the last branch.
            personalCenterIndianaRecordVo = (PersonalCenterIndianaRecordVo) responseResult.getDataVo();
            presenter.getnow();
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.baskList))) {
            mBaskInsingLeVo = (PersonalCenterBaskInASingleVo) responseResult.getDataVo();
            if (mBaskInsingLeVo.getBaskInSingleVos().size() == 0) {
                listSizeNull();
            } else {
                isVisible();
                if (baskInSingleAdpter != null) {
                    if (isLoding) {//加载更多

                        baskInSingleAdpter.setList2(mBaskInsingLeVo.getBaskInSingleVos(), "10");
                    } else {
                        baskInSingleAdpter.setList(mBaskInsingLeVo.getBaskInSingleVos(), "10");

                    }
                } else {
                    // Page total from the item count, rounded up: 25 items give 2 + 1 = 3 pages,
                    // and 20 give 2. It is computed only when the adapter is first created.
                    sum_pagebaskinaingle = mBaskInsingLeVo.getCount() % 10 == 0 ? mBaskInsingLeVo.getCount() / 10 : mBaskInsingLeVo.getCount() / 10 + 1;
                    baskInSingleAdpter = new PersonalCenterBaskInSingleAdpter(this, mBaskInsingLeVo.getBaskInSingleVos(), "10");
                    swingBottomInAnimationAdapterBaskInsingle = new SwingBottomInAnimationAdapter(baskInSingleAdpter);
                    swingBottomInAnimationAdapterBaskInsingle.setAbsListView(mUserPersonalListView);
                    mUserPersonalListView.setAdapter(swingBottomInAnimationAdapterBaskInsingle);


                }
                baskInSingleAdpter.notifyDataSetChanged();
                handlers.sendEmptyMessageDelayed(0, 500);
            }
        } else {
            // aa is the response URL with "000" appended; it is handed to the IndianaRecord
            // adapter on every update.
            String aa = responseResult.getUrl() + "000";
            // Reads the record stored by the drawRecord branch, so that response must have arrived
            // before this one.
            if (personalCenterIndianaRecordVo.getDataList() == null) {
                listSizeNull();
            } else {
                isVisible();
                // When paging, the new items are added to mlistVo. On reload, mlistVo is replaced
                // by the response list, and settypes below passes the new list to the adapter.
                if (isLoding) {
                    mlistVo.addAll(personalCenterIndianaRecordVo.getDataList());
                } else {
                    mlistVo = personalCenterIndianaRecordVo.getDataList();
                }
                // The first display also fills the header avatar and nickname, and fixes
                // sum_pageIndianaRecord from this response.
                if (personalCenterIndianaRecordAdpter == null) {
                    Glide.with(this).load(personalCenterIndianaRecordVo.getSmall()).asBitmap().into(mUserPersonalImage);
                    mUserPersonalTextView.setText(personalCenterIndianaRecordVo.getNickname());
                    personalCenterIndianaRecordAdpter = new PersonalCenterIndianaRecordAdpter(this, mlistVo, user_id, aa);
                    sum_pageIndianaRecord = personalCenterIndianaRecordVo.getSum_page();
                    swingBottomInAnimationAdapterIndianRecird = new SwingBottomInAnimationAdapter(personalCenterIndianaRecordAdpter);
                    swingBottomInAnimationAdapterIndianRecird.setAbsListView(mUserPersonalListView);
                    mUserPersonalListView.setAdapter(swingBottomInAnimationAdapterIndianRecird);
                }
                personalCenterIndianaRecordAdpter.setaa(aa);
                personalCenterIndianaRecordAdpter.settypes(mlistVo);
                personalCenterIndianaRecordAdpter.notifyDataSetChanged();
                handlers.sendEmptyMessageDelayed(0, 500);
            }
        }
        super.dispatchResponseResult(responseResult);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        load = false;
        pullToRefreshLa = pullToRefreshLayout;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * user_id is null when the intent carries no such extra. Every use checks it with
     * TextUtils.isEmpty before adding uid.
     */
    public void getIntents() {
        user_id = getIntent().getStringExtra("user_id");
    }
}
