/*
 * Shows a paged list of past results for one product, chosen by the product_id and type passed in
 * the Intent. Page 1 is requested in onCreate. Scrolling near the end of the loaded rows, or
 * pulling to refresh, posts a message to a Handler, which uses the load flag to choose between
 * fetching the next page and reloading page 1. Replies come back in dispatchResponseResult. There,
 * a first non-empty page creates the adapter, and later pages go to it, with page 1 handled apart
 * from the rest. An empty page shows an empty-state fragment instead.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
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
import com.valrabex.yiyuanduobao.goodsdetails.adpter.ToPhaseOutAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ToPhaseOutVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.ToPhaseOutPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.listing.adapter.ListingAdapter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToPhaseOutActivity extends
        MvpActivity<ToPhaseOutPresenter, ToPhaseOutVo> implements PullToRefreshLayout.OnRefreshPullListener, ListingAdapter.OnItemRecyclerViewClickLitener {


    @Bind(R.id.tophase_list)
    PullableListView mTopHaseListView;
    @Bind(R.id.tiogase_refresh_view)
    PullToRefreshLayout mTiogeseRefreShView;
    @Bind(R.id.tophase_null)
    LinearLayout mTophaseNull;
    private String product_id;
    private ToPhaseOutAdpter toPhaseOutAdpter;
    private List<ToPhaseOutVo> mToPhaseOutVoList;
    private String mType;
    private List<Recommond> recommondList = new ArrayList<>();
    /**
     * This holds the page most recently requested. It rises by one for each load-more and goes
     * back to 1 on a refresh.
     */
    private int cur_pag = 1;
    private HashMap hashMap = new HashMap<>();
    /**
     * The Handler reads this to choose between load-more (true, set by loadingTwo) and refresh
     * (false, set by onRefresh).
     */
    private boolean load = true;
    private PullToRefreshLayout pullToRefreshLa;
    private ListingAdapter adapter;
    /**
     * This lets only one load-more start per reply. The scroll listener clears it after calling
     * loadingTwo, and dispatchResponseResult sets it again.
     */
    private boolean loading = true;
    List<String> mListImg;
    @Bind(R.id.ll_loading)
    LinearLayout mLLLoading;
    /**
     * Taken from the page info of each history reply. It stays 0 until the first reply, so a
     * load-more before then finds no more pages.
     */
    private int sum_page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product_id = getIntent().getStringExtra("product_id");
        mType = getIntent().getStringExtra("type");
        setTitle("往期揭晓");
        mTiogeseRefreShView.setOnRefreshPullListener(this);
        mTiogeseRefreShView.setLading(false);
        hashMap.put("goods_id", product_id);
        hashMap.put("type", mType);
        hashMap.put("cur_page", String.valueOf(cur_pag));
        // The initial request is sent before findView attaches the scroll listener.
        presenter.getDateTwo(hashMap);
        findView();

    }


    @Override
    public int getViewLayout() {
        return R.layout.tophase_out_activity;
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    private void findView() {

        mTopHaseListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

                /*
                 * firstVisibleItem  当前能看见的第一个列表项ID（从0开始）
                 * visibleItemCount 当前能看见的列表项个数（小半个也算）
                 * totalItemCount 列表项共数
                 */

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Load-more starts once the first visible row index passes cur_pag*10-7. For
                // example, on page 1 it starts at index 4, and on page 2 at index 14.
                if (firstVisibleItem > ((cur_pag * 10) - 7)) {
                    Log.i("zhbtrue", "visibleItemCount//=>6" + visibleItemCount + loading);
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
     * Both load-more and refresh send message 0, so the branch is chosen by the load flag at the
     * time the message is handled, not by the message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (load) {
                cur_pag = cur_pag + 1;

                // With sum_page 2 and cur_pag 2, the counter goes to 3 and the toast is shown. No
                // request is sent, so loading stays false until another reply arrives, for example
                // after a refresh.
                if (cur_pag <= sum_page) {

                    hashMap = new HashMap<>();
                    hashMap.put("goods_id", product_id);
                    hashMap.put("type", mType);
                    hashMap.put("cur_page", String.valueOf(cur_pag));
                    presenter.getDateTwo(hashMap);
                } else {
                    ToastUtil.showLong("没有更多数据了");
                    mLLLoading.setVisibility(View.GONE);
                }
            } else {
                cur_pag = 1;
                hashMap = new HashMap<>();
                hashMap.put("goods_id", product_id);
                hashMap.put("type", mType);
                hashMap.put("cur_page", String.valueOf(cur_pag));
                presenter.getDateTwo(hashMap);
                // The refresh indicator is closed right after the page-1 request is sent, without
                // waiting for the reply.
                pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    };

    /**
     * The 10 ms delay puts the page request after the current scroll callback. The footer shows
     * until the reply arrives or the Handler finds no more pages.
     */
    private void loadingTwo() {
        load = true;
        handler.sendEmptyMessageDelayed(0, 10);
        mLLLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView(String url, ToPhaseOutVo dataVo) {

    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // Every reply, whatever its URL, allows the next load-more and hides the loading footer.
        loading = true;
        mLLLoading.setVisibility(View.GONE);
        showsLoadingDialog = false;
        // Only the history reply is handled here. A recommond reply skips this block and goes
        // straight to the superclass.
        if (!responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.recommond))
                && responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.histories))) {
            ToPhaseOutVo toPhaseOutVo = (ToPhaseOutVo) responseResult.getDataVo();
            sum_page = toPhaseOutVo.getPageInfo().getSum_page();
            mToPhaseOutVoList = toPhaseOutVo.getToPhaseOutVoList();
            // An empty page puts the empty-state fragment into the tophase_null container and
            // hides the list. It then calls presenter.getDate and posts FirstEvent(100).
            if (mToPhaseOutVoList.size() == 0) {
                mTophaseNull.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = new FragmentNullListing(1);
                fragmentTransaction.add(R.id.tophase_null, fragment);
                fragmentTransaction.show(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                mTopHaseListView.setVisibility(View.GONE);
                presenter.getDate();
                EventBus.getDefault().post(new FirstEvent(100));
            } else {
                if (toPhaseOutAdpter == null) {
                    toPhaseOutAdpter = new ToPhaseOutAdpter(this, toPhaseOutVo.getToPhaseOutVoList(), product_id);
                    mTopHaseListView.setAdapter(toPhaseOutAdpter);
                } else {   //根据cur_pag判断是从底部还是顶部实现区分
                    // After a refresh cur_pag is 1, so the list goes through setList2. Later pages
                    // go through setList. Both are followed by notifyDataSetChanged.
                    if (cur_pag == 1) {
                        toPhaseOutAdpter.setList2(toPhaseOutVo.getToPhaseOutVoList());
                    } else {
                        toPhaseOutAdpter.setList(toPhaseOutVo.getToPhaseOutVoList());
                    }
                    toPhaseOutAdpter.notifyDataSetChanged();
                }
            }
        }
        super.dispatchResponseResult(responseResult);
    }

    /**
     * This sets load to false and keeps the layout so the Handler can end its refresh animation.
     * The reload starts after 1 s.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        load = false;
        pullToRefreshLa = pullToRefreshLayout;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * The list gets more rows through the scroll listener, not through this callback.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Opens the goods detail screen for the entry at this position in recommondList, passing its
     * product id and turn number.
     */
    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(this, GoodsDetilsActivity.class);
        intent.putExtra("product_id", recommondList.get(position).getProduct_id());
        intent.putExtra("turn_no", recommondList.get(position).getTurn_no());
        startActivity(intent);
    }
}
