/*
 * Keeps the settled cart in listingOrder and recomputes what remains to pay whenever the balance
 * toggle or the red packet changes. onCreate settles with no red packet named, and each red packet
 * tap settles again, so each reply replaces the totals and the lists. The pay button creates the
 * order once and then calls pay(), whose route depends on payCode. A retry after a failed payment
 * skips creation because orderId is kept. Whenever the server is asked whether the order is paid,
 * a status 1 reply opens the result screen and closes this one.
 */
package com.valrabex.yiyuanduobao.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ResultsOfActivity;
import com.valrabex.yiyuanduobao.listing.presenter.ListingPresenter;
import com.valrabex.yiyuanduobao.listing.vo.ListingOrderVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingPayVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingVo;
import com.valrabex.yiyuanduobao.pay.adapter.PayItemAdapter;
import com.valrabex.yiyuanduobao.pay.adapter.PayRedAdapter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.WxPayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 确认订单: settles the cart (items, red packets, balance, total), creates the order and pays what
 * the balance does not cover through the chosen channel. Every reply comes back through
 * dispatchResponseResult, the WeChat (SwiftPass) result through PayResultListener; a paid order
 * opens ResultsOfActivity.
 */
public class PayOrderActivity extends MvpActivity<ListingPresenter, ListingVo> implements PayResultListener {
    @Bind(R.id.pay_lv)
    ListView payLv;
    @Bind(R.id.red_rv)
    RecyclerView redRv;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.img_balance)
    ImageView imgBalance;
    @Bind(R.id.tv_payMoney)
    TextView tvPayMoney;
    @Bind(R.id.rg_pay)
    RadioGroup rgPay;
    @Bind(R.id.tv_payResult)
    TextView tvPayResult;

    /**
     * Null until the first successful settlement, which is why both buttons ignore taps before
     * then.
     */
    private ListingOrderVo listingOrder;
    /**
     * 使用的红包 id, as the last settlement answered it (empty: none).
     */
    private String redId;
    /**
     * The balance is used by default; each tap on the balance icon flips it.
     */
    private boolean isBalance = true;
    /**
     * Set once the order is created, so paying again after a failure pays the same order.
     */
    private String orderId;
    /**
     * Null when the balance covers the total, which makes pay() only ask the server whether the
     * order is paid.
     */
    private String payCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认订单");
        // Null names no red packet; the reply's use_redpacks becomes redId.
        presenter.settlementListing(null);
    }

    @OnClick({R.id.img_balance, R.id.btn_pay})
    void onClick(View view) {
        switch (view.getId()) {
            //使用余额
            case R.id.img_balance:
                if (listingOrder == null) {
                    return;
                }
                isBalance = !isBalance;
                showMoney();
                break;
            //确认支付
            case R.id.btn_pay:
                if (listingOrder == null) {
                    return;
                }
                // Cleared on every press so a channel chosen earlier is not reused once the
                // balance covers everything.
                payCode = null;
                if (getPayMoney() > 0) {
                    if (rgPay.getCheckedRadioButtonId() == -1) {
                        ToastUtil.showShort("请选择支付方式");
                        return;
                    }
                    // The tag is the channel code stored on each radio button when the settlement
                    // reply built them.
                    payCode = (String) rgPay.findViewById(rgPay.getCheckedRadioButtonId()).getTag();
                }
                tvPayResult.setVisibility(View.GONE);
                if (orderId == null) {
                    // The balance choice is sent as "1" or "0", together with the red packet from
                    // the last settlement.
                    presenter.createPayOrder(isBalance ? "1" : "0", payCode, redId, null);
                } else {
                    pay();
                }
                break;
        }
    }

    /**
     * 还需支付: the total less the balance when it is used.
     */
    private int getPayMoney() {
        // For example, a total of 30 and a balance of 12 with the balance used gives 18; a balance
        // of 50 gives -20, which is clamped to 0.
        int money = listingOrder.getTotal_amount() - (isBalance ? listingOrder.getBalance() : 0);
        return money > 0 ? money : 0;
    }

    private void showMoney() {
        imgBalance.setBackgroundResource(isBalance ? R.drawable.icon_choice_selected02 : R.drawable.icon_choice_blank02);
        tvBalance.setText("使用余额:" + listingOrder.getBalance() + "e币");
        tvPayMoney.setText(Html.fromHtml("总计:<font color=\"#ED2323\">" + listingOrder.getTotal_amount()
                + "e币</font>,还需支付:<font color=\"#ED2323\">" + getPayMoney() + "e币</font>"));
        // The channel picker shows only when something is left to pay.
        rgPay.setVisibility(getPayMoney() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Pays the created order: nothing left to pay asks whether it is paid; WeChat goes through
     * SwiftPass; any other channel opens the union page.
     */
    private void pay() {
        if (payCode == null) {
            presenter.getPayOrder(orderId);
        } else if ("SPDBWxpay".equals(payCode)) {
            presenter.getPayPuFaOrder(orderId);
        } else {
            presenter.getUnionPrarms(orderId, null, 1);
        }
    }

    private void showPayResult(String text) {
        tvPayResult.setText(text);
        tvPayResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        ListingVo vo = (ListingVo) responseResult.getDataVo();
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.settlementListing))) {
            // A failed settlement keeps the previous listingOrder and adapters on screen.
            if (vo.getStatus() != 1 || vo.getListingOrder() == null) {
                ToastUtil.showShort(vo.getInfo());
                return;
            }
            listingOrder = vo.getListingOrder();
            redId = listingOrder.getUse_redpacks();
            payLv.setAdapter(new PayItemAdapter(this, listingOrder.getListItem()));
            // listRed stays null when there is no red packet, and PayRedAdapter does not take null.
            if (listingOrder.getListRed() != null) {
                PayRedAdapter redAdapter = new PayRedAdapter(this, listingOrder.getListRed(), redId);
                redAdapter.setOnItemClickLitener(new PayRedAdapter.OnItemRecyclerViewClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Settles again with the tapped packet's id; the reply rebuilds this
                        // adapter and the totals.
                        presenter.settlementListing(listingOrder.getListRed().get(position).getId());
                    }
                });
                redRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                redRv.setAdapter(redAdapter);
                redRv.setVisibility(View.VISIBLE);
            } else {
                redRv.setVisibility(View.GONE);
            }
            // Only the first settlement builds the channel buttons, so a later settlement keeps
            // the user's choice and adds no duplicates.
            if (rgPay.getChildCount() == 0 && listingOrder.getListPay() != null) {
                for (ListingPayVo payVo : listingOrder.getListPay()) {
                    RadioButton rb = new RadioButton(this);
                    // A RadioGroup checks and reports buttons by id, so each added button needs a
                    // unique one.
                    rb.setId(View.generateViewId());
                    rb.setText(payVo.getName());
                    rb.setTag(payVo.getCode());
                    rgPay.addView(rb);
                }
                if (rgPay.getChildCount() > 0) {
                    // The first channel is preselected, so a press with money left normally passes
                    // the "choose a method" check.
                    rgPay.check(rgPay.getChildAt(0).getId());
                }
            }
            showMoney();
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.createListing))) {
            if (vo.getStatus() == 1 && vo.getListingEndVo() != null) {
                // Keeping the id makes a later press call pay() directly instead of creating a
                // second order.
                orderId = vo.getListingEndVo().getOrder_id();
                //下单后清单改变
                EventBus.getDefault().post("刷新清单");
                pay();
            } else {
                ToastUtil.showShort(vo.getInfo());
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getPuFaPayOrder))) {
            if (vo.getStatus() == 1 && vo.getPuFaPayVo() != null) {
                // The helper is only constructed here; the outcome comes back through onSuccess,
                // onFail or onProcess.
                new WxPayUtil(this, vo.getPuFaPayVo().getOut_trade_no(), vo.getPuFaPayVo().getToken_id(), vo.getPuFaPayVo().getNotify_url());
            } else {
                showPayResult(vo.getInfo());
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getPayUnionPrarms))) {
            if (!TextUtils.isEmpty(vo.getUnionUrl())) {
                // The payment page opens in whatever handles ACTION_VIEW, and nothing here waits
                // for its outcome.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vo.getUnionUrl())));
            } else {
                ToastUtil.showShort("获取数据失败,请重新操作");
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getPayListing))) {
            if (vo.getStatus() == 1 && vo.getListingConfrimOrderVo() != null) {
                Intent intent = new Intent(this, ResultsOfActivity.class);
                intent.putExtra("order_no", vo.getListingConfrimOrderVo().getOrder_no());
                intent.putExtra("type", "清单");
                startActivity(intent);
                // Closing this screen keeps the back key from returning to an order that is
                // already paid.
                finish();
            } else {
                showPayResult(vo.getInfo());
            }
        }
    }

    @Override
    public void onSuccess(String orderNo) {
        // The server is asked about the stored orderId, and orderNo is not used; the reply lands
        // in the getPayListing branch.
        presenter.getPayOrder(orderId);
    }

    @Override
    public void onFail() {
        showPayResult("支付失败,订单未支付");
    }

    @Override
    public void onProcess() {
        showPayResult("支付处理中");
    }

    @Override
    public void showContentView(String url, ListingVo dataVo) {

    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_payorder;
    }
}
