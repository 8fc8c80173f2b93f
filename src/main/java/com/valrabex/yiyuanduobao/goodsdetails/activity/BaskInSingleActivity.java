/*
 * Shows a paged, pull-to-refresh list fetched through the presenter. The request parameters live
 * in one shared map that holds the page, the type and, when the intent carries one, a product id.
 * Each result comes back through dispatchResponseResult, which fills or updates the list adapter
 * or swaps in an empty-state fragment. Scrolling near the end of the loaded rows and pulling to
 * refresh both post a message to the handler, which either asks for the next page or resets to
 * page 1. The load flag tells the handler which of these two actions to take.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.BaskInSingleAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.BaskInSingleVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.BaskInSinglePresenter;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.listing.adapter.ListingAdapter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter.SwingBottomInAnimationAdapter;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaskInSingleActivity extends MvpActivity<BaskInSinglePresenter,BaskInSingleVo>
        implements PullToRefreshLayout.OnRefreshPullListener,ListingAdapter.OnItemRecyclerViewClickLitener{

    /*晒单分享*/
    @Bind(R.id.bask_in_single_refresh_view)
    PullToRefreshLayout mBaskSingleRefreshView;
    @Bind(R.id.bask_in_single_content_view)
    PullableListView mBaskSingleContentView;
    private BaskInSingleAdpter baskInSingleAdpter;
    private BaskInSingleVo mBaskInsingLeVo;
    /**
     * Gate for scroll-triggered loading: onScroll clears it when a load starts and a response sets
     * it again, so scrolling fires at most one request per response.
     */
    private boolean loading = true;
    List<String> mListImg;
    @Bind(R.id.ll_loading)
    LinearLayout mLLLoading;
    @Bind(R.id.bask_in_single_null)
    LinearLayout mBaskInSinglenull;
    private String product_id = "";
    private HashMap hashMap;
    private ListingAdapter adapter;
    /**
     * Number of pages, set once from the first non-empty response; handleMessage stops requesting
     * pages above it.
     */
    private int count;
    private List<Recommond> recommondList = new ArrayList<>();

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // then.
        mBaskSingleRefreshView.setLading(false);
        setTitle("晒单分享");
        // Built before the first getDate call; handleMessage later rewrites only the page entry of
        // this same map.
        hashMap = new HashMap();
        hashMap.put("page",String.valueOf(page));
        hashMap.put("type","2");
        if(!TextUtils.isEmpty(getIntent().getStringExtra("product_id"))){
            product_id = getIntent().getStringExtra("product_id");
            hashMap.put("id",product_id);
        }
        presenter.getDate(hashMap);
        mBaskSingleRefreshView.setOnRefreshPullListener(this);
        findView();
    }

    @Override
    public int getViewLayout() {
        return R.layout.bask_in_single_antivity;
    }

    @Override
    public void showContentView(String url, BaskInSingleVo dataVo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private SwingBottomInAnimationAdapter swingBottomInAnimationAdapter;

    private void setBaskInSingleAdpterDate(BaskInSingleVo mBaskInsingLeVo) {
        // Re-arms scroll loading and hides the footer loading bar on every response, including an
        // empty one.
        loading = true;
        mLLLoading.setVisibility(View.GONE);
        showsLoadingDialog = false;
        // An empty list adds the FragmentNullListing placeholder to the empty container and hides
        // the refreshable list.
        if(mBaskInsingLeVo.getBaskInSingleVos().size() == 0){
            mBaskInSinglenull.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragmentListing = new FragmentNullListing(2);
            fragmentTransaction.add(R.id.bask_in_single_null, fragmentListing);
            fragmentTransaction.show(fragmentListing);
            fragmentTransaction.commitAllowingStateLoss();
            mBaskSingleRefreshView.setVisibility(View.GONE);
        }else {
            // Only the first non-empty response builds the adapter, wraps it in the swing-in
            // animation adapter and attaches it to the list; later responses reuse that adapter.
            if(baskInSingleAdpter ==null){
                // Pages of 10, rounded up, give the page limit checked in handleMessage. For
                // example, a count of 25 gives 3.
                count = (mBaskInsingLeVo.getCount() + 9)/10;
                baskInSingleAdpter = new BaskInSingleAdpter(this, mBaskInsingLeVo.getBaskInSingleVos());
                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(baskInSingleAdpter);
                swingBottomInAnimationAdapter.setAbsListView(mBaskSingleContentView);
                mBaskSingleContentView.setAdapter(swingBottomInAnimationAdapter);
            }else {
                // A page-1 response, such as the one after a pull to refresh, goes through
                // setLists; responses for later pages go through setList.
                if (page != 1) {
                    baskInSingleAdpter.setList(mBaskInsingLeVo.getBaskInSingleVos());
                } else {
                    baskInSingleAdpter.setLists(mBaskInsingLeVo.getBaskInSingleVos());
                }
            }
            baskInSingleAdpter.notifyDataSetChanged();
        }
    }
    @Override
    public void dispatchResponseResult(ResponseResult result) {
        // Only responses whose URL matches the allBaskList request update the list, but every
        // result still goes on to the superclass afterwards.
        if(result.getUrl().equals(CommonUtil.appendRequesturl(R.string.allBaskList))){
            mBaskInsingLeVo = (BaskInSingleVo) result.getDataVo();
            setBaskInSingleAdpterDate(mBaskInsingLeVo);
        }
        super.dispatchResponseResult(result);
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    private void findView() {
        mBaskSingleContentView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The trigger point moves with the page: on page 1 it fires once the first visible
                // row index passes 3, and on page 2 once it passes 13.
                if(firstVisibleItem > (page* 10) -7) {
                    Log.i("zhbtrue", "visibleItemCount//=>6" + visibleItemCount + loading);
                    if (loading) {
                        Log.i("zhbtrue", "visibleItemCount//=true=" + visibleItemCount);
                        loadingTwo();
                        loading = false;
                    }
                }
                Log.i("zhb","visibleItemCount//="+ visibleItemCount
                        +"firstVisibleItem////="+firstVisibleItem+"totalItemCount////=="+totalItemCount);
            }
        });
    }

    private void loadingTwo(){
        mLLLoading.setVisibility(View.VISIBLE);
        load = true;
        // Setting load to true makes the handler fetch the next page after this short delay.
        handler.sendEmptyMessageDelayed(0,10);
    }
    private PullToRefreshLayout pullToRefreshLa;
    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Kept so handleMessage can finish the refresh animation on this layout later.
        pullToRefreshLa = pullToRefreshLayout;
        load = false;
        handler.sendEmptyMessageDelayed(0,1000);

    }

    private boolean load =true;

    /**
     * 加载
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(load){
                // The page is increased before the check. With a count of 3, pages 2 and 3 are
                // requested, and the third attempt shows the no-more-data toast.
                page++;
                if(page <=count) {
                    hashMap.put("page", String.valueOf(page));
                    presenter.getDate(hashMap);
                }else{
                    ToastUtil.showLong("没有更多数据了!");
                    mLLLoading.setVisibility(View.GONE);
                }
            }else{
                // A refresh restarts from page 1 and reports success at once, without waiting for
                // the request's response.
                page = 1;
                hashMap.put("page", String.valueOf(page));
                presenter.getDate(hashMap);
                pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    };
    /**
     * 点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Opens the goods detail screen with the product id and turn number of the recommendation
        // at the clicked position.
        Intent intent = new Intent(this,GoodsDetilsActivity.class);
        intent.putExtra("product_id",recommondList.get(position).getProduct_id());
        intent.putExtra("turn_no",recommondList.get(position).getTurn_no());
        startActivity(intent);
    }

}
