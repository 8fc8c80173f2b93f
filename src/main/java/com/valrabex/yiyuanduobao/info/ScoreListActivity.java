/*
 * Shows a paged list of point records under a fixed header that holds the current balance and the
 * accumulated total. The query state is kept in the shared fields mPage, type and uid. The filter
 * popup, item clicks, the back button and both pull-to-refresh gestures each set that state and
 * then call loadData or noLoadData, and getRequestParams turns it into request parameters.
 * showContentView handles each response: on page 1 it replaces the list and the header total, and
 * on later pages it appends rows until the adapter's count reaches the count the server reported.
 * showNum records the chosen filter so the popup can mark it each time it is rebuilt.
 */
package com.valrabex.yiyuanduobao.info;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.ScoreAdapter;
import com.valrabex.yiyuanduobao.info.presenter.ScorePresenter;
import com.valrabex.yiyuanduobao.info.vo.ScoreResultVo;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:  积分明细列表
 */
public class ScoreListActivity extends MvpActivity<ScorePresenter, ScoreResultVo> implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, ScoreAdapter.IScoreOnClick {

    /**
     * These fields are package-visible because ScoreListActivity$$ViewBinder assigns them
     * directly. Making them private would break that binder.
     */
    @Bind(R.id.scoreLv)
    ListView scoreLv;
    @Bind(R.id.scoreView)
    PullToRefreshView scoreView;
    @Bind(R.id.tvScoreAmount)
    TextView tvScoreAmount;
    @Bind(R.id.tvScoreSum)
    TextView tvScoreSum;

    /**
     * These four images are looked up again from each newly inflated popup, so they always refer
     * to the latest popup.
     */
    ImageView imgSynthesis;
    ImageView imgWithdrawal;
    ImageView imgExchange;
    ImageView imgObtain;

    private ScoreAdapter adapter;
    /**
     * One-based page number sent as "page". Every action that starts a new list resets it to 1.
     */
    private int mPage = 1;
    private int mPageNum = 10;
    /**
     * Total record count taken from the page-1 response. Later pages use it to decide whether to
     * append.
     */
    private int mCount;
    private Handler handler = new Handler();
    private PopupWindow popupWindow;
    /**
     * One builder is reused for both header lines. It is cleared with setLength(0) after each use
     * so the next text starts empty.
     */
    private StringBuilder score = new StringBuilder();
    /**
     * type holds the filter code ("e", "w" or "g"), or null for all records. When uid is
     * non-empty, the list is limited to that one user.
     */
    private String type, uid;
    /**
     * Index of the selected filter: 1 combined, 2 withdrawal, 3 exchange, 4 obtained.
     */
    private int showNum = 1;
    /**
     * True while one user's records are shown. In that state the back button returns to the full
     * list instead of finishing.
     */
    private boolean isBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分明细");
        adapter = new ScoreAdapter(this);
        adapter.setiScoreOnClick(this);
        scoreView.setOnHeaderRefreshListener(this);
        scoreView.setOnFooterRefreshListener(this);

        //顶部固定栏显示积分余额
        score.append("积分余额: ");
        // Only the balance value sits inside the font tag, so Html.fromHtml colours the number but
        // not the label.
        score.append("<font color=\"#333333\">");
        score.append(MainApplication.getInstance().getUserInfoVo().getPoint());
        score.append("</font>");
        tvScoreAmount.setText(Html.fromHtml(score.toString()));
        // The clear is required because showContentView appends to the same builder.
        score.setLength(0);
        //加载数据
        loadData();
        //筛选
        setMenuText("筛选");
        setMenuTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on every tap, and the current showNum is passed in so the
                // active filter gets its mark.
                initPopuptWindow(showNum);
                popupWindow.showAsDropDown(menuView);
            }
        });
        setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //这里判断,是否显示某一个用户具体的交易明细。
                if (isBack) {  //如果是,则再加载全部的
                    // Leaving a per-user view keeps the current type filter and reloads the full
                    // list from page 1.
                    uid = "";
                    mPage = 1;
                    loadData();
                } else { //如果不是,则退出当前Activity
                    finish();
                }
                isBack = false;
            }
        });
    }

    /**
     * 每个item的回调点击
     *
     * @param position item的position
     */
    @Override
    public void onScoreItemClick(int position) {
        //加载某个用户的详细记录。
        //请求附带参数用户的uid
        //初始化成第一页。
        uid = adapter.getList().get(position).getUid();
        // Only uid and the page change here, so any active type filter also applies to this user's
        // records.
        mPage = 1;  //进行第一次下载。
        loadData();
        isBack = true;   //显示详细列表的情况下，则显示进行返回功能。
    }


    /**
     * Inflates dialog_options into a focusable popup. All four options share one Popwindow
     * listener. Only the image whose index equals showNum is made visible, so any value outside 1
     * to 4 marks nothing.
     */
    protected void initPopuptWindow(int showNum) {
        // 获取自定义布局文件的视图
        View popupWindow_view = getLayoutInflater().inflate(R.layout.dialog_options, null, false);

        // 创建PopupWindow实例
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        Popwindow p = new Popwindow();

        TextView tvExchange = (TextView) popupWindow_view.findViewById(R.id.tvExchange);
        TextView tvWithdrawal = (TextView) popupWindow_view.findViewById(R.id.tvWithdrawal);
        TextView tvSynthesis = (TextView) popupWindow_view.findViewById(R.id.tvSynthesis);
        TextView tvObtain = (TextView) popupWindow_view.findViewById(R.id.tvObtain);
        imgSynthesis = (ImageView) popupWindow_view.findViewById(R.id.imgSynthesis);
        imgWithdrawal = (ImageView) popupWindow_view.findViewById(R.id.imgWithdrawal);
        imgExchange = (ImageView) popupWindow_view.findViewById(R.id.imgExchange);
        imgObtain = (ImageView) popupWindow_view.findViewById(R.id.imgObtain);

        tvExchange.setOnClickListener(p);
        tvWithdrawal.setOnClickListener(p);
        tvSynthesis.setOnClickListener(p);
        tvObtain.setOnClickListener(p);

        if (showNum == 1) {
            imgSynthesis.setVisibility(View.VISIBLE);
        } else if (showNum == 2) {
            imgWithdrawal.setVisibility(View.VISIBLE);
        } else if (showNum == 3) {
            imgExchange.setVisibility(View.VISIBLE);
        } else if (showNum == 4) {
            imgObtain.setVisibility(View.VISIBLE);
        }
    }

    // 筛选弹窗选项的点击监听
    class Popwindow implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Example: tapping withdrawal sets type "w" and showNum 2, so the next popup shows
            // imgWithdrawal.
            switch (v.getId()) {
                case R.id.tvExchange:  //兑换
                    type = "e";
                    showNum = 3;
                    break;
                case R.id.tvWithdrawal:  //提现
                    type = "w";
                    showNum = 2;
                    break;
                case R.id.tvSynthesis:  //综合
                    type = null;
                    showNum = 1;
                    break;
                case R.id.tvObtain: //获得
                    type = "g";
                    showNum = 4;
                    break;
            }
            //每当点击都是从获取的第一页开始。所以要加上这一句。
            uid = null;
            mPage = 1;
            loadData();
            popupWindow.dismiss();  //关闭进行下拉列表状态。
        }

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After a 1000 ms delay on the activity's handler, this advances to the next page, calls
        // noLoadData and ends the footer animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage++;
                noLoadData();
                scoreView.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // After the same 1000 ms delay, this returns to page 1 while keeping the current type and
        // uid.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                noLoadData();
                scoreView.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // Example: with mPage 2, type "w" and uid empty, the map is {page=2, type=w, pagenum=10}.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));//当前页
        // type and uid are sent only when non-empty, so null and "" both mean no restriction.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        map.put("pagenum", String.valueOf(mPageNum));//每页条数，默认10
        return map;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_scorelist;
    }

    @Override
    public void showContentView(String url, ScoreResultVo dataVo) {
        // A status of 1 counts as success. Any other status only shows the failure toast and
        // leaves the list unchanged.
        if (dataVo.getStatus() == 1) {
            // Page 1 replaces the list and re-sets the adapter. It also calls
            // isFooterRefreshNo(true), which is turned to false once no rows remain, and it stores
            // mCount.
            if (mPage == 1) {
                adapter.setList(dataVo.getScoreList());
                scoreLv.setAdapter(adapter);
                scoreView.isFooterRefreshNo(true);
                mCount = dataVo.getCount();
                // When the response carries the text "null", the accumulated total comes from the
                // stored user info instead.
                if (!dataVo.getHistoryPoint().equals("null")) {
                    //顶部固定栏显示累计积分
                    score.append("累计积分: ");
                    score.append("<font color=\"#333333\">");
                    score.append(dataVo.getHistoryPoint());
                    score.append("</font>");
                    tvScoreSum.setText(Html.fromHtml(score.toString()));
                    score.setLength(0);
                } else {
                    //顶部固定栏显示累计积分
                    score.append("累计积分: ");
                    score.append("<font color=\"#333333\">");
                    score.append(MainApplication.getInstance().getUserInfoVo().getHistoryPoint());
                    score.append("</font>");
                    tvScoreSum.setText(Html.fromHtml(score.toString()));
                    score.setLength(0);
                }
            } else {
                // Example with mCount 25: when the adapter reports 20, page 3 is appended. When it
                // reports 30, the footer is switched off and "no more data" is shown.
                if (adapter.getCount() < mCount) {
                    adapter.addList(dataVo.getScoreList());
                    adapter.notifyDataSetChanged();
                } else {
                    scoreView.isFooterRefreshNo(false);
                    ToastUtil.showShort("没有更多数据了~");
                }
            }
        } else {
            ToastUtil.showShort("数据加载失败");
        }
    }
}
