/*
 * Shows the user's top-up records in a paged pull-to-refresh list, or a placeholder fragment when
 * there are none. getRequestParams supplies the page and page size from mPage and mPageNum.
 * showContentView handles each reply: it replaces the list when mPage is 1 and appends otherwise.
 * Header pulls reset to page 1 and footer pulls move to the next page, each after a one-second
 * delay. onResume reloads from page 1 whenever the activity has been stopped since its last load.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.TopUpAdapter;
import com.valrabex.yiyuanduobao.info.presenter.TopUpPresenter;
import com.valrabex.yiyuanduobao.info.vo.TopUpResultVo;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值列表的activity，显示所有充值的信息
 */
public class TopUpListActivity extends MvpActivity<TopUpPresenter , TopUpResultVo> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

    /**
     * Set at the end of onCreate and cleared in onStop. The onResume that follows creation
     * therefore skips a second load, while a return to the screen after it was stopped reloads.
     */
    private boolean isLoadData;

    private TopUpAdapter adapter;
    @Bind(R.id.topUpLv)
    ListView        topLv;
    @Bind(R.id.topUpPull)
    PullToRefreshView topPull;

    /**
     * The page index starts at 1. A reply while it is 1 replaces the adapter's list, and any
     * higher value appends to it.
     */
    private int     mPage = 1;
    private int     mPageNum = 10;

    /**
     * Created with the activity, so the delayed refresh runnables run on the thread that
     * constructed it.
     */
    private Handler handler = new Handler();

    /**
     * Created on the first empty reply and added into fl_topUp. Later empty replies reuse it
     * through show.
     */
    private Fragment fragmentNullListing;
    private FragmentTransaction fragmentTransaction;

    @Bind(R.id.fl_topUp_content)
    FrameLayout     fl_topUp;
    @Bind(R.id.tvTopUp)
    TextView tvTopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topPull.setOnHeaderRefreshListener(this);
        topPull.setOnFooterRefreshListener(this);
        adapter = new TopUpAdapter(this);
        loadData();
        setTitle("充值记录");
        setMenuText("充值");
        setMenuTextColor(R.color.red666);
        setMenuTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopUpListActivity.this , TopPayActivity.class);
                startActivity(intent);
            }
        });

        // Set after the first loadData, so the immediately following onResume does not repeat the
        // load.
        isLoadData = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, after the menu opens TopPayActivity and the user comes back, onStop has
        // cleared the flag, so the list is fetched again from page 1.
        if (!isLoadData) {
            mPage = 1;
            loadData();
        }
    }

    public void onStop(){
        super.onStop();
        isLoadData = false;
    }

    @Override
    public void showContentView(String url, TopUpResultVo dataVo) {
         // Status 1 is treated as success. Any other status only toasts the server's info text and
         // leaves the views as they are.
         if (dataVo.getStatus() == 1) {//succeed
            if (dataVo.getListTopUp() != null && dataVo.getListTopUp().size() > 0) {
                if (mPage == 1) {
                    adapter.setList(dataVo.getListTopUp());
                    // Only the first page attaches the adapter to the list. Later pages just
                    // refresh the adapter that is already attached.
                    CommonUtil.setSwingListAdapter(adapter , topLv);
                } else {
                    adapter.addList(dataVo.getListTopUp());
                    adapter.notifyDataSetChanged();
                }
                // Loading more stays enabled while fewer rows are shown than the server's total.
                // For example, with sumNum 23 and pages of 10, the counts 10 and 20 keep it on,
                // and 23 after page 3 turns it off.
                if (adapter.getCount() < dataVo.getSumNum()) {
                    topPull.setEnablePullLoadMoreDataStatus(true);
                } else {
                    topPull.setEnablePullLoadMoreDataStatus(false);
                }
                fl_topUp.setVisibility(View.GONE);
                topPull.setVisibility(View.VISIBLE);
            }else{//the list is empty
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if(fragmentNullListing != null){
                    fragmentTransaction.hide(fragmentNullListing);
                }
                if(fragmentNullListing == null){
                    fragmentNullListing = new FragmentNullListing(5);
                    fragmentTransaction.add(R.id.fl_topUp_content, fragmentNullListing);
                }else{
                    fragmentTransaction.show(fragmentNullListing);
                }
                // commitAllowingStateLoss keeps the commit from throwing if the reply arrives
                // after the activity's state has been saved.
                fragmentTransaction.commitAllowingStateLoss();
                // The placeholder container and the pull list are swapped, so only one of them is
                // visible at a time.
                fl_topUp.setVisibility(View.VISIBLE);
                topPull.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showShort(dataVo.getInfo());
         }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        Map<String,String> map=new HashMap<>();
        map.put("page",String.valueOf(mPage));
        map.put("pagenum", String.valueOf(mPageNum));
        return map;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_topuplist;
    }


    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced only when the delayed runnable runs, not at the moment of
                // the pull.
                mPage++;
                loadData();
                topPull.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to page 1 makes the next reply replace the list instead of appending
                // to it.
                mPage = 1;
                loadData();
                topPull.onHeaderRefreshComplete();
            }
        }, 1000);
    }
}
