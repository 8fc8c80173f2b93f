/*
 * Shows one user entry with its product details and images. onCreate reads an id from the launch
 * intent and asks the presenter for the details, and dispatchResponseResult fills the bound text
 * views and the image list from the reply. The first tap on the event image builds a popup and
 * requests a goods count, which is shown as a badge on the popup; later taps toggle the popup.
 * Each popup item brings MainActivity forward, and 200 ms later handler posts string events on the
 * default EventBus, chosen by the shouye flag that the item set.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.BaskInSingleDetqailsAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.BaskInSingleDetailsVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.BaskInSingleDetailsPresenter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.BadgeView;
import com.valrabex.yiyuanduobao.widget.CustomListView;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableScrollView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BaskInSingleDetailsActivity extends MvpActivity<BaskInSingleDetailsPresenter,BaskInSingleDetailsVo > implements PullToRefreshLayout.OnRefreshPullListener {

    @Bind(R.id.miaoshu)
    LinearLayout miaoshu;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_number)
    TextView mUserNumber;
    @Bind(R.id.user_evaluation)
    TextView mUserEvaluation;
    @Bind(R.id.user_bask_time)
    TextView mUserBaskTime;
    @Bind(R.id.shopping_name)
    TextView mShoppingName;
    @Bind(R.id.turn_no)
    TextView mTurnNo;
    @Bind(R.id.portion)
    TextView mPortion;
    @Bind(R.id.lucky_number)
    TextView mLuckyNumber;
    @Bind(R.id.finish_time)
    TextView mFinishTime;
    @Bind(R.id.event)
    ImageView mBaskEvent;
    @Bind(R.id.bask_in_details_listview)
    CustomListView customListView;
    /**
     * Holds the last details reply after setDate has rendered it.
     */
    private BaskInSingleDetailsVo baskInSingleDetailsVo;
    private String id;
    /**
     * Raw map whose only entry is the id parameter; it is built once in onCreate and reused for
     * every getData call, including the one in handlerView.
     */
    private HashMap hashMap;
    BaskInSingleDetqailsAdpter baskInSingleDetqailsAdpter;
    @Bind(R.id.bask_id_details_scrollview)
    PullableScrollView mScrollView;
    @Bind(R.id.bask_details_refresh_view)
    PullToRefreshLayout mRefreshview;
    /**
     * Created on the first tap of the event image; while it is null, mBadgeView has not been
     * created either.
     */
    private PopupWindow pop;
    private BadgeView mBadgeView;
    /**
     * Records the last pull direction, false after a refresh and true after a load-more; only
     * handlerView reads it.
     */
    private boolean load = true;
    /**
     * Goods count from the latest reply with status "1", and 0 until such a reply arrives; handler
     * passes it to MainApplication.
     */
    private int number;
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the launching intent has no extras, so this activity must be
        // started with extras; a missing "id" key leaves id null, and that null is still sent as
        // the parameter.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        mRefreshview.setOnRefreshPullListener(this);
        hashMap = new HashMap();
        hashMap.put("id", id);
        // This reply goes to the details branch of dispatchResponseResult.
        presenter.getData(hashMap);
        findView();
    }

    private void findView() {
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // Replies are told apart only by URL: the details URL goes to setDate, and any other reply
        // is taken as the goods-count reply and cast to GoodVo.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.baskDetail))) {
            baskInSingleDetailsVo = (BaskInSingleDetailsVo) responseResult.getDataVo();
            setDate(baskInSingleDetailsVo);
        } else {
            GoodVo goodVo = (GoodVo) responseResult.getDataVo();
            // Status "1" means the count is shown; the count string must parse as an int, or
            // parseInt throws. Example: a count of "3" puts 3 on the badge and sets number to 3.
            // mBadgeView already exists in this flow because it is created just before
            // getgoodsCount is called.
            if (goodVo.getStatus().equals("1")) {
                mBadgeView.setBedgeReghtp(10);
                mBadgeView.setTopMarging(-1);
                mBadgeView.seti(Integer.parseInt(goodVo.getCount()));
                mBadgeView.show();
                number = Integer.parseInt(goodVo.getCount());
            } else {
                mBadgeView.isShown();
            }


        }

    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }


    @Override
    public int getViewLayout() {
        return R.layout.bask_in_single_details_activity;
    }

    @Override
    public void showContentView(String url, BaskInSingleDetailsVo dataVo) {
    }

    private void setDate(final BaskInSingleDetailsVo baskInSingleDetailsVo) {
        mUserName.setText(baskInSingleDetailsVo.getUser_name());
        mUserNumber.setText(baskInSingleDetailsVo.getTitle());
        mUserEvaluation.setText(baskInSingleDetailsVo.getContent());
        mUserBaskTime.setText("晒单时间：" + baskInSingleDetailsVo.getCreate_time());
        // The product is read without a null check, so a details reply must include one.
        BaskInSingleDetailsVo.Product product = baskInSingleDetailsVo.getProduct();
        // Each line pairs a grey label inside a font tag with its value, and Html.fromHtml turns
        // the tags into colored spans; values are inserted as they are, so any markup inside them
        // is parsed as well.
        String mShoppingNameStr = "<font color=\"#A8A8A8\">" + "获奖商品：" + "</font>" + product.getProduct_name();
        mShoppingName.setText(Html.fromHtml(mShoppingNameStr));
        String mTurnNoStr = "<font color=\"#A8A8A8\">" + "参与期号：" + "</font><font color=\"#878785\">" + product.getTurn_no() + "</font>";
        mTurnNo.setText(Html.fromHtml(mTurnNoStr));
        String mPortionStr = "<font color=\"#A8A8A8\">" + "参与人次：" + "</font><font color=\"#878785\">" + product.getCur_portion() + "人次" + "</font>";
        mPortion.setText(Html.fromHtml(mPortionStr));
        String mLuckyNumberStr = "<font color=\"#A8A8A8\">" + "幸运号码：" + "</font><font color=\"#878785\">" + product.getLucky_number() + "</font>";
        mLuckyNumber.setText(Html.fromHtml(mLuckyNumberStr));
        String mFinishTimeStr = "<font color=\"#A8A8A8\">" + "揭晓时间：" + "</font><font color=\"#878785\">" + product.getDraw_time() + "</font>";
        mFinishTime.setText(Html.fromHtml(mFinishTimeStr));
        // With no image array the adapter is not set and the list keeps its layout height.
        if (baskInSingleDetailsVo.getImage() != null) {
            baskInSingleDetqailsAdpter = new BaskInSingleDetqailsAdpter(this, baskInSingleDetailsVo.getImage());
            customListView.setAdapter(baskInSingleDetqailsAdpter);
            ViewGroup.LayoutParams params = customListView.getLayoutParams();
            // Height is fixed at 400 px per image, so three images give 1200 px whatever each row
            // actually measures.
            params.height = baskInSingleDetailsVo.getImage().length * 400;
            customListView.setLayoutParams(params);
        }

    }

    /**
     * Formats the current time minus the given milliseconds as a local date-time; time 0 yields
     * now. Each call builds its own formatter.
     */
    public String getTime2(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date(Long.valueOf(System.currentTimeMillis()) - time));// 时间戳转换成时间
        return format;
    }

    @Override
    protected int getTitleViewLayout() {
        return R.layout.bask_in_single_details_title;
    }

    @Override
    public void onTitleViewCreated(ViewGroup titleView) {
        super.onTitleViewCreated(titleView);
        // The title view is passed through onClick, whose switch acts only when the view's id is
        // menuView or event.
        onClick(titleView);
    }

    @OnClick({R.id.menuView, R.id.event})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuView:
                break;
            case R.id.event:
                // The first tap builds the popup, requests the goods count and shows it; later
                // taps toggle it open or closed.
                if (pop == null) {
                    View v = LayoutInflater.from(this).inflate(R.layout.popwindows_xiangqing, null);
                    // The popup is created non-focusable and then made focusable, and it is
                    // outside-touchable with a transparent ColorDrawable background, so a tap
                    // outside it or the back key dismisses it.
                    pop = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 30, 0));
                    pop.setBackgroundDrawable(dw);
                    pop.setOutsideTouchable(true);
                    pop.setFocusable(true);
                    ImageView qingdainumber = (ImageView) v.findViewById(R.id.qingdainumber);
                    // The badge must exist before getgoodsCount is called, because the count reply
                    // writes to mBadgeView.
                    mBadgeView = new BadgeView(v.getContext(), qingdainumber);
                    presenter.getgoodsCount();
                    final LinearLayout pop_li_details = (LinearLayout) v.findViewById(R.id.pop_li_details);
                    final LinearLayout pop_li_complaints = (LinearLayout) v.findViewById(R.id.pop_li_complaints);
                    // One listener serves both items and picks the action by view id.
                    PopWindwsOnClik poponclik = new PopWindwsOnClik();
                    pop_li_details.setOnClickListener(poponclik);
                    pop_li_complaints.setOnClickListener(poponclik);
                    pop.showAsDropDown(mBaskEvent,0,0);
                } else {
                    if (pop.isShowing()) {
                        pop.dismiss();
                    } else {
                        pop.showAsDropDown(mBaskEvent,0,0);
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Nothing is reloaded: only the load flag changes, and the refresh is closed at once as
        // succeeded.
        load = false;
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        load = true;
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

    /**
     * Set by the tapped popup item and read later by handler: true posts one event, false stores
     * the count and posts two others.
     */
    private boolean shouye = true;

    class PopWindwsOnClik implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_li_details:
                    shouye = false;
                    Intent intent1 = new Intent(BaskInSingleDetailsActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task,
                    // finishes the activities above it (this one included) and delivers the intent
                    // through onNewIntent.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1);
                    // handler posts its events 200 ms after startActivity; shouye is set above, so
                    // handler reads this item's choice.
                    handler.sendEmptyMessageDelayed(0, 200);
                    pop.dismiss();
                    break;
                case R.id.pop_li_complaints:
                    shouye = true;
                    Intent intent2 = new Intent(BaskInSingleDetailsActivity.this, MainActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent2);
                    handler.sendEmptyMessageDelayed(0, 200);
                    pop.dismiss();
                    break;
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the activity; the message contents are
     * ignored, and only shouye decides what is posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (shouye) {
                EventBus.getDefault().post("打开首页");
            } else {
                // Stores the count fetched for the popup badge before posting the count event,
                // so the receiver reads it.
                MainApplication.getInstance().setShopCount(number);
                EventBus.getDefault().post("清单数量");
                EventBus.getDefault().post("打开清单");
            }
        }
    };

    /**
     * Each message reloads the details with the same id map; the load flag does not change the
     * request.
     */
    private Handler handlerView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (load) {
                presenter.getData(hashMap);
            } else {
                presenter.getData(hashMap);
            }
        }
    };

}
