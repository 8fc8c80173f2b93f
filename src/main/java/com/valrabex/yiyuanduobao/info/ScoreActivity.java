/*
 * Shows the user's available points and rows leading to the points list, exchange, withdrawal and
 * withdrawal history. onCreate registers on the EventBus and calls loadData. The reply arrives in
 * showContentView, which fills in the points and shows the exchange and withdrawal rows only when
 * the rules allow them, or shows a toast on failure. onClick maps the tapped row to the screen to
 * open, an "积分" event closes this screen, and onDestroy unregisters.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.ExchangePresenter;
import com.valrabex.yiyuanduobao.info.vo.ExchangeReultVo;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * <p>标题：我的积分</p>
 * <p>说明：显示可用积分，进入积分明细、兑换e币、申请提现和提现记录</p>
 */
public class ScoreActivity extends MvpActivity<ExchangePresenter, ExchangeReultVo> {
    @Bind(R.id.tvScore)
    TextView tvScore;//可用积分
    @Bind(R.id.relExchange)
    RelativeLayout relExchange;//兑换e币
    @Bind(R.id.relWithdrawal)
    RelativeLayout relWithdrawal;//申请提现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的积分");
        // Paired with the unregister in onDestroy. onEventMainThread only receives events while
        // this screen is registered.
        EventBus.getDefault().register(this);
        loadData();
    }

    //积分规则和可用积分
    @Override
    public void showContentView(String url, ExchangeReultVo dataVo) {
        // Only status 1 fills the screen. Any other status shows info, or a fixed failure text
        // when info is empty: status 0 with an empty info toasts 数据请求失败.
        if (dataVo.getStatus() == 1) {
            tvScore.setText(String.valueOf(dataVo.getExchangeRuleVo().getPoint()));
            // GONE rather than INVISIBLE, so a row the rules do not allow takes up no space in the
            // layout.
            relExchange.setVisibility(dataVo.getExchangeRuleVo().isCanExchange() ? View.VISIBLE : View.GONE);
            relWithdrawal.setVisibility(dataVo.getExchangeRuleVo().isCanWithdraw() ? View.VISIBLE : View.GONE);
        } else {
            if (TextUtils.isEmpty(dataVo.getInfo()))
                ToastUtil.showShort("数据请求失败");
            else
                ToastUtil.showShort(dataVo.getInfo());
        }
    }

    @OnClick({R.id.relScoreList, R.id.relExchange, R.id.relWithdrawal, R.id.relWithdrawalList})
    void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.relScoreList:
                intent = new Intent(this, ScoreListActivity.class);
                break;
            case R.id.relExchange:
                intent = new Intent(this, ExchangeWithdrawalActivity.class);
                // Exchange and withdrawal open the same activity. Only the type extra tells them
                // apart: 1 here, 2 for withdrawal below.
                intent.putExtra("type", 1);
                break;
            case R.id.relWithdrawal:
                intent = new Intent(this, ExchangeWithdrawalActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.relWithdrawalList:
                intent = new Intent(this, WithdrawalListActivity.class);
                break;
        }
        // The intent stays null for an id outside the switch, and then nothing is started.
        if (intent != null)
            startActivity(intent);
    }

    /**
     * ExchangeWithdrawalActivity posts "积分" after a done exchange or withdrawal, together with
     * "打开登录" that shows the personal center: this screen closes so that it is seen.
     */
    public void onEventMainThread(String event) {
        // Any other string event is ignored. Calling equals on the literal also covers a null
        // event.
        if ("积分".equals(event))
            finish();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_score;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the activity and keep delivering events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
