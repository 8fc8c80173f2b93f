/*
 * Shows the user's promotion team as a header with a member's name, phone and team counts, plus a
 * paged list of team members. onCreate requests both the info and page 1 of the list, and
 * dispatchResponseResult routes each reply by its request URL to fill the header or the list.
 * Choosing a member through selectDetail loads that member's sub-team by mobile number and sets
 * isBack. The back button reads isBack to return to the own team, and the list handler reads it to
 * hide the add menu. Refresh, load-more and drill-down all update mPage before they request.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.MyPromoteAdapter;
import com.valrabex.yiyuanduobao.info.presenter.PromotePresenter;
import com.valrabex.yiyuanduobao.info.vo.PromoteListVo;
import com.valrabex.yiyuanduobao.info.vo.PromoteVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPromoteActivity extends MvpActivity<PromotePresenter,PromoteVo> implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,MyPromoteAdapter.ISelectDetail{

    /**
     * True while a member's sub-team is shown; selectDetail sets it and each back press clears it.
     */
    private boolean isBack;
    private MyPromoteAdapter adapter;
    private int allCount;
    /**
     * Mobile of the member whose team is shown. It is null at start and empty after going back,
     * and refresh and load-more pass it so they stay on the team on screen.
     */
    private String mobile;
    private int mCount;
    private Intent intent;
    private Handler mHandler = new Handler();
    private  int mPage = 1;
    private int mPageNum = 10;
    /**
     * Passed unchanged as the second argument of every info and list request.
     */
    private int onlyNormal = 0;
    private List<PromoteListVo> mList = new ArrayList<>();
    @Bind(R.id.tvParentName)
    TextView tvParentName;
    @Bind(R.id.tvParentPhone)
    TextView tvParentPhone;
    @Bind(R.id.tvParentNum)
    TextView tvParentNum;
    @Bind(R.id.promotePull)
    PullToRefreshView promotePull;
    @Bind(R.id.promoteLv)
    ListView promoteLv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MyPromoteAdapter(this);
        adapter.setPresenter(presenter);
        adapter.setiSelectDetail(this);
        // Registering here pairs with the unregister in onDestroy, so String events reach
        // onEventMainThread only while this screen exists.
        EventBus.getDefault().register(this);

        // Reused for each tap of the add menu; the title extra is copied from the intent that
        // started this screen.
        intent = new Intent(this,RoleCheckPhoneActivity.class);
        loadData();
        presenter.getPromoteInfo(null,onlyNormal);
        presenter.getPromoteList(null,onlyNormal,mPage,mPageNum);
        promotePull.setOnHeaderRefreshListener(this);
        promotePull.setOnFooterRefreshListener(this);
        setMenuText("添加");
        setMenuTextColor(R.color.main_btn);
        setMenuTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("title",getIntent().getStringExtra("title"));
                startActivity(intent);
            }
        });

        // While a member's sub-team is shown, back returns to the own team instead of closing
        setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBack) {
                    mobile = "";
                    mPage = 1;
                    presenter.getPromoteInfo(null,onlyNormal);
                    presenter.getPromoteList(null,onlyNormal,mPage,mPageNum);
                    setMenuText("添加");
                } else{
                    finish();
                }
                // Cleared after either branch, so a second back press closes the screen.
                isBack = false;
            }
        });


    }
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        PromoteVo promoteVo = (PromoteVo) responseResult.getDataVo();
        // Both URL checks run on every reply: the info URL fills the header and the list URL fills
        // the list.
        if(responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getPromoteInfo))){
            if(promoteVo.getStatus() == 1){
                tvParentName.setText(promoteVo.getMyPromoteInfo().getNickname());
                tvParentPhone.setText(promoteVo.getMyPromoteInfo().getMobileShowStr());
                // The header joins the direct-team total and the overall total; for example, 3 and
                // 12 give 团队小计3人  总计12人.
                tvParentNum.setText("团队小计" + promoteVo.getMyPromoteInfo().getDirectRelationTotal() + "人  总计" + promoteVo.getMyPromoteInfo().getAllRelationTotal() + "人");
                setTitle(promoteVo.getMyPromoteInfo().getBarTitle());
                mCount = promoteVo.getMyPromoteInfo().getDirectRelationTotal();
                allCount = promoteVo.getMyPromoteInfo().getAllRelationTotal();

            } else{
                // A failed reply shows the server's message, or a generic text when that message
                // is empty.
                if(TextUtils.isEmpty(promoteVo.getInfo())) {
                    ToastUtil.showShort("数据请求失败");
                } else{
                    ToastUtil.showShort(promoteVo.getInfo());
                }
            }
        }
        if(responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getPromoteList))){
            if(promoteVo.getStatus() == 1){
                // The add menu is hidden while a sub-team is shown, and the back handler sets its
                // text again.
                if(isBack){
                    hideMentText();
                }
                if(promoteVo.getPromoteList() != null && promoteVo.getPromoteList().size() > 0){
                    mList = promoteVo.getPromoteList();
                    if(mPage == 1) {
                        adapter.setList(mList);
                    } else{
                        adapter.addList(mList);
                        adapter.notifyDataSetChanged();
                    }
                } else{
                    // An empty or null first page resets the adapter to the last non-empty page kept
                    // in mList; when paging past the end the loaded rows stay.
                    if(mPage == 1) {
                        adapter.setList(mList);
                    }
                }

                // Only page 1 reattaches the adapter; later pages append rows and only notify.
                if(mPage == 1) {
                    promoteLv.setAdapter(adapter);
                }

            } else{
                if(TextUtils.isEmpty(promoteVo.getInfo())) {
                    ToastUtil.showShort("数据请求失败");
                } else{
                    ToastUtil.showShort(promoteVo.getInfo());
                }
            }
        }
    }


    @Override
    public void showContentView(String url, PromoteVo dataVo) {

    }

    @Override
    public void onError(LoadResult errorResult) {
        super.onError(errorResult);
        // Ends the loading state that selectDetail starts with onLoading, so a failed request does
        // not leave it shown.
        onStopLoading();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_mypromotelist;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // mPage advances before the request and the current mobile is kept, so load-more
                // stays on the team shown.
                mPage++;
                presenter.getPromoteList(mobile,onlyNormal,mPage,mPageNum);
                // Completion is signalled right after the request is sent, not when the reply
                // arrives.
                promotePull.onFooterRefreshComplete();
            }
        }, 1000);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Header refresh reloads only the list, not the header info.
                mPage = 1;
                presenter.getPromoteList(mobile,onlyNormal,mPage,mPageNum);
                promotePull.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void selectDetail() {
        mPage = 1;
        isBack = true;
        onLoading();
        // The member row comes from the adapter's stored position, so the adapter must hold the
        // tapped row's position when it calls back.
        mobile = adapter.getList().get(adapter.getPosition()).getMobile();
        presenter.getPromoteInfo(mobile,onlyNormal);
        presenter.getPromoteList(mobile,onlyNormal,mPage,mPageNum);
    }

    // Any posted String event closes this screen
    public void onEventMainThread(String killPromote) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
