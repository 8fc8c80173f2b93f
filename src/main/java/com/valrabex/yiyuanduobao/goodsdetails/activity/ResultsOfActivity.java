/*
 * Shows the outcome of a payment order. onCreate reads order_no, unJoin, type and an optional
 * title from the intent; getRequestParams sends order_no, and showContentView passes the reply to
 * setData. setData posts FirstEvent(1) when a summary exists, then shows either a full-failure
 * state for an empty list or the result list, with a partial-failure notice when unJoin is
 * non-zero. The two buttons open MainActivity or the participation record screen, and back
 * navigation posts "打开清单" when type equals "清单".
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.ResultsOfActivityAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ResultsOfVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.ResultsOfPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.widget.CustomListView;
import com.orhanobut.dialogplus.DialogPlus;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ResultsOfActivity extends MvpActivity<ResultsOfPresenter, ResultsOfVo> {
    /**
     * Starts as an empty object, so the field is not null before the first reply replaces it.
     */
    ResultsOfVo resultsOfVo = new ResultsOfVo();
    @Bind(R.id.to_view_indiana_text)
    TextView mToViewIndianaText;
    @Bind(R.id.listview)
    CustomListView mListView;
    @Bind(R.id.continue_to_indiana)
    Button mRontinueToIndiana;
    @Bind(R.id.to_view_indiana)
    Button mRoViewIndiana;
    @Bind(R.id.munjoin)
    TextView mMunJoin;
    @Bind(R.id.results_image)
    ImageView resultsImage;
    private DialogPlus dialog;
    private String order_no;
    @Bind(R.id.results_text)
    TextView resultsText;
    @Bind(R.id.results_tex1)
    TextView resultsTex1;
    @Bind(R.id.insert)
    RelativeLayout insert;
    /**
     * Posted on EventBus when the user chooses to return to the home screen.
     */
    private String openHomeEvent = "打开首页";
    /**
     * Overwritten from the intent in onCreate, so it can be null; TextUtils.isEmpty treats null as
     * empty.
     */
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted each time the screen is created, before any result data is loaded.
        EventBus.getDefault().post("刷新揭晓");
        order_no = getIntent().getStringExtra("order_no");
        setTitle("支付结果");
        // Defaults to 0 when the extra is absent; a non-zero value makes setData show the
        // partial-failure notice.
        mUnJoin = getIntent().getIntExtra("unJoin", 0);
        type = getIntent().getStringExtra("type");
        loadData();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(getIntent().getStringExtra("title"));
        }
        findView();
        // Title-bar back: with no type the screen finishes; with type "清单" it posts "打开清单" but
        // does not finish; any other type does nothing.
        setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(type)) {
                    finish();
                } else {
                    if (type.equals("清单")) {
                        String listEvent = "打开清单";
                        EventBus.getDefault().post(listEvent);
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Unlike the title-bar handler, this finishes through super first and then posts the list
        // event.
        super.onBackPressed();
        if (!TextUtils.isEmpty(type)){
            if (type.equals("清单")) {
                String listEvent = "打开清单";
                EventBus.getDefault().post(listEvent);
            }
        }
    }
    private int mUnJoin;

    private void findView() {
        mRontinueToIndiana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResultsOfActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the
                // activities above it instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                EventBus.getDefault().post(openHomeEvent);
                finish();
            }
        });
        mRoViewIndiana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResultsOfActivity.this, PersonalCenterIndianaRecordActivity.class);
                startActivity(intent);
            }
        });
        // API levels above 19 get the background drawable; 19 and below get the selector drawable.
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            mRontinueToIndiana.setBackgroundResource(R.drawable.btn_yellow_background_angle2);
        } else {
            mRontinueToIndiana.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        HashMap hashMap = new HashMap();
        // order_no comes from the intent in onCreate and is null if the extra was not supplied.
        hashMap.put("order_no", order_no);
        Log.i("zhb", "order_no" + order_no);
        return hashMap;
    }

    @Override
    public int getViewLayout() {
        return R.layout.results_activity;
    }

    @Override
    public void showContentView(String url, ResultsOfVo dataVo) {
        resultsOfVo = dataVo;
        setData(resultsOfVo);
    }

    private void setData(ResultsOfVo resultsOfVo) {
        ResultsOfVo.SummaryInfo summaryInfo = resultsOfVo.getSummaryInfo();
        // A null summary only shows the load-failure toast, leaving the views as they were.
        if (summaryInfo != null) {
            // PersonalCenterWinningRecordActivity handles msg 1 by reloading its first page.
            EventBus.getDefault().post(new FirstEvent(1));
            mToViewIndianaText.setText(Html.fromHtml("您成功参与了<font color=\"#F65B44\">" + summaryInfo.getTotal_products() + "</font>件商品共<font color=\"#F65B44\">" + summaryInfo.getTotal_portion()
                    + "</font>人次参与,信息如下;"));
            // An empty result list is treated as full failure: notice shown, result texts and
            // summary hidden, failure image set; the list itself must be non-null here.
            if (resultsOfVo.getResultsOfVoList().size() == 0) {
                mMunJoin.setVisibility(View.VISIBLE);
                resultsText.setVisibility(View.GONE);
                resultsTex1.setVisibility(View.GONE);
                mMunJoin.setText(Html.fromHtml("<font color=\"#F25453\">Sorry!参与失败，请您再次尝试或继续参与其他商品的参与!</font>" + "<font>查看e币</font>"));
                resultsImage.setImageResource(R.drawable.failure);
                mToViewIndianaText.setVisibility(View.GONE);
            } else {
                ResultsOfActivityAdpter resultsOfActivityAdpter = new ResultsOfActivityAdpter(this, resultsOfVo.getResultsOfVoList());
                mListView.setAdapter(resultsOfActivityAdpter);
                // Partial failure: the list is still shown, and the summary line is hidden only
                // when total_products is 0.
                if (mUnJoin != 0) {
                    if (summaryInfo.getTotal_products() == 0) {
                        mToViewIndianaText.setVisibility(View.GONE);
                    }
                    mMunJoin.setVisibility(View.VISIBLE);
                    mMunJoin.setText(Html.fromHtml("<font color=\"#F25453\">Sorry!部分参与失败，请您再次尝试或继续参与其他商品的参与!</font>" + "<font>查看e币</font>"));
                }
            }
        } else {
            ToastUtil.showLong("数据加载失败");
        }
    }

}
