/*
 * Shows the user's withdrawal records in a paged pull-to-refresh list. Requests go straight to the
 * presenter's getWithdarwalList with mPage and mPageNum, and each reply is handled in
 * dispatchResponseResult after the base class has processed it. Header pulls reload page 1 and
 * footer pulls fetch the next page, each after a half-second delay.
 */
package com.valrabex.yiyuanduobao.info;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.WithdrawalAdapter;
import com.valrabex.yiyuanduobao.info.presenter.ExchangePresenter;
import com.valrabex.yiyuanduobao.info.vo.WithdrawalRestultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

import java.util.Map;

/**
 * 提现列表的activity
 */
public class WithdrawalListActivity extends MvpActivity<ExchangePresenter, WithdrawalRestultVo>
        implements PullToRefreshView.OnHeaderRefreshListener , PullToRefreshView.OnFooterRefreshListener{

    private WithdrawalAdapter adapter;
    @Bind(R.id.withdrawalPull)
    PullToRefreshView         withdrawalPull;
    @Bind(R.id.withdrawalLv)
    ListView                  withdrawalLv;

    @Bind(R.id.tvWithdrawal)
    TextView tvWithdrawal;

    private Handler handler = new Handler();

    /**
     * The page index starts at 1. A reply while it is 1 replaces the list, and higher values
     * append.
     */
    private int     mPage = 1;
    private int     mPageNum = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page 1 is requested directly at creation, without going through a refresh listener.
        presenter.getWithdarwalList(mPage,mPageNum);
        adapter=new WithdrawalAdapter(this);
        setTitle("提现列表");

        withdrawalPull.setOnFooterRefreshListener(this);
        withdrawalPull.setOnHeaderRefreshListener(this);
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // The base handling runs first. The cast that follows expects every reply on this screen
        // to carry a WithdrawalRestultVo.
        super.dispatchResponseResult(responseResult);
        WithdrawalRestultVo vo= (WithdrawalRestultVo) responseResult.getDataVo();
        if(vo.getStatus()==1){
            // getCount acts both as the empty check and as the server's total. For example, with a
            // count of 15, page 1 shows 10 rows and keeps loading more enabled, and page 2 brings
            // the list to 15 and disables it.
            if(vo.getCount()>0){
                if (mPage == 1) {
                    adapter.setList(vo.getListWithdrawal());
                    CommonUtil.setSwingListAdapter(adapter , withdrawalLv);
                } else {
                    adapter.addList(vo.getListWithdrawal());
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getCount() < vo.getCount()) {
                    withdrawalPull.setEnablePullLoadMoreDataStatus(true);
                } else {
                    withdrawalPull.setEnablePullLoadMoreDataStatus(false);
                }
            }else {
                // With no records the empty-state text is shown. The list itself is left
                // untouched.
                tvWithdrawal.setVisibility(View.VISIBLE);
            }
        }else{
            // A non-1 status only toasts the server's info text.
            ToastUtil.showShort(vo.getInfo());
        }

    }

    @Override
    public void showContentView(String url, WithdrawalRestultVo dataVo) {

    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_withdrawallist;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced inside the delayed runnable, and the footer indicator is
                // closed right after the request is issued.
                mPage++;
                presenter.getWithdarwalList(mPage,mPageNum);
                withdrawalPull.onFooterRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to page 1 makes the reply replace the adapter's list.
                mPage = 1;
                presenter.getWithdarwalList(mPage,mPageNum);
                withdrawalPull.onHeaderRefreshComplete();
            }
        }, 500);
    }
}
