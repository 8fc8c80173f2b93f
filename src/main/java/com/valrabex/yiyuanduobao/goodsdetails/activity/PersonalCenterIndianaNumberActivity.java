/*
 * Shows one user's participation details for a single round. It reads the round id and an optional
 * user id from the launching intent, requests data with them, and fills the title, round number,
 * total count and an order list once showContentView delivers the result. Tapping an order opens
 * BabyNumberActivity with an offset, that order's count and the full data. The menu button opens a
 * popup whose icon badge is filled by a separate goods-count response. Its two items bring
 * MainActivity to the front, and after a short delay the handler posts EventBus string events
 * chosen by the shouye flag set just before.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.valrabex.yiyuanduobao.goodsdetails.adpter.InDianaIphoneListViewAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaNumberVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.PersonalCenterIndianaNumberPresenter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.BadgeView;
import com.valrabex.yiyuanduobao.widget.CustomListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterIndianaNumberActivity extends MvpActivity<PersonalCenterIndianaNumberPresenter, PersonalCenterIndianaNumberVo>{

    @Bind(R.id.number_propth_name)
    TextView mNumberPropthName;
    @Bind(R.id.number_turn_no)
    TextView mNumberTurnNo;
    @Bind(R.id.number_count)
    TextView mNmberCount;//总人次
    @Bind(R.id.number_ll)
    LinearLayout mNmberLl;
    @Bind(R.id.persona_listview)
    CustomListView customListView;
    @Bind(R.id.menuView)
    TextView mMenuView;
    private GoodVo goodVo;
    private String turn_id;
    private PersonalCenterIndianaNumberVo personalCenterIndianaNumberVo;
    /**
     * Written by the list click handler just before they are put into the intent; they are not
     * kept as shared state.
     */
    private int start;
    private int end;
    private String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("参与详情");
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
        // drawable's minimum size first; without this the icon would not show.
        Drawable nav_up= getResources().getDrawable(R.drawable.icon_search_ellipsis);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
        mMenuView.setCompoundDrawables(nav_up, null, null, null);
        // getExtras() must not be null; without extras this line throws before any view is filled.
        // user_id may still be null, which getRequestParams tolerates.
        turn_id = getIntent().getExtras().getString("turn_id");
        user_id = getIntent().getExtras().getString("user_id");
        Log.i("dev", "turn_id=" + turn_id);
        loadData();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        HashMap params=new HashMap();
        // uid is sent only for a non-empty user id, whereas turn_id is always put, even when null.
        if(!TextUtils.isEmpty(user_id)){
            params.put("uid",user_id);
        }
        params.put("turn_id", turn_id);
        return params;
    }

    @Override
    public int getViewLayout() {
        return R.layout.personalcenter_number_activity;
    }

    @Override
    public void showContentView(String url, PersonalCenterIndianaNumberVo dataVo) {
        personalCenterIndianaNumberVo=dataVo;
        setData(personalCenterIndianaNumberVo);
    }

    public void setData(PersonalCenterIndianaNumberVo data) {
        mNumberPropthName.setText(data.getGoods_name());
        mNumberTurnNo.setText(Html.fromHtml("<font color=\"#999999\">参与期号:</font>"+data.getTurn_no()));
        mNmberCount.setText(Html.fromHtml("<font color=\"#999999\">总人次:</font>"+data.getCount()));
        // The adapter is built from the order list, but it is set only when draw numbers exist.
        if (data.getDraw_numbers()!=null){
            InDianaIphoneListViewAdpter  inDianaIphoneListViewAdpter=new InDianaIphoneListViewAdpter(this,data.getmOrderList());
            customListView.setAdapter(inDianaIphoneListViewAdpter);
        }
        // The list is made visible only when there is exactly one draw number; in every other case
        // its visibility stays as the layout defines it.
        if (data.getDraw_numbers() != null && data.getDraw_numbers().length == 1) {
            customListView.setVisibility(View.VISIBLE);
        }
        // The listener is set even when no adapter was attached.
        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // start is the sum of the counts of all orders before the clicked one
                start=0;
                if (position != 0) {
                    for (int i = 0; i < position; i++) {
                        start = start + Integer.parseInt(data.getmOrderList().get(i).getCount());
                    }
                } else {
                    start=0;
                }
                // end holds the clicked order's own count, not an end index. With counts
                // "3","5","2", a click on position 2 gives start 8 and end 2. A non-numeric count
                // throws NumberFormatException.
                end = Integer.parseInt(data.getmOrderList().get(position).getCount());
                Intent intent=new Intent(PersonalCenterIndianaNumberActivity.this,BabyNumberActivity.class);
                intent.putExtra("start",start);
                intent.putExtra("end",end);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // This matches only responses to the goods-count request sent from onClick. Every
        // response, including this one, is then passed on to the superclass.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.goodsCount))) {
            GoodVo goodVo=(GoodVo)responseResult.getDataVo();
            // On status "1" the badge shows the parsed count, and strs keeps that same count for
            // the handler to use later.
            if(goodVo.getStatus().equals("1")){
                mBadgeView.setBedgeReghtp(10);
                mBadgeView.setTopMarging(-1);
                mBadgeView.seti(Integer.parseInt(goodVo.getCount()));
                strs=Integer.parseInt(goodVo.getCount());
                mBadgeView.show();
            }else {
                mBadgeView.isShown();
            }
        }
        super.dispatchResponseResult(responseResult);
    }

    private PopupWindow pop ;
    private BadgeView mBadgeView;
    @OnClick({R.id.menuView})
    void onClick(View view){
        switch (view.getId()){
            case R.id.menuView:
                // The first click builds the popup, requests the count and shows it; later clicks
                // toggle it.
                if (pop == null) {
                    View pop_d = LayoutInflater.from(this).inflate(
                            R.layout.popwindows_xiangqing, null);
                    pop = new PopupWindow(pop_d, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    // The alpha is 0, so the popup background is fully transparent.
                    ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 30, 0));
                    pop.setBackgroundDrawable(cd);
                    pop.setOutsideTouchable(true);
                    pop.setFocusable(true);
                    LinearLayout pop_li_details = (LinearLayout) pop_d
                            .findViewById(R.id.pop_li_details);
                    LinearLayout pop_li_complaints = (LinearLayout) pop_d
                            .findViewById(R.id.pop_li_complaints);
                    ImageView qingdainumber = (ImageView) pop_d
                            .findViewById(R.id.qingdainumber);
                    // The badge is attached to the icon before the count is requested, so
                    // mBadgeView exists when the response arrives.
                    mBadgeView = new BadgeView(pop_d.getContext(), qingdainumber);
                    presenter.getgoodsCount();
                    PopWindwsOnClik poponclik=new PopWindwsOnClik();
                    pop_li_details.setOnClickListener(poponclik);
                    pop_li_complaints.setOnClickListener(poponclik);
                    pop.showAsDropDown(mMenuView,0,0);
                } else {
                    if (pop.isShowing()) {
                        pop.dismiss();
                    } else {
                        pop.showAsDropDown(mMenuView,0,0);
                    }
                }
                break;
        }

    }
    /**
     * Both items bring MainActivity to the front with CLEAR_TOP and SINGLE_TOP, set shouye, queue
     * message 0 for the handler and dismiss the popup. Only the flag value and the delay (200 ms
     * or 100 ms) differ.
     */
    class PopWindwsOnClik implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pop_li_details:
                        shouye=false;
                        Intent intentshouye=new Intent(PersonalCenterIndianaNumberActivity.this,MainActivity.class);
                        intentshouye.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentshouye);
                        handler.sendEmptyMessageDelayed(0,200);
                        pop.dismiss();
                    break;
                case R.id.pop_li_complaints:
                        shouye=true;
                        Intent intentshouye1=new Intent(PersonalCenterIndianaNumberActivity.this,MainActivity.class);
                        intentshouye1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentshouye1);
                        handler.sendEmptyMessageDelayed(0,100);
                        pop.dismiss();
                    break;
            }
        }
    }
    /**
     * Holds the last count from a status-"1" goods-count response; it stays 0 if none has arrived.
     */
    private int strs;
    private String str;
    // Posts the navigation event once MainActivity has been brought to front
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When true, one event is posted. When false, the application's shop count is set from
            // strs first, and then two events are posted in order.
            if (shouye == true) {
                EventBus.getDefault().post("打开首页");
            } else {
                MainApplication.getInstance().setShopCount(strs);
                EventBus.getDefault().post("清单数量");
                str = "打开清单";
                EventBus.getDefault().post(str);

            }
        };
    };
    /**
     * Defaults to true, but the handler reads it only after a popup click has assigned it.
     */
    private boolean shouye = true;
}
