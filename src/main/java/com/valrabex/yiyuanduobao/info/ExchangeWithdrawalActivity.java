/*
 * A points screen that runs in one of two modes, picked by the "type" extra: 1 converts points to
 * e币, and any other value files a cash withdrawal. The presenter delivers the user's balance and
 * rate rules to showContentView, which prints the rate and keeps the result. A text watcher on
 * editScore uses that result to compute the payout as the user types and to set isShow, which
 * gates the submit button. Submitting opens a confirm dialog that calls the presenter.
 * dispatchResponseResult then shows the success panel and starts a four-second countdown that
 * posts two EventBus strings and closes the activity.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.ExchangePresenter;
import com.valrabex.yiyuanduobao.info.vo.ExchangeReultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * <p>标题：我的积分－Exchange</p>
 * <p>说明：积分兑换e币和提现申请</p>
 */
public class ExchangeWithdrawalActivity extends MvpActivity<ExchangePresenter, ExchangeReultVo> {
    /**
     * Mode flag. 1 means e币 exchange, and anything else, including the default 0, means
     * withdrawal.
     */
    private int mType;
    private int mMoney;
    /**
     * Last value parsed from editScore. The confirm dialog sends this number to the presenter.
     */
    private int mPoint;
    /**
     * True until the first data load arrives, so onResume does not repeat the request made in
     * onCreate.
     */
    private boolean isFirst;
    /**
     * Shared scratch buffer for building display text. Every use ends with setLength(0); without
     * that, the next text would be appended to the old one.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Set by showContentView and read by the text watcher. Until it arrives, typing only updates
     * mPoint.
     */
    private ExchangeReultVo resultVo;//用户点数额的实体类对象
    @Bind(R.id.editScore)
    EditText editScore;//用户输入的兑换e币的积分值/提现的积分值
    @Bind(R.id.tvNum)
    TextView tvNum;     //兑换的e币数量
    @Bind(R.id.tvNumMoney)
    TextView tvNumMoney;

    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvAvailable)
    TextView tvAvailable;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * True only when the current input gives a valid payout. onClick opens the confirm dialog only
     * while it is set.
     */
    private boolean isShow;
    @Bind(R.id.layout_one)
    LinearLayout layout_one;
    @Bind(R.id.layout_two)
    LinearLayout layout_two;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    private CountDownTimer mCountTimerTwo;//4秒倒计时
    @Bind(R.id.tv_showMain)
    TextView tv_showMain;
    /**
     * Both strings are posted as EventBus events when the countdown finishes. The string value is
     * the event itself.
     */
    private String openLogin = "打开登录";
    private String points = "积分";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which takes the withdrawal branches everywhere below.
        mType = getIntent().getIntExtra("type", 0);
        loadData();
        if (mType == 1) {
            setTitle("兑换e币");
            tvNum.setText("0e币");
        } else {
            setTitle("申请提现");
            tvNum.setText("0元");
        }
        // A 4000 ms countdown ticking every 1000 ms. onTick divides the remaining milliseconds
        // with integer division, so 2600 ms shows 2.
        mCountTimerTwo = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_showMain.setText(millisUntilFinished / 1000 + "秒后自动跳转个人中心");
            }

            @Override
            public void onFinish() {
                tv_showMain.setText("0秒后自动跳转个人中心");
                // The events are posted before finish(), so they are sent while the activity still
                // exists.
                EventBus.getDefault().post(openLogin);
                EventBus.getDefault().post(points);
                finish();
            }

        };
        editScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //用户输入值的时候实时显示e币/金额的数量
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Integer.parseInt on the raw text. mPoint is updated even when the value
                    // turns out to be unusable.
                    mPoint = Integer.parseInt(s.toString());
                    if (null != resultVo && null != resultVo.getExchangeRuleVo()) {
                        // Input must not exceed the available points; entering exactly the full
                        // balance is allowed.
                        if (resultVo.getExchangeRuleVo().getPoint() >= mPoint) {
                            if (mType == 1) {
                                // Integer division in whole units, for example with 100 points = 1
                                // e币: input 250 gives 250/100 = 2, times 1 = 2e币; the 50 left over
                                // is dropped. Input below 100 gives 0 and greys the button.
                                if (mPoint / resultVo.getExchangeRuleVo().getExchangePoint() >= 1) {
                                    stringBuilder.append(mPoint / resultVo.getExchangeRuleVo().getExchangePoint() * resultVo.getExchangeRuleVo().getExchangeMoney());
                                    stringBuilder.append("e币");
                                    tvNum.setText(stringBuilder);
                                    tvNumMoney.setText(stringBuilder);
                                    stringBuilder.setLength(0);
                                    btn_submit.setBackgroundResource(R.drawable.btn_redcolor_select);
                                    isShow = true;
                                } else {
                                    btn_submit.setBackgroundResource(R.drawable.btn_gray_select);
                                    isShow = false;
                                }
                            } else {
                                // Same rate calculation for cash. With 100 points = 1元, input 1500
                                // gives 15元, and mMoney stores that amount.
                                if (mPoint / resultVo.getExchangeRuleVo().getWithdrawPoint() >= 1) {
                                    stringBuilder.append(mPoint / resultVo.getExchangeRuleVo().getWithdrawPoint() * resultVo.getExchangeRuleVo().getWithdrawMoney());
                                    mMoney = mPoint / resultVo.getExchangeRuleVo().getWithdrawPoint() * resultVo.getExchangeRuleVo().getWithdrawMoney();
                                    stringBuilder.append("元");
                                    tvNum.setText(stringBuilder);
                                    tvNumMoney.setText(stringBuilder);
                                    stringBuilder.setLength(0);
                                    // The payout must also reach the minimum withdrawal. With a
                                    // minimum of 10元, 15元 enables the button and 5元 (input 500)
                                    // keeps it grey.
                                    if ((mPoint / resultVo.getExchangeRuleVo().getWithdrawPoint() * resultVo.getExchangeRuleVo().getWithdrawMoney()) >= resultVo.getExchangeRuleVo().getRestrictWithdraw()) {
                                        btn_submit.setBackgroundResource(R.drawable.btn_redcolor_select);
                                        isShow = true;
                                    } else {
                                        btn_submit.setBackgroundResource(R.drawable.btn_gray_select);
                                        isShow = false;
                                    }
                                } else {
                                    btn_submit.setBackgroundResource(R.drawable.btn_gray_select);
                                    isShow = false;
                                }
                            }
                        } else {
                            // Input above the balance shows zero in both amount views and disables
                            // submitting.
                            btn_submit.setBackgroundResource(R.drawable.btn_gray_select);
                            isShow = false;
                            if (mType == 1) {
                                tvNum.setText("0e币");
                                tvNumMoney.setText("0e币");
                            } else {
                                tvNum.setText("0元");
                                tvNumMoney.setText("0元");
                            }
                        }
                    }
                } else {
                    // Empty input resets both amount views to zero in the current unit and
                    // disables submitting.
                    if (mType == 1) {
                        tvNum.setText("0e币");
                        tvNumMoney.setText("0e币");
                    } else {
                        tvNum.setText("0元");
                        tvNumMoney.setText("0元");
                    }
                    btn_submit.setBackgroundResource(R.drawable.btn_gray_select);
                    isShow = false;
                }
            }
        });
        // Set last in onCreate so the first onResume does not reload.
        isFirst = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes reload the balance and rules, for example after returning from
        // BankManageActivity, which showContentView opens when no bank is set.
        if (!isFirst)
            loadData();
    }

    /**
     * @param url     本地和网络请求的url
     * @param dataVo activity中以及presenter中获取到的数据
     */
    //接收e币兑换信息和提现信息的界面
    @Override
    public void showContentView(String url, ExchangeReultVo dataVo) {
        // Stored before the status check, so the watcher also works from a result whose status is
        // not 1.
        resultVo = dataVo;
        if (resultVo != null) {
            // Dereferences getExchangeRuleVo without a null check; a null dataVo is treated below
            // as a failed load.
            if (resultVo.getExchangeRuleVo().isNotSetBank())
                startActivity(new Intent(this, BankManageActivity.class));
        }
        // Cleared whether or not the load succeeded, so every later onResume requests again.
        isFirst = false;
        if (dataVo != null && dataVo.getStatus() == 1) {
            if (mType == 1) {//兑换e币，展示当前的兑换规则以及积分。
                btn_submit.setText("立即兑换");
                // Builds rate text such as "100积分=1e币" from the rule values.
                stringBuilder.append(dataVo.getExchangeRuleVo().getExchangePoint());
                stringBuilder.append("积分=");
                stringBuilder.append(dataVo.getExchangeRuleVo().getExchangeMoney());
                stringBuilder.append("e币");
                tvDesc.setText(stringBuilder);
                stringBuilder.setLength(0);
                tvAvailable.setText("当前可用积分为" + dataVo.getExchangeRuleVo().getPoint());
            } else {//提现申请，展示当前的提现规则以及用户的积分情况
                btn_submit.setText("确定");
                stringBuilder.append(dataVo.getExchangeRuleVo().getWithdrawPoint());
                stringBuilder.append("积分=");
                stringBuilder.append(dataVo.getExchangeRuleVo().getWithdrawMoney());
                stringBuilder.append("元");
                stringBuilder.append("(可用积分");
                stringBuilder.append(dataVo.getExchangeRuleVo().getPoint());
                stringBuilder.append(")");
                tvDesc.setText(stringBuilder);
                stringBuilder.setLength(0);
                // In withdrawal mode this view shows the minimum cash amount, which the watcher
                // compares against.
                tvAvailable.setText("提现金额达到" + dataVo.getExchangeRuleVo().getRestrictWithdraw() + "元方可提现");
            }
        } else {
            // A null result or one with an empty info gives a generic failure message; otherwise
            // the server's info text is shown.
            if (dataVo == null || TextUtils.isEmpty(dataVo.getInfo()))
                ToastUtil.showShort("数据请求失败");
            else
                ToastUtil.showShort(dataVo.getInfo());
        }
    }

    //点击提交按钮时，若输入有效则弹出兑换/提现确认对话框
    @OnClick(R.id.btn_submit)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Clicks while the input is invalid are ignored, with no message.
                if (isShow)
                    showDialog();
                break;
        }
    }

    //积分兑换提交或提现提交的dialog信息
    private void showDialog() {
        // Assigns the progressDialog field used by the listeners below. Back press and cancel only
        // dismiss it, and setCancelable(false) keeps outside touches from closing it.
        progressDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_confrim))
                .setGravity(Gravity.CENTER)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                        progressDialog.dismiss();
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btnConfrim) {
                            // Request code 1 is the exchange and 2 is the withdrawal. The dialog
                            // is dismissed right after the call, without waiting for the response.
                            if (mType == 1)
                                //调用兑换积分的api接口
                                presenter.getExchangeWithdrawal(String.valueOf(mPoint), 1);
                            else
                                //调用提现积分的api接口
                                presenter.getExchangeWithdrawal(String.valueOf(mPoint), 2);
                            progressDialog.dismiss();
                        } else if (view.getId() == R.id.tvCancel) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .setBackgroundColorResId(android.R.color.transparent)
                .setCancelable(false)
                .create();
        // The view is looked up in the holder only after create() has built the dialog content.
        TextView tvInfoCount = (TextView) progressDialog.getHolderView().findViewById(R.id.tvInfoCount);
        if (mType == 1)
            tvInfoCount.setText("兑换" + mPoint + "积分");
        else
            tvInfoCount.setText("提现" + mPoint + "积分");
        progressDialog.show();
    }

    /**
     * 此页面不需要请求参数
     */
    @Override
    protected Map<String, ?> getRequestParams() {
        // The load request therefore carries no extra parameters.
        return null;
    }

    /**
     * 设置兑换Activity的布局资源文件
     */
    @Override
    public int getViewLayout() {
        return R.layout.activity_exchangeandwithdrawal;
    }

    /**
     * 收到请求结果后分发处理，这里只处理兑换e币和申请提现两种请求
     *
     * @param responseResult
     */
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // 先判断返回的状态码是否成功，成功了再进行下一步处理
        ExchangeReultVo resultVoEx = (ExchangeReultVo) responseResult.getDataVo();
        // The data is cast before the URL is checked. Each of the two independent checks compares
        // the response URL with the full URL built from a string resource.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getExchange))) {
            if (resultVoEx.getStatus() == 1) {
                layout_two.setVisibility(View.VISIBLE);
                layout_one.setVisibility(View.GONE);
                // Hides the input panel, shows the result panel and starts the countdown that ends
                // in finish().
                mCountTimerTwo.start();
                tvInfo.setText("兑换e币成功");
            } else {
                if (!TextUtils.isEmpty(resultVoEx.getInfo()))
                    ToastUtil.showShort(resultVoEx.getInfo());
                else
                    ToastUtil.showShort("兑换失败");
            }
        }
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getWithdrawal))) {
            if (resultVoEx.getStatus() == 1) {
                layout_two.setVisibility(View.VISIBLE);
                layout_one.setVisibility(View.GONE);
                mCountTimerTwo.start();
                // After a successful withdrawal, the amount view is reused to show the
                // pending-review message.
                tvNumMoney.setText("审核中,请耐心等待");
                tvInfo.setText("提现申请成功");
            } else {
                if (!TextUtils.isEmpty(resultVoEx.getInfo()))
                    ToastUtil.showShort(resultVoEx.getInfo());
                else
                    ToastUtil.showShort("提现失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from posting events and calling finish() after the activity is
        // destroyed.
        mCountTimerTwo.cancel();
    }
}
