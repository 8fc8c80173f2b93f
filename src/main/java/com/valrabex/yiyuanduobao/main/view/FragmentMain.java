/*
 * Runs the home page: an ad pager, a one-line notice, the free goods list, a horizontal strip of
 * newly announced turns and a paged goods grid, each filled from server replies. onViewCreated
 * registers for EventBus strings and starts two loads. The main data lands in showContentView,
 * which also resets paging. Every other reply passes through dispatchResponseResult, chosen by its
 * request URL. mPage, totalCount and mLoadingMore are shared by onLoadMore, the getGood reply and
 * onError, so a failed page request can be rolled back. MainActivity's EventBus strings and
 * pull-to-refresh both reload the data, and the first logged-in event can also trigger the
 * start-up popup.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ResultsOfActivity;
import com.valrabex.yiyuanduobao.main.adapter.FreeGoodAdapter;
import com.valrabex.yiyuanduobao.main.adapter.MainGoodAdapter;
import com.valrabex.yiyuanduobao.main.adapter.MainRecyclerAdapter;
import com.valrabex.yiyuanduobao.main.adapter.MainViewPageAdapter;
import com.valrabex.yiyuanduobao.main.presenter.MainPresenter;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.main.vo.MessageVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.Constant;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 首页 广告、公告、0元购、最新揭晓、商品列表，以及搜索、分类、十元参与、免费参与的入口
 */
public class FragmentMain extends MvpFragment<MainPresenter, MainResultVo> implements PullToRefreshLayout.OnRefreshPullListener, MainRecyclerAdapter.OnItemRecyclerViewClickLitener {

    @Bind(R.id.main_refresh_view)
    PullToRefreshLayout mRefreshView;
    @Bind(R.id.main_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    @Bind(R.id.free_lv)
    ListView free_lv;
    @Bind(R.id.main_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.main_gv)
    GridView main_gv;

    /**
     * 0元购商品
     */
    private List<GoodListVo> mFreeList;
    private FreeGoodAdapter freeGoodAdapter;
    private MainGoodAdapter mainGoodAdapter;
    /**
     * 最新揭晓
     */
    private List<GoodListVo> mAnnouncedList;
    /**
     * 商品分页加载
     */
    private int mPage = 1;
    private int pageNum = 10;
    private int totalCount;
    private boolean mLoadingMore;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, and onViewCreated runs
        // again whenever the view is rebuilt while this instance lives, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshView.setOnRefreshPullListener(this);
        // The announced strip scrolls horizontally, and the RecyclerView needs its layout manager
        // before an adapter arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // These are two independent requests; the announced list is built only in the waiting
        // branch of dispatchResponseResult.
        loadData();
        getAnnounced();
    }

    /**
     * This always asks for page 1 with pageNum rows and never touches mPage, so refreshing the
     * strip leaves the grid's paging alone.
     */
    private void getAnnounced() {
        HashMap hashMap = new HashMap();
        hashMap.put("page", "1");
        hashMap.put("pageNum", String.valueOf(pageNum));
        presenter.getAnnouncedData(hashMap);
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void showContentView(String url, MainResultVo dataVo) {
        // A new adapter replaces the banner on every main reply, including each refresh.
        mViewPager.setAdapter(new MainViewPageAdapter(getActivity(), dataVo.getAdvertisingVo()));
        StringBuilder notice = new StringBuilder();
        if (dataVo.getMainMessageVo() != null) {
            for (MessageVo messageVo : dataVo.getMainMessageVo()) {
                // Every message is joined onto one line, e.g. two messages give "T1：C1  T2：C2  "
                // with a trailing gap; with no messages the notice is cleared.
                notice.append(messageVo.getTitle()).append("：").append(messageVo.getContent()).append("  ");
            }
        }
        tv_notice.setText(notice.toString());
        // A missing free list becomes an empty one, so the adapter and the later mFreeList.get
        // never see null.
        mFreeList = dataVo.getMainFreeGoodVo() != null ? dataVo.getMainFreeGoodVo() : new ArrayList<GoodListVo>();
        freeGoodAdapter = new FreeGoodAdapter(getActivity(), mFreeList);
        freeGoodAdapter.setPresenter(presenter);
        free_lv.setAdapter(freeGoodAdapter);
        // The countdowns of the free goods are measured against the server time asked for here.
        presenter.getGmTime();
        // The grid now holds only the first page again, so the next load-more asks for page 2.
        mPage = 1;
        // totalCount is the only bound onLoadMore checks against the adapter's row count.
        totalCount = dataVo.getMainGoodTotalCount();
        mainGoodAdapter = new MainGoodAdapter(getActivity(), dataVo.getMainGoodVos(), presenter);
        main_gv.setAdapter(mainGoodAdapter);
        mRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onError(LoadResult errorResult) {
        // The pull-down indicator is closed as failed for any error, including errors from a
        // load-more request.
        mRefreshView.refreshFinish(PullToRefreshLayout.FAIL);
        if (mLoadingMore) {
            mLoadingMore = false;
            // This undoes the increment made in onLoadMore so a retry asks for the same page; e.g.
            // mPage went 2→3, the request failed, and it is back to 2.
            mPage--;
            mRefreshView.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        MainResultVo resultVo = (MainResultVo) responseResult.getDataVo();
        String url = responseResult.getUrl();
        // Each URL is compared with the full request URL that CommonUtil.appendRequesturl builds,
        // and a reply enters at most one branch.
        if (url.equals(CommonUtil.appendRequesturl(R.string.getGmTime))) {
            // A server time that arrives before the first showContentView has no adapter to go to
            // and is dropped.
            if (freeGoodAdapter != null) {
                freeGoodAdapter.getGmTime(resultVo.getGmTime());
                freeGoodAdapter.notifyDataSetChanged();
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.getGood))) {
            // Cleared before anything else so that a later error does not roll back a page that
            // has already arrived.
            mLoadingMore = false;
            // An empty page arrives as null: nothing more to show.
            if (resultVo.getMainGoodVos() != null) {
                mainGoodAdapter.addList(resultVo.getMainGoodVos());
                mainGoodAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort("没有更多数据了!");
            }
            mRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.waiting))) {
            if (resultVo.getMainGoodVos() != null) {
                mAnnouncedList = resultVo.getMainGoodVos();
                MainRecyclerAdapter adapter = new MainRecyclerAdapter(getActivity(), mAnnouncedList);
                // The listener must be set before the rows are created.
                adapter.setOnItemClickLitener(this);
                mRecyclerView.setAdapter(adapter);
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.join))) {
            ToastUtil.showShort(resultVo.getInfo());
            // Only status 1 means the item joined the list; the toast with the server's text shows
            // in every case.
            if (resultVo.getStatus() == 1) {
                // The presenter has stored the server's list count.
                EventBus.getDefault().post("清单数量");
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.isOkFree))) {
            // The adapter records the tapped free item's position, and that position indexes the
            // mFreeList it was built from.
            GoodListVo goodListVo = mFreeList.get(freeGoodAdapter.getFreePosition());
            if (resultVo.getStatus() == 1) {
                presenter.freeListing(goodListVo.getProduct_id(), 1, goodListVo.getTurn_no(), 1);
            } else if (resultVo.getStatus() == -1) {
                EventBus.getDefault().post("登录首页免费");
            } else if (resultVo.getStatus() == -11) {
                // Status -11 means the invite threshold is not reached; e.g. required_experience 3
                // shows "还需累计邀请3人注册".
                ToastUtil.showLong("还需累计邀请" + resultVo.getRequired_experience() + "人注册");
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.freeListing))) {
            if (resultVo.getStatus() == 1) {
                Intent intent = new Intent(getActivity(), ResultsOfActivity.class);
                intent.putExtra("order_no", resultVo.getOrder_no());
                startActivity(intent);
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.getStartAdvertising))) {
            if (resultVo.getStatus() == 1) {
                // Only status 1 shows the popup, with the server's info as its text.
                showStartAdvertising(resultVo.getInfo());
            }
        }
    }

    /**
     * 首页弹窗: shown once per start; "不再提示" tells the server not to show it again.
     */
    private void showStartAdvertising(String info) {
        // The positive button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(info)
                .setPositiveButton("知道了", null)
                .setNegativeButton("不再提示", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting the flag locally stops the popup from being requested again
                        // during this run, on top of the server call below.
                        MainApplication.getInstance().getUserInfoVo().setForever_no_tag(true);
                        presenter.isShowMain(1);
                    }
                })
                .show();
    }

    /**
     * MainActivity posts "首页弹窗" (logged in) or "首页刷新" each time the home tab is chosen.
     */
    public void onEventMainThread(String str) {
        // Both strings reload the main data and the announced strip, the same as a pull-down.
        if ("首页弹窗".equals(str) || "首页刷新".equals(str)) {
            noLoadData();
            getAnnounced();
        }
        // Constant.isFirstMain is static and is cleared before the request, so choosing the tab
        // again in the same run never asks for the popup a second time.
        if ("首页弹窗".equals(str) && Constant.isFirstMain
                && !MainApplication.getInstance().getUserInfoVo().isForever_no_tag()) {
            Constant.isFirstMain = false;
            presenter.getStartAdvertising();
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_classify, R.id.tv_ten, R.id.tv_free})
    void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_classify:
                startActivity(new Intent(getActivity(), ClassifyActivity.class));
                break;
            case R.id.tv_ten:
                intent = new Intent(getActivity(), TenGoodPhoneActivity.class);
                intent.putExtra("cate_id", 0);
                intent.putExtra("type", 2);
                intent.putExtra("title", "十元参与");
                startActivity(intent);
                break;
            case R.id.tv_free:
                intent = new Intent(getActivity(), TenGoodPhoneActivity.class);
                intent.putExtra("cate_id", 0);
                intent.putExtra("type", 3);
                intent.putExtra("title", "免费参与");
                startActivity(intent);
                break;
        }
    }

    /**
     * 最新揭晓的商品
     */
    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mAnnouncedList, the same list the current strip adapter was built
        // from.
        Intent intent = new Intent(getActivity(), GoodsDetilsActivity.class);
        intent.putExtra("product_id", mAnnouncedList.get(position).getProduct_id());
        intent.putExtra("turn_no", mAnnouncedList.get(position).getTurn_no());
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        noLoadData();
        getAnnounced();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Nothing is requested before the first main reply has created the grid adapter, or once
        // every row is shown; e.g. 20 of 25 shown asks for page 3.
        if (mainGoodAdapter != null && mainGoodAdapter.getCount() < totalCount) {
            mPage++;
            // Set before the request so onError knows to roll mPage back.
            mLoadingMore = true;
            // 全部商品 (cate_id 0, type 4), the list the home page shows the first page of.
            presenter.getMainFootGood(0, 4, 0, 0, mPage, pageNum, 0);
        } else {
            ToastUtil.showShort("没有更多数据了!");
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onViewCreated; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
