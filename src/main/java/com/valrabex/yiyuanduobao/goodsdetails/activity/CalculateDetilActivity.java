/*
 * Shows how a round's lucky number is computed: values A and B, the result, and a collapsible list
 * of entries. onCreate reads turn_id, and loadData then sends it through getRequestParams. The
 * response arrives in showContentView, and setDate draws it. setDate also stores the url opened by
 * the select_kaijiang tap, while the unfold_or_packup tap shows or hides the list based on
 * isUnfoldOrPackup.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.CalculateDetilaAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.CalulateVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.CalulateVoPresenter;
import com.valrabex.yiyuanduobao.widget.CustomListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 夺宝详情-计算详情
 */
public class CalculateDetilActivity extends MvpActivity<CalulateVoPresenter, CalulateVo> {
    @Bind(R.id.select_kaijiang)
    TextView mSelectKaiJiang;
    @Bind(R.id.unfold_or_packup)
    ImageView mUnfoldOrPackup;
    @Bind(R.id.indiana_details_rl)
    RelativeLayout mIndianaDetailsRl;
    @Bind(R.id.indiana_details_listview)
    CustomListView mIndiannaDetailsListView;
    @Bind(R.id.numberA_type)
    TextView mNumberAType;
    @Bind(R.id.numberA)
    TextView mNumberA;
    @Bind(R.id.numberb_type)
    TextView mNumberBType;
    @Bind(R.id.numberb)
    TextView mNumberB;
    @Bind(R.id.calculation_results)
    TextView mCalculationResults;
    @Bind(R.id.defout_calculate)
    TextView mDefoutCalculate;


    /**
     * False means the next unfold_or_packup tap shows the list; each tap flips it.
     */
    private boolean isUnfoldOrPackup = false;
    /**
     * Round id taken from the launching intent; it is the only request parameter.
     */
    private String turn_id;
    private CalulateVo calulateVo;
    /**
     * Stays null until setDate runs, so open-link taps before the response arrives do nothing.
     */
    private String  url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadData so that turn_id is already set when getRequestParams builds the
        // request.
        getIntents();
        setTitle("计算详情");
        loadData();
    }

    private void getIntents() {
        turn_id = getIntent().getStringExtra("turn_id");
    }


    @Override
    public int getViewLayout() {
        return R.layout.calculate_detils_activity;
    }

    @Override
    public void showContentView(String t_code, CalulateVo response) {
        // The response is kept on the field, and setDate reads the same object through its
        // parameter.
        this.calulateVo = response;
        setDate(calulateVo);
    }

    private void setDate(CalulateVo calulateVo) {
        CalulateVo.CalulateSummary calulateSummary = calulateVo.getCalulatesummary();
        // Html.fromHtml renders the font tag, so the sum shows in red #F65942 after the equals
        // sign; a sum of 12345 shows as "=12345".
        String mForMulAStr = "=<font color=\"#F65942\">" + calulateSummary.getSum() + "</font>";
        mNumberA.setText(Html.fromHtml(mForMulAStr));

        String mForMulBStr = "";
        // A tick number of 0 is shown as the literal 000000 and makes mDefoutCalculate visible;
        // any other value is shown as is. In both cases the round from getTick_turn follows in
        // full-width brackets.
        if(calulateSummary.getTick_number() == 0){
            mForMulBStr = "=<font color=\"#F65942\">"+ "000000" + "</font>"+"（第"+calulateSummary.getTick_turn()+"期）";
            mDefoutCalculate.setVisibility(View.VISIBLE);
        }else {
            mForMulBStr = "=<font color=\"#F65942\">"+ calulateSummary.getTick_number() + "</font>"+"（第"+calulateSummary.getTick_turn()+"期）";
        }
        mNumberB.setText(Html.fromHtml(mForMulBStr));

        String CalculationResultsStr = "";
        // A lucky number of 0 means the draw has not been revealed, so waiting text replaces the
        // number.
        if (calulateSummary.getLucky_number() == 0) {
            CalculationResultsStr = "<font color=\"#333333\">幸运号码：&#160;</font>"+"<font color=\"#F65942\">" +"等待揭晓"+ "</font>";
        } else {
            CalculationResultsStr = "<font color=\"#333333\">幸运号码：&#160;</font>"+"<font color=\"#F65942\">" + calulateSummary.getLucky_number() + "</font>";
        }
        // Stored for the select_kaijiang tap, which opens this url.
        url = calulateSummary.getCheck_url();
        mCalculationResults.setText(Html.fromHtml(CalculationResultsStr));

        // A new adapter is built on each response, so a repeated load replaces the list rather
        // than appending to it.
        CalculateDetilaAdpter calculateDetilaAdpter = new CalculateDetilaAdpter(CalculateDetilActivity.this, calulateVo.getCalulateList());
        mIndiannaDetailsListView.setAdapter(calculateDetilaAdpter);
    }


    @Override
    protected Map<String, ?> getRequestParams() {
        // If the intent carried no turn_id extra, the map holds null under that key.
        Map<String, String> params = new HashMap<>();
        params.put("turn_id", turn_id);
        return params;
    }

    @OnClick({R.id.unfold_or_packup, R.id.select_kaijiang})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //展开或者收起计算详情
            case R.id.unfold_or_packup:
                // Both branches flip the flag and update the header, the list and the icon
                // together. True hides both views and shows the unfold icon, while false shows
                // them and the pack_up icon.
                if (isUnfoldOrPackup) {
                    mIndianaDetailsRl.setVisibility(View.GONE);
                    mIndiannaDetailsListView.setVisibility(View.GONE);
                    isUnfoldOrPackup = isUnfoldOrPackup ? false : true;
                    mUnfoldOrPackup.setImageDrawable(getResources().getDrawable(R.drawable.unfold));
                } else {
                    isUnfoldOrPackup = isUnfoldOrPackup ? false : true;
                    mIndianaDetailsRl.setVisibility(View.VISIBLE);
                    mIndiannaDetailsListView.setVisibility(View.VISIBLE);
                    mUnfoldOrPackup.setImageDrawable(getResources().getDrawable(R.drawable.pack_up));
                }
                break;
            case R.id.select_kaijiang:
                intent = new Intent();
                // The VIEW action with the url as data lets the system choose an app to show the
                // page; startActivity throws if no app can handle it.
                intent.setAction("android.intent.action.VIEW");
                // Uri.parse throws on a null url, so a tap before data arrives is ignored.
                if (url == null) {
                    break;
                }
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }
}
