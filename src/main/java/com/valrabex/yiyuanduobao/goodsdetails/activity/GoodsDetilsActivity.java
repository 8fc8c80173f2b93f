/*
 * Shows one period of a goods lottery. The base class loads the goods record; showContentView
 * passes it to setTheviewData, which fills the header, sets the buy step and bottom bar from type
 * and state, and sends follow-up requests through presenter.getdata with numeric codes.
 * dispatchResponseResult routes each reply by comparing its URL with CommonUtil.appendRequesturl
 * of a string resource, and treats any URL it does not recognise as a server timestamp for the
 * draw countdown. Shared fields such as load, aa, misInsert and Bottom decide what later Handler
 * messages and replies do, so they must be set before the message or request that reads them is
 * sent. An image carousel runs on a single-thread scheduled executor and posts page changes back
 * to the main thread through handlerView.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.DetailsRecordTwoAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.GoodsDetailsViewPageAdapter;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.InDianaIphoneGridviewAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.CurHistories;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.LotteryFreeVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.GoodPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.AnimationUtil;
import com.valrabex.yiyuanduobao.widget.BadgeView;
import com.valrabex.yiyuanduobao.widget.CustomGridView;
import com.valrabex.yiyuanduobao.widget.MyEditText;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.RoundImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情activity
 *
 */
public class GoodsDetilsActivity extends MvpActivity<GoodPresenter, GoodVo> implements PullToRefreshLayout.OnRefreshPullListener, View.OnLayoutChangeListener {

    @Bind(R.id.go_ll)
    LinearLayout mGoLL;
    @Bind(R.id.countdown_textview)
    TextView mCountDownTextView;
    @Bind(R.id.jindutiao)
    RelativeLayout mJinduTiao;
    @Bind(R.id.countdown_LL_top)
    LinearLayout mCountDownLLTop;
    /**
     * Period number taken from the launching intent. It goes into every participation request and
     * into the free-limit check. Moving to another period means starting a new instance of this
     * activity.
     */
    private String turn_no;
    @Bind(R.id.tv_oncli)
    TextView mTvOncli;
    private boolean loadData = true;
    /**
     * Milliseconds left until the draw, computed in showTime as the draw interval minus the server
     * time, both in the same unit.
     */
    private long mTheRemainingTime;
    private PopupWindow mPopupWindow;
    private String product_id;
    /**
     * Quantity the number editor starts at: 10 for type 2 goods and 1 for types 1 and 3, as set in
     * setTheviewData.
     */
    private int mDefoutnumber;
    /**
     * Text form of the period id from GoodVo. It keys the records, winner and calculation-detail
     * requests.
     */
    private String turn_id;
    private HashMap hashMaps;
    /**
     * Goods type from GoodVo, with values 1, 2 or 3. It selects the buy step, the corner label,
     * the bottom buttons, and the quantity correction in onLayoutChange.
     */
    private int mType;
    /**
     * Amount the editor adds or removes per step, set together with mDefoutnumber: 10 for type 2
     * and 1 otherwise.
     */
    private int mGaibian;
    DetailsRecordTwoAdpter detailsRecordAdpter;
    private GoodsDetailsViewPageAdapter coodsdetailsViewPageAdapter;
    /**
     * Shopping-list count as text. The goodsCount reply sets it, or sets "0" when that reply's
     * status is not "1". The load 4 branch of handler parses it.
     */
    private String strs;
    private BadgeView mBadgeView;
    String[] imge;
    @Bind(R.id.participate_baby)
    TextView mParticipateBaby;
    @Bind(R.id.turn_no)
    TextView mTurn_no;
    /**
     * Message posted on EventBus to ask for the login screen. The load 4 branch of handler
     * overwrites it with one of two list messages, and later posts of str send whichever text it
     * holds at that moment.
     */
    String str = "打开登录";
    @Bind(R.id.detils_refresh_view)
    PullToRefreshLayout mPullScorView;
    /**
     * Selects the delayed action in handler and how a records reply is merged. The values are 1
     * for load more, 2 for pull refresh, 3 to post str, and 4 to publish the list count.
     */
    private int load = 1;
    @Bind(R.id.cart_anim_icon)
    ImageView mAnimImageView;
    @Bind(R.id.menuView)
    TextView mMenView;
    @Bind(R.id.detils_viewpage)
    ViewPager mDetilsViewpage;
    @Bind(R.id.goods_name)
    TextView mGoodName;
    @Bind(R.id.remaining_text)
    TextView mRemainingText;
    @Bind(R.id.my_progress)
    ProgressBar mMyProGress;
    @Bind(R.id.announced_time)
    TextView mAnnouncedTime;
    @Bind(R.id.user_name)
    TextView mUserNmae;
    @Bind(R.id.user_id)
    TextView mUserId;
    @Bind(R.id.user_participate)
    TextView mUserParTicipate;
    @Bind(R.id.lucky_number)
    TextView mLuckyNumber;
    @Bind(R.id.myedittext)
    MyEditText mMyEditText;
    @Bind(R.id.user_img)
    RoundImageView mUserImg;
    @Bind(R.id.btn_qianwang)
    Button mBtnQianWang;
    @Bind(R.id.ren_shu)
    TextView mRenShu;
    @Bind(R.id.jiayi)
    TextView mtextview;
    @Bind(R.id.grid_text_benJiang)
    TextView mGridTextBenJiang;
    @Bind(R.id.bei_jing)
    TextView mBeiJing;
    @Bind(R.id.fucai)
    TextView mFuCaI;
    @Bind(R.id.goods_detils_time)
    CountdownView mGoodsDetils_time;
    @Bind(R.id.gond_xiang)
    RelativeLayout mGondXiang;
    @Bind(R.id.rl_null_s)
    RelativeLayout mRlNulls;
    @Bind(R.id.yiyuan_gou)
    Button mYiYuanGou;
    @Bind(R.id.Lottery_free)
    Button mLotteryFree;
    @Bind(R.id.saixuan)
    TextView mSaiXuan;
    @Bind(R.id.mianfeicoujiang)
    Button mMianFeiCouJiang;
    @Bind(R.id.xian8)
    TextView mXian8;
    @Bind(R.id.goods_layout_dot)
    LinearLayout mGoodsLayoutDot;
    @Bind(R.id.is_frees)
    ImageView mIsFrees;
    @Bind(R.id.goods_type)
    TextView mGoodsType;
    @Bind(R.id.text_jingxing)
    TextView mTextJingXiang;
    private List<String> mList;
    private PullToRefreshLayout pullToRefreshLa;
    /**
     * Size of the last non-empty records page, used as the window limit in listRecords.
     */
    private int res;
    /**
     * Remaining portions of this period. It caps the quantity in onLayoutChange; when it is zero,
     * setTheviewData makes the three buy buttons unclickable.
     */
    private int max;
    @Bind(R.id.rl_time_goods)
    RelativeLayout mRlTimeGoods;
    @Bind(R.id.renci)
    TextView mRenCi;
    @Bind(R.id.text_fenge)
    TextView mTextFenGe;
    @Bind(R.id.user_renci)
    TextView mUserRenci;
    @Bind(R.id.details_bottom)
    LinearLayout mDetailsBottom;
    @Bind(R.id.goods_share)
    LinearLayout mGoodsShare;
    @Bind(R.id.goods_before)
    LinearLayout mGoodsBefore;
    @Bind(R.id.goods_graphicdetaile)
    LinearLayout mGoodsGrahicDetaile;
    @Bind(R.id.insert_listing)
    Button mBtnInsertListing;
    @Bind(R.id.shengping_listing)
    ImageView mImgShengPingListing;
    @Bind(R.id.participate)
    Button mBtnParticipate;
    @Bind(R.id.Lucky_draw)
    Button mLuckyDraw;
    @Bind(R.id.options)
    RelativeLayout mOptions;
    @Bind(R.id.start_time)
    TextView mstartTime;
    @Bind(R.id.indiana_iphone_gridview)
    CustomGridView mIndianaIphoneGridView;
    @Bind(R.id.see_more)
    TextView mSeeMore;
    @Bind(R.id.announced_user_rl)
    RelativeLayout mAnnouncedUserRl;
    @Bind(R.id.returns)
    TextView mTextRetiurn;
    @Bind(R.id.calculation_details)
    TextView mCalulationDetails;
    @Bind(R.id.grid_gengduo)
    GridView mGridGengDuo;
    @Bind(R.id.listview)
    ListView mListView;
    private Intent intent;
    private int goodsNum;
    /**
     * The five flags from here to mGondXiangboo are reset and set by setFindViw and turned into
     * view visibility by changeState.
     */
    private boolean miscountdown = true;
    private boolean mIsannounced = false;
    private boolean mIsParticipate = false;
    private boolean mIsJingDu = false;
    private boolean mGondXiangboo = false;
    private ScheduledExecutorService scheduledExecutorService;
    private int currentItem = 0;
    private int screenHeight;
    private GoodVo goodVo;
    private boolean isParticipate = false;
    private boolean isNull = true;
    /**
     * When true, a goodsCount reply only updates the badge (plus list events if istrn is set).
     * When false, the reply also returns to MainActivity and publishes the count through load 4.
     * The list icon and the one-yuan path clear it.
     */
    private boolean misInsert = true;
    HashMap LotteryFree;
    /**
     * Set by the Lottery_free path. It makes later goodsCount replies post the list-count and
     * open-list events while misInsert is true.
     */
    private boolean istrn = false;
    /**
     * Runs one delayed action chosen by load. onRefresh and onLoadMore post it after 1000 ms; the
     * navigation paths post it after 200 ms.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (load == 1) {
                // recordsPage is advanced before the limit check. With loadling 3, the pull that
                // moves it to 4 finds no page left and only shows a toast, and the counter keeps
                // the value 4.
                recordsPage = recordsPage + 1;
                if (recordsPage <= loadling) {
                    hashMaps = new HashMap();
                    hashMaps.put("turn_id", turn_id);
                    hashMaps.put("page", String.valueOf(recordsPage));
                    hashMaps.put("pageNum", String.valueOf(recordsPageNum));
                    presenter.getdata(3, hashMaps);
                } else {
                    ToastUtil.showLong(GoodsDetilsActivity.this, "没有更多数据了");
                }
                // Ends the pull-up gesture whether or not a request was sent, so the footer is
                // released either way.
                pullToRefreshLa.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else if (load == 2) {
                postLoadData();
                pullToRefreshLa.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else if (load == 3) {
                // The 200 ms delay gives MainActivity, just brought to front with CLEAR_TOP, time
                // to come up before the event is posted.
                EventBus.getDefault().post(str);
            } else if (load == 4) {
                // Reached only from the goodsCount reply, which sets strs just before. It stores
                // the count globally, announces it, then asks for the empty-list or the open-list
                // screen depending on whether the count is "0".
                MainApplication.getInstance().setShopCount(Integer.parseInt(strs));
                EventBus.getDefault().post("清单数量");
                if (strs.equals("0")) {
                    str = "清单为空";
                    EventBus.getDefault().post(str);
                } else {
                    str = "打开清单";
                    EventBus.getDefault().post(str);
                }
            }
        }
    };
    private boolean isloads = true;
    /**
     * Total number of record pages; -1 means unknown, so the next records reply stores sum_page
     * here. onRefresh sets it back to -1. listRecords also raises it by 10 per call.
     */
    private int loadling = -1;
    /**
     * Exclusive end index of the next window in listRecords. It grows by 10 per call and is
     * clamped to res.
     */
    private int overs = 10;
    private int recordsPage = 1;
    /**
     * Records per page, sent as pageNum with every records request.
     */
    private int recordsPageNum = 10;
    private boolean mJoIn = false;
    /**
     * Next period number, stored by setNextTurnInfo when the server reports a next round and
     * passed to the new activity by btn_qianwang. It stays empty until then.
     */
    private String mNextTrunNo = "";
    private int loads;
    /**
     * Action that handlerViews performs: 1 after Lottery_free, 2 after yiyuan_gou, 3 after
     * mianfeicoujiang. The isOkFree reply also reads it, to choose between submitting the draw and
     * opening the options panel.
     */
    private int aa = -1;

    /**
     * ScrollTask runs on the executor thread, so the page change is posted here and applied on the
     * main thread, where the ViewPager may be touched.
     */
    private Handler handlerView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDetilsViewpage.setCurrentItem(currentItem);
        }
    };
    Handler getHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * A third of the screen height, set in onCreate. In onLayoutChange, a rise of the root view's
     * bottom larger than this is taken as the soft keyboard closing.
     */
    private int keyHeight = 0;
    private View activityRootView;
    InputMethodManager imm;
    /**
     * Bottom-bar mode read by changeState: 0 leaves the buy buttons as they are, 1 shows only the
     * free-draw button, 2 hides every buy button and shows the next-period bar.
     */
    private int Bottom;
    private Handler handlersss = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Posted 500 ms after a buy tap, so the keyboard has closed and onLayoutChange has had a
     * chance to correct the quantity before getNuber is read here.
     */
    private Handler handlerViews = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (aa == 1) {

                UIUtils.hideKeyboard(mMyEditText.getThisEditText());

                // Lottery_free path: setting misInsert and istrn to true makes the next goodsCount
                // reply refresh the badge and post the list events instead of navigating. Request
                // code 1 carries goods_id, num and turn_no, and the options panel is closed
                // afterwards.
                mJoIn = true;
                misInsert = true;
                istrn = true;
                String ss = mMyEditText.getNuber();
                LotteryFree = new HashMap();
                LotteryFree.put("goods_id", product_id);
                LotteryFree.put("num", mMyEditText.getNuber());
                LotteryFree.put("turn_no", turn_no);
                onLoading();
                presenter.getdata(1, LotteryFree);
                car();
                classAnimation();
            } else if (aa == 2) {
                UIUtils.hideKeyboard(mMyEditText.getThisEditText());

                // One-yuan path: misInsert false makes the next goodsCount reply take the load 4
                // route back to MainActivity. Without a login, it returns to MainActivity and
                // posts str after 200 ms.
                mJoIn = false;
                if (MainApplication.getInstance().isLogin()) {
                    car();
                    misInsert = false;
                    String ss = mMyEditText.getNuber();
                    LotteryFree = new HashMap();
                    LotteryFree.put("goods_id", product_id);
                    LotteryFree.put("num", mMyEditText.getNuber());
                    LotteryFree.put("turn_no", turn_no);
                    presenter.getdata(1, LotteryFree);
                } else {
                    intent = new Intent(GoodsDetilsActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    load = 3;
                    handler.sendEmptyMessageDelayed(0, 200);
                }
            } else if (aa == 3) {
                // Free-draw path. Only the isOkFree reply posts this message with aa set to 3, so
                // the free limit has already been confirmed. Request code 5 sends the same three
                // fields; a user who is not logged in is sent to login instead.
                UIUtils.hideKeyboard(mMyEditText.getThisEditText());

                if (MainApplication.getInstance().isLogin()) {
                    LotteryFree = new HashMap();
                    LotteryFree.put("goods_id", product_id);
                    LotteryFree.put("num", mMyEditText.getNuber());
                    LotteryFree.put("turn_no", turn_no);
                    presenter.getdata(5, LotteryFree);
                    classAnimation();
                } else {
                    EventBus.getDefault().post(str);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bracket the deliveries to
        // onEventMainThread.
        EventBus.getDefault().register(GoodsDetilsActivity.this);
        // Reads product_id and turn_no before the first load, because getRequestParams returns
        // them.
        getIntents();
        postLoadData();
        mBadgeView = new BadgeView(this, mImgShengPingListing);
        mPullScorView.setOnRefreshPullListener(this);
        setTitle("商品详情");
        mDetilsViewpage.setOnPageChangeListener(new MyPageChangeListener());
        findView();
        activityRootView = findViewById(R.id.goods_detils_rl);
        // keyHeight is derived from the display height once. A rotation does not update it unless
        // the activity is recreated.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
    }

    @Override
    public void onError(LoadResult errorResult) {
        // Each failure of the show request retries it. The first three failures raise loads to 1,
        // 2 and 3 and reload; the fourth finds loads at 3, which is above 2, so it shows a toast
        // and closes the screen. Once loads is above 2, a failure of any other request closes the
        // screen too.
        if (loads > 2) {
            ToastUtil.showLong("当前商品加载失败或已下载请重新选择");
            finish();
        } else
            if (errorResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.show))) {

                loads++;
                postLoadData();
            }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The layout listener for keyboard detection is attached in onResume and removed in
        // onStop.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        activityRootView.removeOnLayoutChangeListener(this);
    }

    /**
     * EventBus delivers FirstEvent here on the main thread. Message 1 reloads the goods, 100
     * closes the screen, and other values are ignored.
     */
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg() == 1) {
            postLoadData();
        }else if(event.getMsg() == 100){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadData = false;
        // Stops the carousel, so ScrollTask stops posting to handlerView once the screen is
        // destroyed.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        EventBus.getDefault().unregister(GoodsDetilsActivity.this);
    }

    private void getIntents() {
        product_id = getIntent().getStringExtra("product_id");
        turn_no = getIntent().getStringExtra("turn_no");
        Log.i("zhb", product_id + "////" + turn_no);
    }

    @Override
    public int getViewLayout() {
        return R.layout.goods_detils_activity;
    }

    @Override
    public void showContentView(String url, GoodVo dataVo) {
        goodVo = dataVo;
        setTheviewData(goodVo);

    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // Parameters for the goods request: the product and period from the intent, or the ones
        // set by btn_qianwang when it opens a new instance.
        HashMap hm = new HashMap();
        hm.put("product_id", product_id);
        hm.put("turn_no", turn_no);
        return hm;
    }

    private GoodVo goodVo1;

    public void setTheviewData(GoodVo goodVo) {
        goodVo1 = goodVo;
        // A status of "0" only shows the server message. In that case the page is left unfilled
        // and no follow-up requests are sent.
        if (goodVo.getStatus().equals("0")) {
            ToastUtil.showLong(goodVo.getInfo());
        } else {
            setData(goodVo.getImge());
            mGoodName.setText(Html.fromHtml("<font>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                    + goodVo.getProduct_name() + "&nbsp;&nbsp;" +
                    "<font color=\"#F65942\">" + "" + "</font"));
            mTurn_no.setText("期号: " + goodVo.getTurn_no());

            turn_id = String.valueOf(goodVo.getTurn_id());
            mType = goodVo.getType();
            // Type 1 shows no corner label. Type 2 steps by 10 and shows the area label. Type 3
            // steps by 1, shows the draw label and switches the bottom bar to the free-draw
            // button.
            if (mType == 1) {
                mDefoutnumber = 1;
                mGaibian = 1;
                Bottom = 0;
                mIsFrees.setVisibility(View.GONE);
            } else if (mType == 2) {
                mDefoutnumber = 10;
                mGaibian = 10;
                Bottom = 0;
                mIsFrees.setImageDrawable(getResources().getDrawable(R.drawable.label_area));
                mIsFrees.setVisibility(View.VISIBLE);
            } else if (mType == 3) {
                mGaibian = 1;
                mDefoutnumber = 1;
                mIsFrees.setImageDrawable(getResources().getDrawable(R.drawable.label_luck_draw));
                mIsFrees.setVisibility(View.VISIBLE);
                Bottom = 1;
            }
            // Virtual goods switch the label to top_up, except type 3, which keeps the draw label.
            // For type 1 the image changes but the label stays hidden.
            if (goodVo.getIs_virtual().equals("1")) {
                if (mType == 3) {
                    mIsFrees.setImageDrawable(getResources().getDrawable(R.drawable.label_luck_draw));
                } else {
                    mIsFrees.setImageDrawable(getResources().getDrawable(R.drawable.top_up));
                }
            }
            max = goodVo.getRemain_portion();
            // With nothing left to buy, the buy buttons stay visible but stop responding to taps.
            if (max == 0) {
                mBtnInsertListing.setClickable(false);
                mBtnParticipate.setClickable(false);
                mLuckyDraw.setClickable(false);
            }

            mMyEditText.isFocusables(true);
            mMyEditText.setMaxNumber(goodVo.getRemain_portion());
            // The editor receives -1 as its free-time count when the user is not logged in, has no
            // value, or has a negative value. Otherwise it receives the count, which is also kept
            // in remainFee for onLayoutChange. For example, "3" on type 3 goods gives
            // setChangeNumber(1, 3, 3).
            if (MainApplication.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfoVo().getRemain_free_time())) {
                    if (Integer.parseInt(MainApplication.getInstance().getUserInfoVo().getRemain_free_time()) < 0) {
                        mMyEditText.setChangeNumber(mGaibian, -1, mType);
                    } else {

                        remainFee = Integer.parseInt(MainApplication.getInstance().getUserInfoVo().getRemain_free_time());
                        mMyEditText.setChangeNumber(mGaibian, remainFee, mType);
                    }
                } else {
                    mMyEditText.setChangeNumber(mGaibian, -1, mType);
                }
            } else {

                mMyEditText.setChangeNumber(mGaibian, -1, mType);

            }


            mMyEditText.setDefaultNumber(mDefoutnumber);
            // State 1 is running, state 2 is counting down to the draw, and any other value is
            // treated as announced. States 2 and above put the bottom bar in mode 2.
            mGoodType = goodVo.getState();
            if (mGoodType == 1) {
                mGoodsType.setText("进行中");
                mGoodsType.setTextColor(getResources().getColor(R.color.zhu_yellow));
                mGoodsType.setBackgroundResource(R.drawable.border_yellow);
            } else if (mGoodType == 2) {
                mGoodsType.setTextColor(getResources().getColor(R.color.zhu_yellow));
                mGoodsType.setText("倒计时");
                Bottom = 2;
                // A tick_status of "-1" shows the calculating text at once. Any other non-empty
                // value requests the server time with code 7 and keeps the draw interval for
                // showTime. An empty value requests the time but leaves DrawInterval unchanged.
                if (!TextUtils.isEmpty(goodVo.getTick_status())) {
                    if (goodVo.getTick_status().equals("-1")) {
                        mCountDownTextView.setText(Html.fromHtml("<font>" + " 揭晓倒计时:" + "<big>" + "请稍后," + "正在计算!" + "</big>" + "<font>"));
                        mFuCaI.setVisibility(View.VISIBLE);
                    } else {
                        presenter.getdata(7, null);
                        DrawInterval = goodVo.getDraw_interval();
                    }
                } else {
                    presenter.getdata(7, null);
                }
            } else {
                mGoodsType.setText("已揭晓");
                Bottom = 2;
                mGoodsType.setTextColor(getResources().getColor(R.color.nan));
                mGoodsType.setBackgroundResource(R.drawable.border_nan);
            }
            Log.i("zhb", "mGoodType" + mGoodType);
            mUserRenci.setText(Html.fromHtml("<font>" + "您参与了：&nbsp;&nbsp;" + "</font>" + "<font color=\"" + "#F65942" + "\">" + goodVo.getCount() + "</font>"
                    + "<font>人次</font>"));
            String mTotal = "<font color=\"#A1A1A1\">" + "总需" + goodVo.getTotal_portion() + "人次" + "</font>";
            mRenCi.setText(Html.fromHtml(mTotal));
            String mRemainingStr = "<font  color =\"#A1A1A1\">" + "剩余" + "</font>"
                    + "<font color=\"#10BFE5\">" + goodVo.getRemain_portion() + "</font>";
            mRemainingText.setText(Html.fromHtml(mRemainingStr));
            mMyProGress.setProgress((int) goodVo.getProgress());
            // start_time is in seconds, and appending "000" as text turns it into milliseconds for
            // getTime2. For example, "1500" becomes 1500000.
            mstartTime.setText("(" + getTime2(Long.parseLong(goodVo.getStart_time() + "000")) + "开始)");
            if (!TextUtils.isEmpty(turn_id)) {
                // Requests the list count with code 6 and page 1 of participation records with
                // code 3. recordsPage is reset so that load-more continues from page 2.
                presenter.getdata(6, null);
                recordsPage = 1;
                hashMaps = new HashMap();
                hashMaps.put("turn_id", turn_id);
                //第几页
                hashMaps.put("page", String.valueOf(recordsPage));
                //每页几条
                hashMaps.put("pageNum", String.valueOf(recordsPageNum));
                presenter.getdata(3, hashMaps);
            }
            // setDrawCodes must run first, because it sets the isParticipate field that is passed
            // to setNextTurnInfo here.
            setDrawCodes(goodVo.getDraw_number());
            setNextTurnInfo(goodVo.getNext_statues(), goodVo.getNext_trun_no(), isParticipate);
        }
    }

    long DrawInterval;

    private void setNextTurnInfo(int next_statues, String next_trun_no, boolean isParticipate) {
        // Free-draw goods: while running and joined, the next-period button is hidden. With no
        // free chances left (an empty value or 0 or below), the draw button is hidden too. A
        // running goods that the user has not joined is left unchanged here.
        if (mType == 3) {
            if (mGoodType == 1 && isParticipate) {
                if (MainApplication.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(MainApplication.getInstance().getUserInfoVo().getRemain_free_time())) {
                        mTextJingXiang.setText("请等待幸运号码揭晓!");
                        mBtnQianWang.setVisibility(View.GONE);
                        mLuckyDraw.setVisibility(View.GONE);
                        mGoLL.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(MainApplication.getInstance().getUserInfoVo().getRemain_free_time()) <= 0) {
                        mTextJingXiang.setText("请等待幸运号码揭晓!");
                        mBtnQianWang.setVisibility(View.GONE);
                        mLuckyDraw.setVisibility(View.GONE);
                        mGoLL.setVisibility(View.VISIBLE);
                    } else {
                        mTextJingXiang.setText("免费参与!");
                        mBtnQianWang.setVisibility(View.GONE);
                    }
                }
            } else if (mGoodType == 2 && isParticipate) {
                mTextJingXiang.setText("请等待幸运号码揭晓!");
                mBtnQianWang.setVisibility(View.GONE);
            } else if (mGoodType == 2 && !isParticipate) {
                if (next_statues != 0) {
                    mNextTrunNo = next_trun_no;
                    mTextJingXiang.setText("新一期即将开始,请耐心等待");
                    mBtnQianWang.setVisibility(View.GONE);
                }
            } else if (mGoodType == 3 && isParticipate) {
                mTextJingXiang.setText("更多免费参与商品等你来参与，敬请关注!");
                mBtnQianWang.setVisibility(View.GONE);
            } else if (mGoodType == 3 && !isParticipate) {
                if (next_statues != 0) {
                    mNextTrunNo = next_trun_no;
                    mTextJingXiang.setText("新" + next_trun_no + "期正在火热进行中...");
                    mBtnQianWang.setVisibility(View.VISIBLE);
                } else {
                    mTextJingXiang.setText("新一期还没有开始,请耐心等待!");
                    mBtnQianWang.setVisibility(View.GONE);
                }
            }
        } else {
            if (next_statues != 0) {
                mNextTrunNo = next_trun_no;
                mTextJingXiang.setText("新" + next_trun_no + "期正在火热进行中...");
                mBtnQianWang.setVisibility(View.VISIBLE);
            } else {
                mDetailsBottom.setVisibility(View.GONE);
                mTextJingXiang.setText("");
                mBtnQianWang.setVisibility(View.GONE);
            }
        }
    }

    int remainFee;

    private int mGoodType;

    public void setDrawCodes(String[] draw_number) {
        // Reads the codes from the goodVo field stored by showContentView. A non-null array, even
        // an empty one, counts as participation.
        if (goodVo.getDraw_number() != null) {
            isParticipate = true;
            String[] DrawNumger = goodVo.getDraw_number();
            // Only the first six codes go into the grid. With 9 codes, indices 0 to 5 are copied
            // and see_more stays visible, leading to the full list.
            String[] drawnumber = new String[6];
            if (DrawNumger.length > 6) {
                for (int i = 0; i < DrawNumger.length; i++) {
                    if (i < 6) {
                        drawnumber[i] = DrawNumger[i];
                    }
                }
            } else {
                drawnumber = DrawNumger;
            }
            InDianaIphoneGridviewAdpter inDianaIphoneGridviewAdpter = new InDianaIphoneGridviewAdpter(this, drawnumber);
            if (DrawNumger.length <= 6) {
                mSeeMore.setVisibility(View.GONE);
                mXian8.setVisibility(View.GONE);
            }
            mIndianaIphoneGridView.setAdapter(inDianaIphoneGridviewAdpter);
        } else {
            isParticipate = false;
        }

        // setFindViw turns participation and mGoodType into view visibility, and for announced
        // goods it requests the winner.
        setFindViw(isParticipate);
    }

    public void showTime(long time, String listNow) {
        long timet = System.currentTimeMillis();
        // listNow arrives in milliseconds because the caller appends "000" to the server seconds.
        // For example, an interval of 90000 and a server value of "30" give 90000 - 30000 = 60000
        // ms on the countdown.
        mTheRemainingTime = time - Long.parseLong(listNow);
        // A draw time already passed shows the calculating text and hides the countdown view
        // instead of starting it.
        if (mTheRemainingTime <= 0) {
            mCountDownTextView.setText(Html.fromHtml("<font>" + "<small>" + "揭晓倒计时:" + "</small>" + "<big>" + "请稍后," + "正在计算!" + "</big>" + "<font>"));
            mGoodsDetils_time.setVisibility(View.GONE);
        } else {
            mGoodsDetils_time.start(mTheRemainingTime);
            mGoodsDetils_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                        Log.i("zhbzhb","//////////////////////////////");
                        // When the countdown reaches zero, the goods are reloaded, so the state
                        // moves on to announced and the winner request follows.
                        postLoadData();
                }
            });
            mGoodsDetils_time.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {

                }
            });
        }

    }

    private String toTime(long start) {
        // Formats milliseconds as minutes, seconds and hundredths, with whole hours dropped. For
        // example, 125678 gives 67 hundredths, 5 seconds and 2 minutes, which is "02:05:67".
        long millisecond = (start % 1000) / 10;
        long second = (start / 1000) % 60;
        long minute = (start / 1000) / 60;
        minute = minute % 60;
        return String.format("%02d:%02d:%02d", minute, second, millisecond);
    }

    //改变状态
    private void changeState() {
        //更改进度条
        if (mIsJingDu == false) {
            // Applies the flags from setFindViw, then the Bottom mode. The participation block
            // runs after the Bottom block, so mParticipateBaby ends up visible whenever
            // mIsParticipate is false, even in mode 1 or 2.
            mJinduTiao.setVisibility(View.INVISIBLE);
        } else {
            mJinduTiao.setVisibility(View.VISIBLE);
        }
        if (miscountdown) {
            mCountDownLLTop.setVisibility(View.VISIBLE);
        } else {
            mCountDownLLTop.setVisibility(View.GONE);
        }
        if (!mIsannounced) {
            mAnnouncedUserRl.setVisibility(View.GONE);
        } else {
            mTextFenGe.setVisibility(View.INVISIBLE);
            mAnnouncedUserRl.setVisibility(View.VISIBLE);
        }
        // Mode 0 falls through both branches and leaves the buy buttons as the layout or an
        // earlier call left them.
        if (Bottom == 1) {
            mImgShengPingListing.setVisibility(View.GONE);
            mBtnInsertListing.setVisibility(View.GONE);
            mBtnParticipate.setVisibility(View.GONE);
            mLuckyDraw.setVisibility(View.VISIBLE);
            mParticipateBaby.setVisibility(View.GONE);
        } else if (Bottom == 2) {
            mGoLL.setVisibility(View.VISIBLE);
            mLuckyDraw.setVisibility(View.GONE);
            mImgShengPingListing.setVisibility(View.GONE);
            mBtnInsertListing.setVisibility(View.GONE);
            mBtnParticipate.setVisibility(View.GONE);
            mParticipateBaby.setVisibility(View.GONE);
        }
        if (mIsParticipate) {
            mParticipateBaby.setVisibility(View.GONE);
        } else {
            mParticipateBaby.setVisibility(View.VISIBLE);
        }
        if (mGondXiangboo == false) {
            mGondXiang.setVisibility(View.GONE);
        } else {
            mGondXiang.setVisibility(View.VISIBLE);
        }


    }


    /**
     * 找到需要操作的view,设置初始样式
     */
    private void findView() {
        // Sets the two overlays to 150 of 255 alpha, so the content behind shows through.
        mGridTextBenJiang.getBackground().setAlpha(150);
        mBeiJing.getBackground().setAlpha(150);
        // A provisional cap, replaced by the remaining portions once setTheviewData runs.
        mMyEditText.setMaxNumber(23);
        Drawable drawable = this.getResources().getDrawable(R.drawable.icon_home);
        // setCompoundDrawables draws a drawable only within its bounds, so the home icon is given
        // its own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenView.setCompoundDrawables(drawable, null, null, null);
        // Above API 19 the buttons get the angled background drawables; older versions get the
        // selector variants.
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            mLotteryFree.setBackgroundResource(R.drawable.btn_background_angle);
            mYiYuanGou.setBackgroundResource(R.drawable.btn_yellow_background_angle);
            mBtnInsertListing.setBackgroundResource(R.drawable.btn_background_angle);
            mBtnParticipate.setBackgroundResource(R.drawable.btn_yellow_background_angle);
            mLuckyDraw.setBackgroundResource(R.drawable.btn_background_angle);
            mMianFeiCouJiang.setBackgroundResource(R.drawable.btn_background_angle);
            mBtnQianWang.setBackgroundResource(R.drawable.btn_yellow_background_angle2);
        } else {

            mBtnQianWang.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
            mBtnParticipate.setBackgroundResource(R.drawable.btn_yellow_select_angle);
            mBtnInsertListing.setBackgroundResource(R.drawable.btn_red_select_angle);
            mLotteryFree.setBackgroundResource(R.drawable.btn_red_select_angle);
            mYiYuanGou.setBackgroundResource(R.drawable.btn_yellow_select_angle);
            mLuckyDraw.setBackgroundResource(R.drawable.btn_red_select_angle);
            mMianFeiCouJiang.setBackgroundResource(R.drawable.btn_red_select_angle);
        }

    }

    /**
     * 设置隐藏
     */
    private void setFindViw(boolean isparticipate) {
        // All five flags are cleared first, so each state starts from a blank set and only its own
        // branch turns flags on. A state outside 1 to 3 skips changeState.
        miscountdown = false;
        mIsannounced = false;
        mIsParticipate = false;
        mIsJingDu = false;
        mGondXiangboo = false;
        if (isparticipate && mGoodType == 1) //参与过,正在进行中.
        {
            mIsJingDu = true;
            mIsParticipate = true;
            mGondXiangboo = true;
            changeState();
        } else if (isparticipate && mGoodType == 2) {
            miscountdown = true;
            mIsParticipate = true;
            mGondXiangboo = true;
            changeState();
        } else if (isparticipate && mGoodType == 3) {
            miscountdown = true;
            mIsannounced = true;
            mIsParticipate = true;
            mGondXiangboo = true;
            // Announced goods request the winner (code 4) for this period. The reply arrives as
            // curHistories and is shown by setWinning.
            if (!TextUtils.isEmpty(turn_id)) {
                HashMap hashMap = new HashMap();
                hashMap.put("turn_id", turn_id);
                presenter.getdata(4, hashMap);
            }
            changeState();
        } else if (!isparticipate && mGoodType == 1) {
            //没参与过,正在进行中.
            mIsJingDu = true;
            changeState();
        } else if (!isparticipate && mGoodType == 2) {
            //没参与过,倒计时.
            miscountdown = true;
            changeState();
        } else if (!isparticipate && mGoodType == 3) {
            //没参与过,已揭晓.
            miscountdown = true;
            mIsannounced = true;
            // An announced goods the user never joined is forced into bottom mode 2, with no buy
            // buttons and only the next-period bar.
            Bottom = 2;
            if (!TextUtils.isEmpty(turn_id)) {
                HashMap hashMap = new HashMap();
                hashMap.put("turn_id", turn_id);
                presenter.getdata(4, hashMap);
            }
            changeState();
        }
        Log.i("zhb", isparticipate + "" + mGoodType);
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // Replies without a URL skip all routing and go straight to the base class.
        if (!TextUtils.isEmpty(responseResult.getUrl())) {
            if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getDrawCodes))) {
                GoodVo dataVo = (GoodVo) responseResult.getDataVo();
            } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.records))) {

                GoodVo goodVo = (GoodVo) responseResult.getDataVo();
                // Only the first records reply after a reset stores the page total. Later pages
                // keep it, so a changed total is not seen until onRefresh sets loadling back to
                // -1.
                if (loadling == -1) {
                    loadling = goodVo.getSum_page();
                }
                // An empty page hides the records block and shows the empty placeholder. This
                // happens even on a load-more page, where earlier rows are already shown.
                if (goodVo.getmRecords().size() == 0) {
                    mRlTimeGoods.setVisibility(View.GONE);
                    mRlNulls.setVisibility(View.VISIBLE);
                } else {
                    RecordsList = goodVo.getmRecords();
                    res = RecordsList.size();

                    Log.i("zhb", RecordsList.size() + "");
                    // load 1 appends a further page through setList (page 1, as after a reload,
                    // gets a new adapter) and load 2 replaces the list through setLists.
                    if (load == 1) {
                        if (detailsRecordAdpter != null && recordsPage > 1) {
                            detailsRecordAdpter.setList(RecordsList);
                        } else {
                            detailsRecordAdpter = new DetailsRecordTwoAdpter(this, RecordsList);
                            mListView.setAdapter(detailsRecordAdpter);
                            mRlTimeGoods.setVisibility(View.VISIBLE);
                        }

                        try {
                            // The list is given its full height so it can sit inside the scrolling
                            // page. A failure while measuring is ignored, and the list keeps its
                            // old height.
                            setPullLvHeight(mListView);
                        } catch (Exception e) {
                        }

                        detailsRecordAdpter.notifyDataSetChanged();
                    } else if (load == 2) {
                        // Refresh creates the adapter on first use and otherwise replaces its rows
                        // through setLists.
                        if (detailsRecordAdpter == null) {
                            detailsRecordAdpter = new DetailsRecordTwoAdpter(this, RecordsList);
                            mListView.setAdapter(detailsRecordAdpter);
                            mRlTimeGoods.setVisibility(View.VISIBLE);
                        } else if (RecordsList != null) {
                            detailsRecordAdpter.setLists(RecordsList);
                        }
                        try {
                            setPullLvHeight(mListView);
                        } catch (Exception e) {
                        }
                        detailsRecordAdpter.notifyDataSetChanged();
                    }
                }
                mTvOncli.setVisibility(View.GONE);

            } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.curHistories))) {
                GoodVo goodVo = (GoodVo) responseResult.getDataVo();
                setWinning(goodVo.getCurHistories());

            } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.freeDraw))) {

                GoodVo goodVo = (GoodVo) responseResult.getDataVo();
                LotteryFreeVo lotteryFreeVo = goodVo.getLotteryFreeVo();
                // A status of -1 means the user's level is too low, and the toast shows the
                // required and current levels. A status of 1 opens the result screen with the
                // order number and the returned draw numbers.
                if (lotteryFreeVo.getStatus() == -1) {
                    ToastUtil.showLong(lotteryFreeVo.getInfo() + "需要等级 " + lotteryFreeVo.getTurn_level()
                            + " 您当前等级 " + lotteryFreeVo.getMemver_level());
                } else if (lotteryFreeVo.getStatus() == 1) {
                    // Subtracts the entered quantity from the stored free count, so 5 left and 2
                    // entered stores "3". A count of 0 is left as it is.
                    int freetime = Integer.parseInt(MainApplication.getInstance().getUserInfoVo().getRemain_free_time());
                    if (freetime == 0) {

                    } else {
                        freetime = freetime - Integer.parseInt(mMyEditText.getNuber());
                        MainApplication.getInstance().getUserInfoVo().setRemain_free_time(String.valueOf(freetime));

                    }
                    intent = new Intent(this, ResultsOfActivity.class);
                    intent.putExtra("order_no", lotteryFreeVo.getOrder_no());
                    intent.putExtra("unJoin", lotteryFreeVo.getPullbackFreeDrawNumbers());
                    startActivity(intent);
                }
            } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.goodsCount))) {
                GoodVo goodVo = (GoodVo) responseResult.getDataVo();

                // Status "1" sets the badge to the returned count and shows it if it was hidden.
                // Any other status records a count of "0" and leaves the badge as it was.
                if (goodVo.getStatus().equals("1")) {
                    mBadgeView.setBedgeReghtp(30);
                    if (mBadgeView.isShown()) {
                        mBadgeView.seti(Integer.parseInt(goodVo.getCount()));
                    } else {
                        mBadgeView.seti(Integer.parseInt(goodVo.getCount()));
                        mBadgeView.show();
                    }
                    strs = goodVo.getCount();
                } else {
                    if (mBadgeView.isShown()) {
                    }
                    strs = "0";
                }
                // With misInsert false, load 4 sends the user back to MainActivity, and after 200
                // ms the handler publishes the count and opens or reports the list.
                if (misInsert) {
                    if (istrn) {
                        MainApplication.getInstance().setShopCount(Integer.parseInt(strs));
                        EventBus.getDefault().post("清单数量");

                        EventBus.getDefault().post("打开清单");
                    }
                } else {
                    load = 4;
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    handler.sendEmptyMessageDelayed(0, 200);
                }
            } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.join))) {
                GoodVo goodVo = (GoodVo) responseResult.getDataVo();
                // A successful join refreshes the list count with code 6. The server message is
                // shown in every case.
                if (goodVo.getStatus().equals("1")) {
                    presenter.getdata(6, null);
                }
                ToastUtil.showLong(goodVo.getInfo());

            } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.isOkFree))) {
                GoodVo goodVo = (GoodVo) responseResult.getDataVo();
                // Status "1" means the free limit allows a draw. With aa at 3 the draw is
                // submitted through handlerViews; otherwise the options panel opens. Either way
                // the panel switches to the free-draw button.
                if (goodVo.getStatus().equals("1")) {
                    if (aa == 3) {
                        handlerViews.sendEmptyMessageDelayed(0, 500);
                    } else {
                        Animation();
                    }
                    mLotteryFree.setVisibility(View.GONE);
                    mYiYuanGou.setVisibility(View.GONE);
                    mMianFeiCouJiang.setVisibility(View.VISIBLE);
                } else if (goodVo.getStatus().equals("-1")) {
                    EventBus.getDefault().post(str);
                    finish();
                } else if (goodVo.getStatus().equals("-11")) {
                    showShareDialog(goodVo.getRequired_experience());
                } else {
                    ToastUtil.showLong(goodVo.getInfo());
                }
            } else {
                // Any reply with an unrecognised URL is read as the server time in seconds. "000"
                // is appended, giving milliseconds for showTime against DrawInterval.
                String listnow = responseResult.getUrl();
                showTime(DrawInterval, listnow + "000");
            }
        }
        // The base class still receives every reply after the routing above.
        super.dispatchResponseResult(responseResult);
    }

    private void showShareDialog(String required_experience) {
        // The dialog cannot be cancelled, so only its two buttons close it. The invite button
        // returns to MainActivity and posts the open-invite event.
        dialog = DialogPlus.newDialog(GoodsDetilsActivity.this)
                .setContentHolder(new ViewHolder(R.layout.level))
                .setBackgroundColorResId(android.R.color.transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.level_return:
                                dialog.dismiss();
                                break;
                            case R.id.level_yaoqing:
                                Intent intent = new Intent(GoodsDetilsActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                EventBus.getDefault().post("打开邀请");
                                dialog.dismiss();
                                break;
                        }

                    }
                })

                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        // Shows how many more invited registrations are needed, with the number highlighted in
        // red.
        textView = (TextView) dialog.getHolderView().findViewById(R.id.level_text);
        textView.setText(Html.fromHtml("还需累计邀请<font color=\"#F65942\">" + required_experience + "人</font>注册"));

        TextView levetText = (TextView) dialog.getHolderView().findViewById(R.id.level_yaoqing);
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            levetText.setBackgroundResource(R.drawable.btn_redcolor_background);
        } else {
            levetText.setBackgroundResource(R.drawable.btn_redcolor_select);
        }

        dialog.show();
    }

    private DialogPlus dialog;
    private TextView textView;

    List<GoodVo.Records> RecordsList;
    List<GoodVo.Records> RecordsList2 = new ArrayList<>();

    /**
     * Shows RecordsList ten rows at a time on the client. With res at 10 or less, all rows are
     * copied and the paging stops. Otherwise indices from load up to overs are copied, and overs
     * then grows by 10, clamped to res. For example, with res 25, overs moves from 10 to 20 to 25,
     * and isloads turns false once overs equals res before a copy.
     */
    private void listRecords(int load, int over) {
        RecordsList2.clear();
        if (res > 0) {
            if (!isloads) {
                ToastUtil.showLong("没有更多数据了!");
            } else {
                if (res <= 10) {
                    for (int i = 0; i < RecordsList.size(); i++) {
                        RecordsList2.add(RecordsList.get(i));
                        isloads = false;
                    }
                } else {
                    for (int i = load; i < overs; i++) {
                        RecordsList2.add(RecordsList.get(i));
                    }
                    if (overs == res) {
                        isloads = false;
                    } else {
                        isloads = true;
                    }
                }

                if (detailsRecordAdpter != null) {
                    detailsRecordAdpter.setList(RecordsList2);
                } else {
                    detailsRecordAdpter = new DetailsRecordTwoAdpter(this, RecordsList2);
                    mListView.setAdapter(detailsRecordAdpter);
                    mRlTimeGoods.setVisibility(View.VISIBLE);
                }

                try {
                    setPullLvHeight(mListView);
                } catch (Exception e) {
                }

                detailsRecordAdpter.notifyDataSetChanged();
                mRlTimeGoods.setVisibility(View.VISIBLE);
                loadling = loadling + 10;
                overs = overs + 10;
                if (overs > res) {
                    overs = res;
                }
            }
        }
    }

    private void setPullLvHeight(ListView pull) {
        int totalHeight = 0;
        int len = detailsRecordAdpter.getCount();
        // Each row is inflated and measured with unspecified size to sum the natural heights.
        for (int i = 0; i < len; i++) {
            View listItem = detailsRecordAdpter.getView(i, null, pull);
            listItem.measure(0, 0); // 计算子项view的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = pull.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = pull.getDividerHeight() * (pull.getCount() - 1) + totalHeight;
        pull.setLayoutParams(params);
    }

    private String userid;

    private void setWinning(CurHistories curHistories) {
        // Keeps the winner's id for the user_name and user_img taps.
        userid = curHistories.getUserid();
        Glide.with(this).load(curHistories.getSource()).asBitmap().into(mUserImg);
        mUserNmae.setText(Html.fromHtml("<font>幸运者:</font>" + "<font color=\"#09C2E6\">" + curHistories.getNuckname() +
                "</font>" + "<font color=\"#999999\">(" + curHistories.getArea() + ")</font>"));
        mUserId.setText("用户ID:  " + curHistories.getMobile() + "（唯一不变标识）");
        mUserParTicipate.setText(Html.fromHtml("本期参与:&nbsp;&nbsp;<font color=\"#F36553\">" + curHistories.getCount() + "<font>" + "<font>人次<font>"));
        if (!TextUtils.isEmpty(curHistories.getDraw_time())) {
            // draw_time is in seconds, so "000" is appended before formatting, as with start_time.
            mAnnouncedTime.setText("揭晓时间:  " + getTime2(Long.parseLong(curHistories.getDraw_time() + "000")));
        }
        // An announced goods hides both the countdown text and the timer. The calculation note
        // stays only when tick_status has a value.
        mCountDownTextView.setVisibility(View.GONE);
        mGoodsDetils_time.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(goodVo.getTick_status())) {

            mFuCaI.setVisibility(View.VISIBLE);
        } else {
            mFuCaI.setVisibility(View.GONE);
        }

        mLuckyNumber.setText(Html.fromHtml("幸运号码：<big size=20sp>" + curHistories.getLucky_number() + "</big>"));
    }

    public String getTime2(long time) {
        // Formats a millisecond time in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }

    public String getTime3(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    @OnClick({2131493536, 2131493292, 2131493029, 2131493583, 2131493572, 2131493560, 2131493561, 2131493562,
            2131493522, 2131493523, 2131493573, 2131493570, 2131493577, 2131493578, 2131493524, 2131493579, 2131493542,
            2131493580, 2131493555, 2131493521, 2131493527})
    void onClick(View v) {
        // Routes every bound tap by view id. Buy taps only set aa and post handlerViews; free-draw
        // taps ask the server first and continue in the isOkFree reply.
        switch (v.getId()) {
            case R.id.menuView:
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.user_name:
                intent = new Intent(this, UserPersonalCenter.class);
                intent.putExtra("user_id", userid);
                startActivity(intent);
                break;

            // Requests the list count with misInsert false, so the goodsCount reply takes the user
            // to the list in MainActivity.
            case R.id.shengping_listing:
                misInsert = false;
                presenter.getdata(6, null);
                break;

            // Both buttons open the options panel. They differ only in which confirm button, free
            // or one-yuan, is shown inside it.
            case R.id.insert_listing:
                mLotteryFree.setVisibility(View.VISIBLE);
                mYiYuanGou.setVisibility(View.GONE);
                Animation();
                break;

            case R.id.participate:
                mLotteryFree.setVisibility(View.GONE);
                mYiYuanGou.setVisibility(View.VISIBLE);
                Animation();
                break;

            case R.id.Lucky_draw:
                // Checks the free limit for this period. With aa not equal to 3, a positive reply
                // opens the options panel with the free-draw button.
                if (MainApplication.getInstance().isLogin()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("turn_no", turn_no);
                    presenter.getgetFreeLimitsInfo(hashMap);
                } else {
                    EventBus.getDefault().post(str);
                    finish();
                }
                break;
            case R.id.btn_qianwang:
                // Opens this screen again for the next period stored by setNextTurnInfo, then
                // closes the current one.
                intent = new Intent(this, GoodsDetilsActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("turn_no", mNextTrunNo);
                startActivity(intent);
                finish();
                break;
            case R.id.user_img:
                intent = new Intent(this, UserPersonalCenter.class);
                intent.putExtra("user_id", userid);
                startActivity(intent);
                break;
            case R.id.calculation_details:
                intent = new Intent(this, CalculateDetilActivity.class);
                intent.putExtra("turn_id", turn_id);
                startActivity(intent);
                break;
            case R.id.see_more:
                //参与的印地安纳号码
                intent = new Intent(this, PersonalCenterIndianaNumberActivity.class);
                intent.putExtra("turn_id", String.valueOf(goodVo1.getTurn_id()));
                startActivity(intent);
                break;
            case R.id.goods_graphicdetaile:
                intent = new Intent(this, GraphicDetailsActivity.class);
                intent.putExtra("productId", goodVo.getProduct_id());
                startActivity(intent);
                break;
            case R.id.goods_before:
                intent = new Intent(this, ToPhaseOutActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("type", String.valueOf(mType));
                startActivity(intent);
                break;
            case R.id.goods_share:
                //晒单界面
                mJoIn = true;
                intent = new Intent(this, BaskInSingleActivity.class);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            case R.id.bei_jing:
                //activity关闭动画
                classAnimation();
                break;
            case R.id.returns:
                classAnimation();
                break;
            case R.id.Lottery_free: //免费参与
                // Closes the keyboard before the 500 ms delay, so the quantity can settle before
                // handlerViews reads it.
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMyEditText.mEditText.getWindowToken(), 0);

                aa = 1;
                handlerViews.sendEmptyMessageDelayed(0, 500);

                break;
            case R.id.yiyuan_gou:  //一元夺宝
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMyEditText.mEditText.getWindowToken(), 0);

                aa = 2;
                handlerViews.sendEmptyMessageDelayed(0, 500);

                break;
            case R.id.mianfeicoujiang:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMyEditText.mEditText.getWindowToken(), 0);
                // Sets aa to 3 before the limit check, so a positive isOkFree reply submits the
                // draw instead of reopening the panel.
                aa = 3;

                HashMap hashMap = new HashMap();
                hashMap.put("turn_no", turn_no);
                presenter.getgetFreeLimitsInfo(hashMap);

                break;
            case R.id.grid_text_benJiang:
                mGridGengDuo.setVisibility(View.GONE);
                mGridTextBenJiang.setVisibility(View.GONE);
                break;
        }
    }

    public void car() {
        // The badge is hidden, incremented and shown again with animation. The "+1" label is shown
        // and hidden in the same pass.
        mBadgeView.hide();

        mtextview.setText("+1");
        mtextview.setVisibility(View.VISIBLE);
        mBadgeView.increment(1);
        mtextview.setVisibility(View.GONE);
        mBadgeView.increment(1);
        mBadgeView.show(true);
    }

    //背景动画
    public void classAnimation() {
        // Hides the overlay and the options panel, then fades the overlay from opaque to clear
        // over 1000 ms and slides the panel toward the bottom.
        mBeiJing.setVisibility(View.GONE);
        mOptions.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000); //设置时间
        animationSet.addAnimation(alphaAnimation);
        mBeiJing.startAnimation(animationSet);
        mOptions.setAnimation(AnimationUtil.moveToViewBottom());
    }

    public void Animation() {
        // The reverse of classAnimation: both views become visible, the overlay fades in over 1000
        // ms, and the panel slides into place.
        mBeiJing.setVisibility(View.VISIBLE);
        mOptions.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000); //设置时间
        animationSet.addAnimation(alphaAnimation);
        mBeiJing.startAnimation(animationSet);
        mOptions.setAnimation(AnimationUtil.moveToViewLocation());

    }


    //轮播已停止时重新开始自动轮播
    @Override

    public void onStart() {
        super.onStart();
        // Restarts the carousel after a touch has left the executor shut down, ticking every 3
        // seconds after a 3 second delay.
        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors
                    .newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(
                    new ScrollTask(), 3, 3, TimeUnit.SECONDS);
        }
    }

    /**
     * Each call stops any earlier executor and schedules a new one at the end, so only one scroll
     * task runs at a time.
     */
    private void setData(String[] imge) {
        // Each reload replaces the adapter's images. The dots are built only while isNull is still
        // true, which is until initCirclePoint first sees at least one image.
        this.imge = null;
        this.imge = imge;
        if (imge != null) {
            if (coodsdetailsViewPageAdapter == null) {
                coodsdetailsViewPageAdapter = new GoodsDetailsViewPageAdapter(this, imge);
            } else {
                coodsdetailsViewPageAdapter.setList(imge);
            }
            mDetilsViewpage.setAdapter(coodsdetailsViewPageAdapter);
            if (isNull) {
                initCirclePoint();
            }
        }
        mDetilsViewpage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch other than lifting the finger stops the carousel, so it does not move
                // the page during a drag. Lifting starts a new executor. The listener returns
                // false, so the ViewPager still handles the touch.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
                            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                            scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
                        }
                        break;
                    default:
                        scheduledExecutorService.shutdown();
                        break;
                }

                return false;
            }
        });
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
    }

    // 切换当前显示的图片
    private class ScrollTask implements Runnable {
        public void run() {
            // Steps to the next image and wraps at the end. With 3 images, index 2 goes to 0.
            synchronized (mDetilsViewpage) {
                System.out.println("currentItem: " + currentItem);
                currentItem = (currentItem + 1) % imge.length;
                handlerView.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }

        ;
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stores the page the user chose, so the carousel continues from there. The selected
            // dot is made solid and every other dot hollow.
            currentItem = position;
            if (imageViews != null) {
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position]
                            .setBackgroundResource(R.drawable.icon_solid);
                    if (position != i) {
                        imageViews[i]
                                .setBackgroundResource(R.drawable.icon_hollow);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets paging, so the records reply treats the data as page 1 and reads the page total
        // again. After 1000 ms, handler reloads the goods and ends the refresh.
        load = 2;
        loadling = -1;
        recordsPage = 1;
        pullToRefreshLa = pullToRefreshLayout;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Sets load-more mode. After 1000 ms, handler requests the next page or reports that none
        // is left.
        load = 1;
        pullToRefreshLa = pullToRefreshLayout;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Ignores layout passes where either bottom is 0, as happens before the first measurement.
        if (oldBottom == 0 || bottom == 0)
            return;

        // 软键盘收起时校正购买数量
        if ((bottom - oldBottom) > keyHeight) {

            // An empty field is reset to 1 only for type 1 goods. Type 3 goods always go back to
            // the free count in remainFee, whatever was typed.
            if (TextUtils.isEmpty(mMyEditText.getThisText())) {
                if (goodVo1.getType() == 1) {
                    mMyEditText.setDefaultNumber(1);
                }
            } else {
                if (goodVo1.getType() == 3) {
                    mMyEditText.setDefaultNumber(remainFee);
                } else {
                    int num = Integer.parseInt(mMyEditText.getThisText());
                    // A typed 0 becomes the type's minimum: 10 for type 2 and 1 otherwise.
                    if (num == 0) {
                        if (goodVo1.getType() == 2) {
                            num = 10;
                        } else {
                            num = 1;
                        }
                    } else {
                        if (num <= max && goodVo1.getType() == 1) {
                            num = num;
                        } else if (num <= max && goodVo1.getType() == 3) {
                            num = num;
                        } else if (num <= max && goodVo1.getType() == 2) {
                            // Type 2 quantities are rounded down to a multiple of 10, and values
                            // under 10 become 10. Anything above max becomes max. With max 100, 37
                            // becomes 30, 7 becomes 10, and 150 becomes 100.
                            if (num % 10 != 0) {
                                if (num > 10) {
                                    int x = num % 10;
                                    num = num - x;

                                } else {
                                    num = 10;
                                }
                            }
                        } else {
                            num = max;
                        }
                    }
                    mMyEditText.setDefaultNumber(num);
                }
            }
        }

    }

    /**
     * 初始化底部小点
     */
    private ImageView[] imageViews;

    private void initCirclePoint() {
        // Marks the dots as built once at least one image exists, and shows the dot row.
        if (imge.length > 0) {
            isNull = false;
            mGoodsLayoutDot.setVisibility(View.VISIBLE);
        }
        imageViews = new ImageView[imge.length];

        // The one layout-params object is shared by every dot and gives each a 10 px left margin.
        LinearLayout.LayoutParams lauoutparems = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置每个小圆点距离左边的间距
        lauoutparems.setMargins(10, 0, 0, 0);
        for (int i = 0; i < imge.length; i++) {
            imageViews[i] = new ImageView(this);
            imageViews[i].setLayoutParams(lauoutparems);
            if (i == 0) {
                // 默认选中第一张图片
                imageViews[0].setBackgroundResource(R.drawable.icon_solid);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.icon_hollow);
            }
            mGoodsLayoutDot.addView(imageViews[i]);
        }

    }
}
