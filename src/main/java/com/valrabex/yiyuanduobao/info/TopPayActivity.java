/*
 * Runs a top-up screen where the user picks an amount, either a preset or a typed value, and a
 * payment channel, then confirms. Clicks update the shared state in mMoney, mPay and isOther. The
 * confirm branch then calls the presenter or the IAppPay SDK according to mPay. Server replies
 * return through dispatchResponseResult, which matches each reply by its request URL and either
 * requests the next step, opens a URL in a viewer, or starts WxPayUtil. Payment outcomes arrive
 * through onPayResult or onSuccess, which hide relTop and show layout_two with the credited
 * amount.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.TopUpPresenter;
import com.valrabex.yiyuanduobao.info.vo.TopUpResultVo;
import com.valrabex.yiyuanduobao.listing.presenter.ListingPresenter;
import com.valrabex.yiyuanduobao.listing.vo.BankPayVo;
import com.valrabex.yiyuanduobao.pay.AibeiUtils;
import com.valrabex.yiyuanduobao.pay.PayResultListener;
import com.valrabex.yiyuanduobao.pay.adapter.BankPayAdapter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.WxPayUtil;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopPayActivity extends MvpActivity<TopUpPresenter,TopUpResultVo> implements IPayResultCallback,PayResultListener {
    @Bind(R.id.top_up_text)
    TextView topUpTxt;
    @Bind(R.id.editOther)
    EditText editOther;
    @Bind(R.id.tvTwenty)
    TextView tvTwenty;
    @Bind(R.id.tvFifty)
    TextView tvFifty;
    @Bind(R.id.tvHundred)
    TextView tvHundred;
    @Bind(R.id.tvTwoHundred)
    TextView tvTwoHundred;
    @Bind(R.id.tvFiveHundred)
    TextView tvFiveHundred;
    @Bind(R.id.tvAlipay)
    TextView tvAlipay;
    @Bind(R.id.tvWeixinPay)
    TextView tvWeixinPay;
    @Bind(R.id.relTop)
    RelativeLayout relTop;
    @Bind(R.id.layout_two)
    LinearLayout layout_two;
    @Bind(R.id.tvNumMoney)
    TextView tvNumMoney;
    @Bind(R.id.tvUnionPay)
    TextView tvUnionPay;
    @Bind(R.id.tvErbePay)
    TextView tvErbePay;


    /**
     * Starts empty and is replaced by a successful getPayBank reply; showBank opens the list only
     * once it holds entries.
     */
    private List<BankPayVo> mListBank;

    /**
     * Preset amount views in the index order 0 to 4 that setColor uses; this order must match the
     * indices passed in onClick.
     */
    private TextView[] tvList;
    private String aiberParams;

    /**
     * Amount in whole units sent to every payment path. It starts at 20 to match the tvTwenty
     * highlight set in onCreate, and 0 means no valid amount, which confirm rejects.
     */
    private int mMoney = 20;
    private String mUrl = "www.baidu.com";
    /**
     * True only while the typed amount is the selected one; the TextWatcher copies edits into
     * mMoney only in that state.
     */
    private boolean isOther;
    /**
     * Selected channel: 1 for tvAlipay, 2 for tvWeixinPay, 3 for tvUnionPay and 4 for tvErbePay.
     * The default of 2 sends confirm to the getPuFaPay branch before any channel is tapped.
     */
    private int mPay = 2;

    private BankPayAdapter bankAdapter;
    private ListingPresenter listingPresenter;


    private DialogPlus bankDialog;
    private ListView bankLv;
    private String bank_code;

    /**
     * Builds the transaction data string that is passed to IAppPay.startPay.
     */
    private AibeiUtils aibeiUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值");
        setMenuText("充值记录");
        // The SDK is initialised here, before any confirm click can reach IAppPay.startPay.
        IAppPay.init(this, "YOUR_IAPPPAY_APP_ID");
        aibeiUtils = new AibeiUtils();
        setMenuTextColor(R.color.red666);
        // Tapping the menu text only closes this screen.
        setMenuTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        topUpTxt.setText(Html.fromHtml("<font color=\"#FFFFFF\">1元= 1 e币<br>充值后无法退回或提现</font"));



        // tvList must exist before setColor(0) runs; that call highlights tvTwenty to match the
        // initial mMoney of 20.
        tvList = new TextView[]{tvTwenty, tvFifty, tvHundred, tvTwoHundred, tvFiveHundred};
        setColor(0);
        mListBank=   new ArrayList<>();
        editOther.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only non-empty text is parsed, so clearing the field leaves mMoney at its last
            // value. For example, typing 3 then 5 while isOther is set gives mMoney 3 and then 35.
            // The same typing after a preset tap leaves mMoney at that preset.
            @Override
            public void afterTextChanged(Editable s) {
                int m;
                String tt = s.toString();
                if (!TextUtils.isEmpty(tt)) {
                    m = Integer.parseInt(s.toString());
                    if (isOther) {
                        mMoney = m;
                    }
                }
            }
        });

        // Asks for the enabled payment channels, whose reply reveals the channel buttons, and
        // preloads the bank list that showBank needs.
        presenter.getTopPay("1");
        presenter.getPayBank();

    }

    /**
     * Single handler for every bound click. Preset amounts set the highlight and mMoney together,
     * the channel views set mPay, and btnConfrim dispatches on mPay.
     */
    @OnClick({R.id.tvTwenty, R.id.tvFifty, R.id.tvHundred, R.id.tvTwoHundred, R.id.tvFiveHundred, R.id.tvWeixinPay, R.id.tvAlipay, R.id.tvUnionPay, R.id.btnConfrim,R.id.tvErbePay,R.id.editOther})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.tvTwenty:
                setColor(0);
                mMoney = 20;
                break;
            case R.id.tvFifty:
                setColor(1);
                mMoney = 50;
                break;
            case R.id.tvHundred:
                setColor(2);
                mMoney = 100;
                break;
            case R.id.tvTwoHundred:
                setColor(3);
                mMoney = 200;
                break;
            case R.id.tvFiveHundred:
                setColor(4);
                mMoney = 500;

                break;
            // setColor(5) greys the presets and clears isOther, so isOther = true must come after
            // it. An empty field sets mMoney to 0, so confirm refuses until digits are typed.
            case R.id.editOther:
                editOther.setBackgroundResource(R.drawable.border_topup_red);
                editOther.setTextColor(getResources().getColor(R.color.red666));
                setColor(5);
                isOther = true;

                if (!TextUtils.isEmpty(editOther.getText().toString())) {
                    mMoney = Integer.parseInt(editOther.getText().toString());
                } else {
                    mMoney = 0;
                }


                break;
            case R.id.tvErbePay:
                // initTv greys all four channel views first, so only the tapped one stays
                // highlighted.
                initTv();
                tvErbePay.setBackgroundResource(R.drawable.border_topup_red);
                tvErbePay.setTextColor(getResources().getColor(R.color.red666));
                mPay = 4;
                break;
            case R.id.tvWeixinPay:
                initTv();
                tvWeixinPay.setBackgroundResource(R.drawable.border_topup_red);
                tvWeixinPay.setTextColor(getResources().getColor(R.color.red666));
                mPay = 2;
                break;
            case R.id.tvUnionPay:
                initTv();
                tvUnionPay.setBackgroundResource(R.drawable.border_topup_red);
                tvUnionPay.setTextColor(getResources().getColor(R.color.red666));
                mPay=3;
                break;
            case R.id.tvAlipay:
                initTv();
                tvAlipay.setBackgroundResource(R.drawable.border_topup_red);
                tvAlipay.setTextColor(getResources().getColor(R.color.red666));
                mPay = 1;
                break;

            case R.id.btnConfrim:
                // Branches by channel: 2 asks the presenter for a getPuFaPay order, and 4 pays
                // in-app through IAppPay. Both 1 and 3 request getUnionPrarms, and any other mPay
                // value would also take that last branch.
                if (mMoney > 0) {
                    if (mPay == 2) {
                        presenter.getPuFaPay(String.valueOf(mMoney));

                    } else if(mPay ==4)  {
                       // The amount passes through String.valueOf and parseFloat, so 50 becomes
                       // 50.0f; the mobile number comes from the application's user info.
                       aiberParams=aibeiUtils.getTransdata(MainApplication.getInstance().getUserInfoVo().getMobile(),
                                "3",1, Float.parseFloat(String.valueOf(mMoney) ),"1",2);
                        IAppPay.startPay(this, aiberParams, this);

                    }else {
                        presenter.getUnionPrarms(String.valueOf(mMoney), null, 2);
                    }
                } else {
                    ToastUtil.showShort("请输入正确的数值");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Resets the four channel views to the grey unselected look; callers then highlight the one
     * that was tapped.
     */
    private void initTv() {
        tvUnionPay.setBackgroundResource(R.drawable.border_topup);
        tvUnionPay.setTextColor(getResources().getColor(R.color.text_hui));
        tvWeixinPay.setBackgroundResource(R.drawable.border_topup);
        tvWeixinPay.setTextColor(getResources().getColor(R.color.text_hui));
        tvAlipay.setBackgroundResource(R.drawable.border_topup);
        tvAlipay.setTextColor(getResources().getColor(R.color.text_hui));
        tvErbePay.setBackgroundResource(R.drawable.border_topup);
        tvErbePay.setTextColor(getResources().getColor(R.color.text_hui));
    }


    /**
     * Builds a fresh dialog on each call but creates the adapter only once. If no banks are loaded
     * yet, it only re-requests them and shows nothing, so a later call is needed after the reply
     * fills mListBank.
     */
    private void showBank() {
        if (bankAdapter == null) {
            bankAdapter = new BankPayAdapter(this);
        }
        bankDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_banklist))
                .setGravity(Gravity.CENTER)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                        bankDialog.dismiss();
                    }
                })
                .setBackgroundColorResId(android.R.color.transparent)
                .setCancelable(true)
                .create();
        bankLv = (ListView) bankDialog.getHolderView().findViewById(R.id.bankLv);
        TextView tvBank = (TextView) bankDialog.getHolderView().findViewById(R.id.tvBank);
        tvBank.setVisibility(View.GONE);
        if (mListBank.size() == 0) {
            presenter.getPayBank();

        } else {

            bankAdapter.setList(mListBank);
            bankLv.setAdapter(bankAdapter);
            bankLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a bank stores its code and moves the selection to tvUnionPay with
                    // mPay set to 3, then closes the dialog.
                    bank_code = mListBank.get(position).getBank_code();
                    tvUnionPay.setBackgroundResource(R.drawable.border_topup_red);
                    tvUnionPay.setTextColor(getResources().getColor(R.color.red666));
                    tvWeixinPay.setBackgroundResource(R.drawable.border_topup);
                    tvWeixinPay.setTextColor(getResources().getColor(R.color.text_hui));
                    tvAlipay.setBackgroundResource(R.drawable.border_topup);
                    tvAlipay.setTextColor(getResources().getColor(R.color.text_hui));

                    mPay=3;
                    bankDialog.dismiss();
                }
            });
            bankDialog.show();
        }
    }

    /**
     * Each independent if compares the reply URL with one request URL built by
     * CommonUtil.appendRequesturl, so a reply runs only the block for its own request. The empty
     * blocks accept their reply and do nothing.
     */
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        TopUpResultVo resultVo = (TopUpResultVo) responseResult.getDataVo();
        // A trade-number reply with status 1 triggers the second step, getPayParams, using the
        // current mPay.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getAlipayNo))||responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getWxNo))){
            if(resultVo.getStatus()==1)  {
                presenter.getPayParams(mPay, resultVo.getTradNo());
            }
        }

        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getAlipayRecharge))){

        }

        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getWxpayRecharge))){

        }

        // Only a reply with status 1 replaces mListBank.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getPayBank))&&resultVo.getStatus()==1){

            mListBank=  resultVo.getBanklist();
        }
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getTopUnionPrarms))){
            // The union URL is opened with type 1 and the ErPay URL with type 2, which changes how
            // goPay parses it.
            if (!TextUtils.isEmpty(resultVo.getUnionUrl())&&resultVo.getUnionUrl().length()>0) {
                goPay(resultVo.getUnionUrl(),1);
            }else {
                ToastUtil.showShort("获取数据失败,请重新操作");
            }
        }
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getTopErPayPrarms))){
            if (!TextUtils.isEmpty(resultVo.getUnionUrl())&&resultVo.getUnionUrl().length()>0) {
                goPay(resultVo.getUnionUrl(),2);
            }else {
                ToastUtil.showShort("获取数据失败,请重新操作");
            }

        }
        // A channel button becomes visible only for a code the server lists, labelled with the
        // server's name for it; unknown codes are ignored.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getTopPay))){
            if(resultVo.getTopPayVo()!=null&&resultVo.getTopPayVo().size()>0) {
                for(int i=0;i<resultVo.getTopPayVo().size();i++){
                    if("SPDBWxpay".equals(resultVo.getTopPayVo().get(i).getCode())){
                        tvWeixinPay.setVisibility(View.VISIBLE);
                        tvWeixinPay.setText(resultVo.getTopPayVo().get(i).getName());
                    }
                    if("gaohuitong".equals(resultVo.getTopPayVo().get(i).getCode())){
                        tvUnionPay.setVisibility(View.VISIBLE);
                        tvUnionPay.setText(resultVo.getTopPayVo().get(i).getName());
                    }
                    if("alipaywap".equals(resultVo.getTopPayVo().get(i).getCode())){
                        tvAlipay.setVisibility(View.VISIBLE);
                        tvAlipay.setText(resultVo.getTopPayVo().get(i).getName());
                    }
                    if("iapppay".equals(resultVo.getTopPayVo().get(i).getCode())){
                        tvErbePay.setVisibility(View.VISIBLE);
                        tvErbePay.setText(resultVo.getTopPayVo().get(i).getName());
                    }
                }
            }
        }
        // A status of 0 shows the server's info message. Independently, any PuFaPayVo present is
        // handed to WxPayUtil with its trade number, token and notify URL.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getPuFaPay))){
            if(resultVo.getStatus()==0){
                ToastUtil.showShort(resultVo.getInfo());
            }
          if(resultVo.getPuFaPayVo()!=null){
              LogUtils.i("bj=============="+resultVo.getPuFaPayVo().getToken_id());
            new WxPayUtil(this,resultVo.getPuFaPayVo().getOut_trade_no(),resultVo.getPuFaPayVo().getToken_id(),resultVo.getPuFaPayVo().getNotify_url());
          }

        }
    }


    /**
     * Opens url in an external viewer through ACTION_VIEW and keeps it in mUrl. Type 1 drops the
     * first character before parsing, so "abc" becomes "bc"; any other type parses url unchanged.
     */
    private void goPay(String url,int type) {
        mUrl = url;
        //创建Intent并指定Action
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = null;
        if (type == 1) {
             content_url = Uri.parse(mUrl.substring(1, mUrl.length()));
        }else {
            content_url = Uri.parse(mUrl);
        }
        //指定Intent 的数据
        intent.setData(content_url);
        startActivity(intent);

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void showContentView(String url, TopUpResultVo dataVo) {

    }


    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    /**
     * Greys all five presets, then for num 0 to 4 also greys editOther and highlights tvList[num];
     * num 5 leaves editOther's look to the caller. Every call clears isOther, so picking a preset
     * stops typed digits from changing mMoney.
     */
    private void setColor(int num) {
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setBackgroundResource(R.drawable.border_topup);
            tvList[i].setTextColor(getResources().getColor(R.color.text_hui));
        }
        if (num != 5) {
            editOther.setBackgroundResource(R.drawable.border_topup);
            editOther.setTextColor(getResources().getColor(R.color.text_hui));
            tvList[num].setBackgroundResource(R.drawable.border_topup_red);
            tvList[num].setTextColor(getResources().getColor(R.color.red666));
        }
        isOther = false;
    }


    /**
     * The layout whose ids TopPayActivity$$ViewBinder looks up.
     */
    @Override
    public int getViewLayout() {
        return R.layout.activity_topup;
    }

    /**
     * Callback from IAppPay. Code 0 checks signvalue with IAppPayOrderUtils.checkPayResult against
     * the constant and shows the result panel with mMoney only if that check passes. Any other
     * code closes the screen and toasts resultInfo. The log line runs in both cases.
     */
    @Override
    public void onPayResult(int resultCode, String signvalue, String resultInfo) {
        switch (resultCode) {
            case 0:
                boolean isPaySuccess = IAppPayOrderUtils.checkPayResult(signvalue,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCO4Q0nzlDMtOwNuzPVR3R1rM8gZJ+UigGY5xtP3kp47vwSzxtUZRgxed3zA81m6VeC8oo+MqD8/sQeRmk9WjVx23tyUONprZhDxLJ4a2+1WSUWpd1d34hU/zO4q+ohgwvOfcjaPI2Kg4I29ML6+uSRl2V2SZOu3YYQ+XMPoXiykwIDAQAB");
                if (isPaySuccess) {
                    relTop.setVisibility(View.GONE);
                    layout_two.setVisibility(View.VISIBLE);
                    tvNumMoney.setText(mMoney+"e币");
                } else {
                    Toast.makeText(this, "支付成功但验证签名失败", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                finish();
                ToastUtil.showShort(this,resultInfo);
                break;
        }

        Log.d("GoodsActivity", "requestCode:" + resultCode + ",signvalue:" + signvalue + ",resultInfo:" + resultInfo);
    }


    /**
     * Shows the same result panel as a verified IAppPay payment, for example "100e币" when mMoney
     * is 100.
     */
    @Override
    public void onSuccess(String orderNo) {
        relTop.setVisibility(View.GONE);
        layout_two.setVisibility(View.VISIBLE);
        tvNumMoney.setText(mMoney+"e币");
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onProcess() {

    }
}
