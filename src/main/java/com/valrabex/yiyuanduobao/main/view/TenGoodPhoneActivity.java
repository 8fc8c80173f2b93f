/*
 * Shows one paged goods list whose source is picked by the Intent extras: free participation (type
 * 3) comes from its own request, and every other type comes from the goods request filtered by
 * cate_id. onCreate asks for the server time and the first page together. Replies are routed by
 * URL in dispatchResponseResult. A load-more request goes out for the next page, but mPage only
 * moves once that page arrives, tracked by loadMorePending. The free-join flow (isOkFree, then
 * freeListing, then the result screen) works as on the home page.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ResultsOfActivity;
import com.valrabex.yiyuanduobao.main.adapter.GoodListAdapter;
import com.valrabex.yiyuanduobao.main.presenter.MainPresenter;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * @desc: 商品列表 十元参与(type 2)、免费参与(type 3)、全部商品/分类商品(type 4, cate_id)
 */
public class TenGoodPhoneActivity extends MvpActivity<MainPresenter, MainResultVo> implements PullToRefreshLayout.OnRefreshPullListener {

    @Bind(R.id.ten_lv)
    ListView lv;
    @Bind(R.id.rel_pull)
    PullToRefreshLayout rel_pull;

    /**
     * 分类id，0 为全部商品
     */
    private int cate_id;
    /**
     * 列表类型 2 十元参与 3 免费参与 4 全部商品/分类
     */
    private int type;
    private GoodListAdapter adapter;
    /**
     * 分页加载
     */
    private int mPage = 1;
    private int pageNum = 10;
    /**
     * 商品总数
     */
    private int totalCount;
    private boolean hasGmTime;
    /**
     * 加载更多的请求已发出，成功返回后才翻页
     */
    private boolean loadMorePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to cate_id 0 and type 4, which is the full goods list.
        cate_id = getIntent().getIntExtra("cate_id", 0);
        type = getIntent().getIntExtra("type", 4);
        setTitle(getIntent().getStringExtra("title"));
        // The adapter starts without rows; the first goods reply fills it through setList.
        adapter = new GoodListAdapter(this, null, type, presenter);
        adapter.setMethod(this);
        lv.setAdapter(adapter);
        rel_pull.setOnRefreshPullListener(this);
        // The loading view stays up until the first reply of any kind, which calls onStopLoading.
        onLoading();
        presenter.getGmTime();
        getGood();
    }

    /**
     * 免费参与的列表来自 getFreeGood，其余来自 getGood
     */
    private void getGood() {
        // Only type 3 uses the free-goods request; types 2 and 4 differ only in the type they
        // send.
        if (type == 3) {
            presenter.getFreeGoods(mPage, pageNum);
        } else {
            presenter.getMainFootGood(cate_id, type, 0, 0, mPage, pageNum, 0);
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_ten_good_phone;
    }

    @Override
    public void showContentView(String url, MainResultVo dataVo) {
    }

    @Override
    public void onError(LoadResult errorResult) {
        // An error only closes the pull-down indicator; the list, mPage and loadMorePending are
        // left as they were.
        rel_pull.refreshFinish(PullToRefreshLayout.FAIL);
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        MainResultVo resultVo = (MainResultVo) responseResult.getDataVo();
        String url = responseResult.getUrl();
        // Type 3's own page replies also arrive on this URL, so it is excluded here and handled as
        // a normal page below.
        if (type != 3 && url.equals(CommonUtil.appendRequesturl(R.string.getFreeGood))) {
            // A countdown that ended asks for the free list; this list reloads its own first page.
            mPage = 1;
            loadMorePending = false;
            getGood();
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.getGood)) || url.equals(CommonUtil.appendRequesturl(R.string.getFreeGood))) {
            // The total is refreshed from every page, so onLoadMore always compares against the
            // latest count.
            totalCount = resultVo.getMainGoodTotalCount();
            if (loadMorePending) {
                loadMorePending = false;
                // This is where a load-more takes effect, e.g. mPage 1 with the request pending
                // becomes 2 before the rows are appended.
                mPage++;
            }
            // Page 1 (first load, pull down, or a countdown that ended) replaces the rows; an
            // empty page arrives as null.
            if (mPage == 1) {
                adapter.setList(resultVo.getMainGoodVos() != null ? resultVo.getMainGoodVos() : new ArrayList<GoodListVo>());
            } else if (resultVo.getMainGoodVos() != null) {
                adapter.addList(resultVo.getMainGoodVos());
            }
            adapter.notifyDataSetChanged();
            rel_pull.refreshFinish(PullToRefreshLayout.SUCCEED);
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.getGmTime))) {
            // The server time is handed over on every reply.
            adapter.getGmTime(resultVo.getGmTime());
            // Rows drawn before the first server time counted from 0; later times (asked every
            // second by the countdowns) only serve the next bind.
            if (!hasGmTime) {
                hasGmTime = true;
                adapter.notifyDataSetChanged();
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.join))) {
            ToastUtil.showShort(resultVo.getInfo());
            if (resultVo.getStatus() == 1) {
                EventBus.getDefault().post("清单数量");
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.isOkFree))) {
            // adapter.getPosition is the row tapped for the free join, taken from the adapter's
            // current list.
            GoodListVo goodListVo = adapter.getList().get(adapter.getPosition());
            if (resultVo.getStatus() == 1) {
                presenter.freeListing(goodListVo.getProduct_id(), 1, goodListVo.getTurn_no(), 1);
            } else if (resultVo.getStatus() == -1) {
                EventBus.getDefault().post("登录免费");
                // The login request goes to the home screen, and this list is closed.
                finish();
            } else if (resultVo.getStatus() == -11) {
                ToastUtil.showLong("还需累计邀请" + resultVo.getRequired_experience() + "人注册");
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        } else if (url.equals(CommonUtil.appendRequesturl(R.string.freeListing))) {
            if (resultVo.getStatus() == 1) {
                Intent intent = new Intent(this, ResultsOfActivity.class);
                intent.putExtra("order_no", resultVo.getOrder_no());
                startActivity(intent);
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        }
        // Every reply, whatever its URL, hides the loading view.
        onStopLoading();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Cancels any pending load-more, so a late reply is treated as page 1 and replaces the
        // rows.
        mPage = 1;
        loadMorePending = false;
        getGood();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (adapter.getCount() < totalCount) {
            // The request goes out for the next page while mPage goes straight back; e.g. 10 of 25
            // shown, page 2 is requested, and mPage stays 1 until the reply arrives.
            mPage++;
            getGood();
            mPage--;
            loadMorePending = true;
        } else {
            ToastUtil.showShort("没有更多数据了!");
        }
        // The indicator closes at once; the rows come later through dispatchResponseResult.
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
