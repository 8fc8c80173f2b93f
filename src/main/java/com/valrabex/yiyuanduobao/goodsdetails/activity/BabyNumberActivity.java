/*
 * Shows, as a grid, the participation numbers a user holds in one draw, along with the goods name,
 * draw number and count, all taken from the launching intent. A menu popup requests the cart count
 * from the presenter and shows it as a badge. Its two items bring MainActivity to the front and
 * then, 100 ms later, post event-bus strings; shouye and number carry the chosen item and the last
 * count to that delayed post.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.InDianaIphoneGridviewAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.BabyNumberVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaNumberVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.BabyNumberPresenter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.BadgeView;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 宝贝号码页
 */
public class BabyNumberActivity extends MvpActivity<BabyNumberPresenter, BabyNumberVo> {
    @Bind(R.id.baby_number_propth_name)
    TextView mBabyNumberPropthName;
    @Bind(R.id.baby_number_turn_no)
    TextView mBabyNumber_turn_no;
    @Bind(R.id.baby_number_count)
    TextView mBabyNumbetCount;
    @Bind(R.id.baby_number_gridview)
    GridView customGridView;

    @Bind(R.id.menuView)
    TextView mMenuView;
    private int start;
    private int end;
    private PopupWindow pop;
    private BadgeView mBadgeView;
    private PersonalCenterIndianaNumberVo data;
    private int number;
    private String count = "";
    private String goods_name;
    private String turn_no;
    private String draw_numbers[];
    int drawIndex;
    /**
     * Runs 100 ms after a popup item starts MainActivity. shouye, set by that item, picks a single
     * event, or else stores number as the shop count and posts two events; number stays 0 until a
     * goodsCount reply with status 1 arrives.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (shouye) {
                EventBus.getDefault().post("打开首页");
            } else {
                MainApplication.getInstance().setShopCount(number);
                EventBus.getDefault().post("清单数量");
                EventBus.getDefault().post("打开清单");
            }
        }
    };
    private boolean shouye = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("参与号码");
        Drawable drawable = this.getResources().getDrawable(R.drawable.icon_search_ellipsis);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenuView.setCompoundDrawables(drawable, null, null, null);

        // Two launch forms: a PersonalCenterIndianaNumberVo with start and end (both 0 when
        // missing), or ready-made count, goods_name, turn_no and draw_numbers; findViews tells
        // them apart by whether count is empty.
        data = (PersonalCenterIndianaNumberVo) getIntent().getSerializableExtra("data");
        start = getIntent().getIntExtra("start", 0);
        end = getIntent().getIntExtra("end", 0);
        count = getIntent().getStringExtra("count");
        goods_name = getIntent().getStringExtra("goods_name");
        turn_no = getIntent().getStringExtra("turn_no");
        draw_numbers = getIntent().getStringArrayExtra("draw_numbers");
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    public int getViewLayout() {
        return R.layout.baby_number_activuty;
    }

    @Override
    public void showContentView(String tag, BabyNumberVo data) {

    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    private void findViews() {
        // Without count, end is the number of entries and start the offset into data's numbers.
        // The loop copies data.getDraw_numbers()[start .. start+end-1], e.g. start 2, end 3 copies
        // indexes 2, 3 and 4 into draw_numbers[0..2], so start+end must not exceed that array's
        // length.
        if(TextUtils.isEmpty(count)){
            mBabyNumberPropthName.setText(data.getGoods_name());
            mBabyNumber_turn_no.setText(Html.fromHtml("<font color=\"#999999\">参与期号:</font>" + data.getTurn_no()));
            mBabyNumbetCount.setText(Html.fromHtml("<font color=\"#999999\">参与次数:</font>" + end));
            draw_numbers = new String[end];
            drawIndex = 0;
            for (int i = start + 1; i <= (start + end); i++) {
                draw_numbers[drawIndex] = data.getDraw_numbers()[i - 1];
                drawIndex++;
                if (i > (start + end)) {
                    return;
                }
            }
        }else{
            // Here draw_numbers is used as it came from the intent.
            mBabyNumberPropthName.setText(goods_name);
            mBabyNumber_turn_no.setText(Html.fromHtml("<font color=\"#999999\">参与期号:</font>" + turn_no));
            mBabyNumbetCount.setText(Html.fromHtml("<font color=\"#999999\">参与次数:</font>" + count ));
        }
        // Both forms end here, so draw_numbers is exactly what the grid shows.
        InDianaIphoneGridviewAdpter indiana = new InDianaIphoneGridviewAdpter(this, draw_numbers);
        customGridView.setAdapter(indiana);
        indiana.notifyDataSetChanged();
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // The goodsCount reply feeds the popup badge; mBadgeView exists by then because the
        // request is sent only after the popup creates it. Status "1" shows the count and keeps it
        // in number for the handler. The reply is then passed on to the base class.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.goodsCount))) {
            GoodVo goodVo = (GoodVo) responseResult.getDataVo();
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
        super.dispatchResponseResult(responseResult);
    }

    @OnClick(R.id.menuView)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuView:
                // The first tap builds the popup, requests the count and shows it; later taps
                // toggle it.
                if (pop == null) {
                    // Built once and kept in pop, focusable, with outside touches enabled and a
                    // background whose alpha is 0, so it is fully transparent.
                    View popupView = LayoutInflater.from(this).inflate(R.layout.popwindows_xiangqing, null);
                    pop = new PopupWindow(popupView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    ColorDrawable colorDrawable = new ColorDrawable(Color.argb(0, 0, 30, 0));
                    pop.setBackgroundDrawable(colorDrawable);
                    pop.setOutsideTouchable(true);
                    pop.setFocusable(true);
                    LinearLayout pop_li_details = (LinearLayout) popupView.findViewById(R.id.pop_li_details);
                    LinearLayout pop_li_complaints = (LinearLayout) popupView.findViewById(R.id.pop_li_complaints);

                    ImageView qingdainumber = (ImageView) popupView.findViewById(R.id.qingdainumber);
                    mBadgeView = new BadgeView(popupView.getContext(), qingdainumber);

                    // Requested only on this first tap, so later openings show the badge from the
                    // first reply.
                    presenter.getgoodsCount();

                    PopWindwsOnClik poponclik = new PopWindwsOnClik();
                    pop_li_details.setOnClickListener(poponclik);
                    pop_li_complaints.setOnClickListener(poponclik);
                    pop.showAsDropDown(mMenuView, 0, 0);
                } else if (pop.isShowing()) {
                    pop.dismiss();
                } else {
                    pop.showAsDropDown(mMenuView, 0, 0);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Both items differ only in shouye: they start MainActivity with CLEAR_TOP and SINGLE_TOP,
     * which clears the activities above an existing MainActivity and reuses that instance, then
     * queue the handler message and dismiss the popup.
     */
    class PopWindwsOnClik implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_li_details:
                    shouye = false;
                    Intent intent = new Intent(BabyNumberActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    handler.sendEmptyMessageDelayed(0, 100);
                    pop.dismiss();
                    break;
                case R.id.pop_li_complaints:
                    shouye = true;
                    Intent intent1 = new Intent(BabyNumberActivity.this, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1);
                    handler.sendEmptyMessageDelayed(0, 100);
                    pop.dismiss();
                    break;
            }
        }
    }
}
