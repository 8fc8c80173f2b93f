/*
 * Shows the detail of one won prize, identified by the "turn_id" extra, and lets the user claim
 * it. The detail Vo arrives in showContentView, which stores it and calls setTheWingData to pick
 * progress images, texts and visible sections from its status and product type. Buttons route
 * through Onclic to address screens or to confirmation dialogs whose confirm buttons call the
 * presenter. Replies come back through dispatchResponseResult, which broadcasts FirstEvent(1) and
 * reloads. The type field is set on each render and read by Onclic, the dialogs and courIer, so
 * those only behave correctly once data has loaded.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.InsertAddressVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterTheWinningDetailsVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.PersonalCenterTheWinningDetailsPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterTheWinningDetailsActivity extends MvpActivity<PersonalCenterTheWinningDetailsPresenter, PersonalCenterTheWinningDetailsVo> {
    @Bind(R.id.gooods_nober)
    TextView mGoodsNober;
    @Bind(R.id.the_winning_address_text)
    TextView mAddressText;
    @Bind(R.id.winning_image1)
    ImageView mWinningImage1;
    @Bind(R.id.winning_image2)
    ImageView mWinningImage2;
    @Bind(R.id.winning_image3)
    ImageView mWinningImage3;
    @Bind(R.id.winning_image4)
    ImageView mWinningImage4;
    @Bind(R.id.huode_shopping)
    TextView mHuodeShopping;
    @Bind(R.id.huode_shopping_time)
    TextView mHuodeShoppingTime;
    @Bind(R.id.goods_user_name)
    TextView mGoodsUserName;
    @Bind(R.id.goods_iphone)
    TextView goodsIphone;
    @Bind(R.id.goods_address)
    TextView goodsAddress;
    @Bind(R.id.shouhuo_time)
    TextView mShouHowTime;
    @Bind(R.id.btn_rl)
    RelativeLayout mBtnRl;
    @Bind(R.id.btn_thewinging)
    TextView btnThewinging;
    @Bind(R.id.btn_update)
    TextView btnUpdate;
    @Bind(R.id.address_ll)
    LinearLayout addressLl;
    @Bind(R.id.for_the_goods)
    TextView forTheGoods;
    @Bind(R.id.for_the_goods_time)
    TextView forTheGoodsTime;
    @Bind(R.id.receiving_text)
    TextView receivingText;
    @Bind(R.id.receiving_time)
    TextView receivingTime;
    @Bind(R.id.courier_rl)
    RelativeLayout mCourierRl;
    @Bind(R.id.courier_company)
    TextView mCourierCompany;
    @Bind(R.id.courier_number)
    TextView mCourierNumber;
    @Bind(R.id.btn_queding)
    TextView mTextQueDing;
    @Bind(R.id.btn_address)
    TextView mBtnAddress;
    @Bind(R.id.gooods_name)
    TextView mGoodsName;
    @Bind(R.id.address_llss)
    LinearLayout maddressLLss;
    @Bind(R.id.iphoome_number)
    EditText mZhifuBaoIphome;
    @Bind(R.id.zhifubao_rl)
    RelativeLayout mZhifubaoRl;
    @Bind(R.id.zifubao_id)
    EditText mZhifuBaoId;
    @Bind(R.id.zifubao_user_name)
    EditText mZhifubaoUserName;
    /**
     * Request map rebuilt on each claim action before being handed to the presenter.
     */
    HashMap has;
    /**
     * Last reply body parsed by dispatchResponseResult. It persists across replies, and its info
     * is shown as a toast after every later reply too.
     */
    InsertAddressVo insertAddress;
    private String turn_id;
    private DialogPlus dialog, dialog2, dialog3;
    /**
     * Product type parsed in setTheWingData, or 1 when the type string is empty. Onclic, the
     * dialogs, courIer and dispatchResponseResult all branch on it.
     */
    private int type;
    /**
     * These are filled only when dialog3 is confirmed. The ones the current type does not use keep
     * their previous values, null at first.
     */
    private String accessName, mobiles, alipayAccount;
    private PersonalCenterTheWinningDetailsVo theWing;  //中奖详情对象
    private String product_id;
    /**
     * Record passed in by the caller. It supplies the product name and turn number shown here and
     * is forwarded to the share screen from dialog2.
     */
    private PersonalCenterWinningRecordVo.WinningRecordData mWinningdecorddata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // getExtras() must be non-null, so starting this screen without extras throws a
        // NullPointerException here.
        turn_id = getIntent().getExtras().getString("turn_id");
        mWinningdecorddata = (PersonalCenterWinningRecordVo.WinningRecordData) getIntent().getExtras().getSerializable("winningdecorddata");
        setTitle("获得记录");
        findView();
        postLoadData();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in onCreate. Without it the bus would keep delivering
        // events to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findView() {
    }

    /**
     * greenrobot EventBus finds this method by its onEventMainThread name and calls it on the main
     * thread. A message of 1 reloads and 101 closes the screen. Because this activity is
     * registered, every FirstEvent(1) it posts itself also lands here and triggers a further load.
     */
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg() == 1) {
            postLoadData();
        } else if (event.getMsg() == 101) {
            finish();
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        HashMap hashmap = new HashMap();
        hashmap.put("turn_id", turn_id);
        return hashmap;
    }

    @Override
    public int getViewLayout() {
        return R.layout.personalcenter_thewinningdetails_activity;
    }

    @Override
    public void showContentView(String url, PersonalCenterTheWinningDetailsVo dataVo) {
        theWing = dataVo;
        setTheWingData(theWing);
    }

    @OnClick({R.id.btn_update, R.id.btn_queding, R.id.btn_thewinging, R.id.btn_address})
    void Onclic(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                Intent intent = new Intent(PersonalCenterTheWinningDetailsActivity.this, AddressManagementActivity.class);
                intent.putExtra("update", true);
                startActivity(intent);
                break;
            case R.id.btn_queding:
                showDiolog();
                break;
            case R.id.btn_thewinging:
                if (type == 1) {
                    has = new HashMap();
                    has.put("turn_id", theWing.getTurn_id());
                    has.put("address_id", theWing.getId());
                    presenter.setaddresss(has);
                } else {
                    showDiolog3();
                }
                break;
            case R.id.btn_address:
                Intent intent1 = new Intent(PersonalCenterTheWinningDetailsActivity.this, AddressChoose.class);
                // Request code 1 is the value checked in onActivityResult, which reloads the
                // detail.
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored, so returning from the address picker reloads even
        // when the user cancelled.
        if (requestCode == 1) {
            postLoadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 确认领取对话框
     */
    public void showDiolog() {
        // The confirm button sends confirmGoods with only the turn id.
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.ok_address_dialog))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Dismissal happens before the id check, so a tap on any clickable view in
                        // the dialog closes it. Only ok_add sends the request.
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.ok_add:
                                has = new HashMap();
                                has.put("turn_id", theWing.getTurn_id());
                                presenter.confirmGoods(has);
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        TextView ok_address = (TextView) dialog.getHolderView().findViewById(R.id.ok_address);
        // For type 1 the layout's own prompt text is kept; other types get a different prompt.
        if (type != 1) {
            ok_address.setText("确定领奖?");
        }
        TextView ok_add = (TextView) dialog.getHolderView().findViewById(R.id.ok_add);
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            ok_add.setBackgroundResource(R.drawable.btn_redcolor_select);
        } else {
            ok_add.setBackgroundResource(R.drawable.btn_redcolor_select);
        }
        dialog.show();
    }

    /**
     * Offers to go to the share screen once a type 1 prize has been accepted. Confirming opens it
     * with isweixin false and the record data from the intent.
     */
    public void showDiolog2() {
        dialog2 = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.ok_address_dialog))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogS, View view) {
                        dialogS.dismiss();
                        switch (view.getId()) {
                            case R.id.ok_add:
                                Intent intent1 = new Intent(PersonalCenterTheWinningDetailsActivity.this, PersonalCenterBaskInASingleSystemActivity.class);
                                intent1.putExtra("isweixin", false);
                                intent1.putExtra("winningdecorddata", mWinningdecorddata);
                                startActivity(intent1);
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        TextView ok_address = (TextView) dialog2.getHolderView().findViewById(R.id.ok_address);
        TextView view1 = (TextView) dialog2.getHolderView().findViewById(R.id.clecr);
        TextView ok_add = (TextView) dialog2.getHolderView().findViewById(R.id.ok_add);
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            ok_add.setBackgroundResource(R.drawable.btn_redcolor_select);
        } else {
            ok_add.setBackgroundResource(R.drawable.btn_redcolor_select);
        }
        ok_address.setText("确认完成,赶紧去晒单获取e币吧");
        ok_add.setText("晒单");
        dialog2.show();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so the dialog is built on the UI thread. Any message shows dialog2;
     * dispatchResponseResult posts one with a 400 ms delay.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showDiolog2();
        }
    };

    /**
     * Confirms the recharge details and sends them with confirmRechargeInfo.
     */
    public void showDiolog3() {
        dialog3 = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.ok_address_dialog))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.ok_add:   //确认充值信息
                                // Fields are read at confirm time and sent as typed, with empty
                                // fields sent as empty strings. Type 2 sends the phone field. Any
                                // other type sends the account id and account name fields.
                                HashMap hash = new HashMap();
                                hash.put("turn_id", turn_id);
                                // product_type goes into the map as a string, like every request value.
                                hash.put("product_type", String.valueOf(type));
                                if (type == 2) {
                                    mobiles = mZhifuBaoIphome.getText().toString();
                                    hash.put("mobile", mobiles);
                                } else {
                                    alipayAccount = mZhifuBaoId.getText().toString();
                                    accessName = mZhifubaoUserName.getText().toString();
                                    hash.put("alipayAccount", alipayAccount);
                                    hash.put("accessName", accessName);
                                }
                                Log.i("zhbxu", turn_id + "//" + type + "//" + mobiles + "//" + alipayAccount + "//" + accessName);
                                presenter.confirmRechargeInfo(hash);
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        TextView ok_add = (TextView) dialog3.getHolderView().findViewById(R.id.ok_add);
        TextView ok_address = (TextView) dialog3.getHolderView().findViewById(R.id.ok_address);
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            ok_add.setBackgroundResource(R.drawable.btn_redcolor_select);
        } else {
            ok_add.setBackgroundResource(R.drawable.btn_redcolor_select);
        }
        ok_address.setText("确认充值信息后无法修改");
        dialog3.show();
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // Each reply URL is compared with the full URL built from the string resource. The
        // confirmAddress and accept branches act only when the reply status is not "0".
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.confirmAddress))) {
            insertAddress = (InsertAddressVo) responseResult.getDataVo();
            if (!insertAddress.getStatus().equals("0")) {
                EventBus.getDefault().post(new FirstEvent(1));
                postLoadData();
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.accept))) {
            insertAddress = (InsertAddressVo) responseResult.getDataVo();
            if (!insertAddress.getStatus().equals("0")) {
                EventBus.getDefault().post(new FirstEvent(1));
                postLoadData();
                // For type 1 the screen stays open, reloads and shows the share dialog 400 ms
                // later. For other types the activity finishes and FirstEvent(1) is posted a
                // second time.
                if (type == 1) {
                    handler.sendEmptyMessageDelayed(0, 400);
                } else {
                    finish();
                    EventBus.getDefault().post(new FirstEvent(1));
                }
            }
        } else if (responseResult.getUrl().equals("1")) {
            ToastUtil.showLong("成功");
            EventBus.getDefault().post(new FirstEvent(1));
            postLoadData();
        }
        // This runs for every reply, including unrelated URLs, once any earlier reply has set
        // insertAddress.
        if (insertAddress != null) {
            ToastUtil.showLong(insertAddress.getInfo());
        }
        super.dispatchResponseResult(responseResult);
    }

    /**
     * Reveals the delivery block. Types 2 and 3 get the same label prefixes, and other types show
     * the raw company and number. It is called only from the status "3" branch and the final
     * fallback branch.
     */
    public void courIer(PersonalCenterTheWinningDetailsVo theWingData) {
        mCourierRl.setVisibility(View.VISIBLE);
        if (type == 2) {
            mCourierCompany.setText("充值类型:" + theWingData.getCompany());
            mCourierNumber.setText("充值单号:" + theWingData.getExpress_number());
        } else if (type == 3) {
            mCourierCompany.setText("充值类型:" + theWingData.getCompany());
            mCourierNumber.setText("充值单号:" + theWingData.getExpress_number());
        } else {
            mCourierCompany.setText(theWingData.getCompany());
            mCourierNumber.setText(theWingData.getExpress_number());
        }
        mShouHowTime.setText(theWingData.getConfirm_time());
    }

    public void setTheWingData(PersonalCenterTheWinningDetailsVo theWingData) {
        // Each render first hides the button row and delivery block and resets three text colors.
        // This undoes what an earlier render switched on, because every reload reuses the same
        // views.
        mBtnRl.setVisibility(View.GONE);
        mCourierRl.setVisibility(View.GONE);
        // An empty product type falls back to 1; otherwise the string is parsed. For example "2"
        // gives type 2, and a non-numeric string throws NumberFormatException.
        if (!theWingData.getProduct_type().equals("")) {
            type = Integer.parseInt(theWingData.getProduct_type());
        } else {
            type = 1;
        }
        receivingText.setTextColor(getResources().getColor(R.color.heihui));
        forTheGoods.setTextColor(getResources().getColor(R.color.heihui));
        mAddressText.setTextColor(getResources().getColor(R.color.heihui));
        mGoodsName.setText(mWinningdecorddata.getProduct_name());
        mGoodsNober.setText("期号:" + mWinningdecorddata.getTurn_no());
        // Status "1" marks the first two steps, highlights the address step and shows the button
        // row.
        if (theWingData.getStatus().equals("1")) {
            mWinningImage1.setImageResource(R.drawable.icon_record02);
            mWinningImage2.setImageResource(R.drawable.icon_record01);
            mAddressText.setTextColor(getResources().getColor(R.color.red666));
            mBtnRl.setVisibility(View.VISIBLE);
        } else if (theWingData.getStatus().equals("2")) {
            mShouHowTime.setText(theWingData.getConfirm_time());
            mWinningImage1.setImageResource(R.drawable.icon_record02);
            mWinningImage2.setImageResource(R.drawable.icon_record02);
            mWinningImage4.setImageResource(R.drawable.icon_record01);
            forTheGoodsTime.setText("等待商品派发");
            forTheGoods.setTextColor(getResources().getColor(R.color.red666));
        } else if (theWingData.getStatus().equals("3")) {
            mWinningImage1.setImageResource(R.drawable.icon_record02);
            mWinningImage2.setImageResource(R.drawable.icon_record02);
            mWinningImage4.setImageResource(R.drawable.icon_record01);
            forTheGoodsTime.setText(theWingData.getSend_time());
            forTheGoods.setTextColor(getResources().getColor(R.color.red666));
            courIer(theWingData);
        } else {
            mShouHowTime.setText(theWingData.getConfirm_time());
            mWinningImage1.setImageResource(R.drawable.icon_record02);
            mWinningImage2.setImageResource(R.drawable.icon_record02);
            mWinningImage4.setImageResource(R.drawable.icon_record02);
            mWinningImage3.setImageResource(R.drawable.icon_record01);
            receivingTime.setText(theWingData.getAccess_time());
            forTheGoodsTime.setText(theWingData.getSend_time());
            receivingText.setTextColor(getResources().getColor(R.color.red666));
            courIer(theWingData);
            mTextQueDing.setVisibility(View.GONE);
        }
        mHuodeShoppingTime.setText(theWingData.getDraw_time());
        // This runs after the status block and can override it. For type 1 with no recipient name,
        // the add-address button is shown and the button row is hidden again even when status "1"
        // made it visible.
        if (type == 1) {
            mZhifubaoRl.setVisibility(View.GONE);
            mZhifuBaoIphome.setVisibility(View.GONE);
            maddressLLss.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(theWingData.getName())) {
                mBtnAddress.setVisibility(View.GONE);
                mGoodsUserName.setText(theWingData.getName());
                goodsIphone.setText(theWingData.getMobile());
                goodsAddress.setText(theWingData.getRegion_name() + theWingData.getAddress());
            } else {
                mBtnAddress.setVisibility(View.VISIBLE);
                mBtnRl.setVisibility(View.GONE);
            }

        } else if (type == 3) {
            mAddressText.setText("领取奖品");
            btnUpdate.setVisibility(View.GONE);
            mZhifubaoRl.setVisibility(View.VISIBLE);
            mZhifuBaoIphome.setVisibility(View.GONE);
            // A non-empty list must hold at least two entries. Entry 1 goes on the name line and
            // entry 0 on the phone line, each as key:value. Type 2 below uses entry 0 only.
            if (theWingData.getXulis().size() != 0) {
                maddressLLss.setVisibility(View.VISIBLE);
                mBtnAddress.setVisibility(View.GONE);
                mZhifubaoRl.setVisibility(View.GONE);
                mGoodsUserName.setText(theWingData.getXulis().get(1).getKey() + ":" + theWingData.getXulis().get(1).getValue());
                goodsIphone.setText(theWingData.getXulis().get(0).getKey() + ":" + theWingData.getXulis().get(0).getValue());
            }
        } else if (type == 2) {  //电话
            mAddressText.setText("领取奖品");
            btnUpdate.setVisibility(View.GONE);
            mZhifubaoRl.setVisibility(View.GONE);
            mZhifuBaoIphome.setVisibility(View.VISIBLE);
            if (theWingData.getXulis().size() != 0) {
                maddressLLss.setVisibility(View.VISIBLE);
                mZhifuBaoIphome.setVisibility(View.GONE);
                mBtnAddress.setVisibility(View.GONE);
                goodsIphone.setText(theWingData.getXulis().get(0).getKey() + ":" + theWingData.getXulis().get(0).getValue());
            }
        }
        // An SDK level above 19 picks the btn_background set. For example API 21 takes this
        // branch, while API 19 gets the btn_redcolor drawables.
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            mBtnAddress.setBackgroundResource(R.drawable.btn_background);
            btnThewinging.setBackgroundResource(R.drawable.btn_background);
            btnUpdate.setBackgroundResource(R.drawable.btn_background_hui);
            mTextQueDing.setBackgroundResource(R.drawable.btn_background);
        } else {
            mBtnAddress.setBackgroundResource(R.drawable.btn_redcolor_select);
            btnThewinging.setBackgroundResource(R.drawable.btn_redcolor_select);
            btnUpdate.setBackgroundResource(R.drawable.btn_redcolor_hui);
            mTextQueDing.setBackgroundResource(R.drawable.btn_redcolor_select);
        }
    }

}
