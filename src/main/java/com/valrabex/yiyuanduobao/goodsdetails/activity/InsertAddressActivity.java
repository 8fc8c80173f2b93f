/*
 * A screen for entering a new delivery address, or for editing one passed in the
 * "addressnmnagementvo" extra. getIntents either fills the form (edit mode) or takes a region id
 * from "regionid", then asks the presenter for that region's full name, which
 * dispatchResponseResult writes into the region text. A FirstEvent from EventBus replaces the
 * region id and repeats that lookup. The menu text sends the form through setAddress or
 * updateAddress, depending on mUpdateOrInsert. The delete button opens a confirmation dialog
 * before deleteAddress. Responses that pass their status check set result 1 and finish.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.AddressManagementVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.InsertAddressVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.InsertAddressPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增收货地址
 */
public class InsertAddressActivity extends MvpActivity<InsertAddressPresenter, InsertAddressVo> {
    @Bind(R.id.insert_address_user_name)
    EditText insertAddressUserName;
    @Bind(R.id.insert_address_phone)
    EditText insertAddressPhone;
    @Bind(R.id.insert_address_shen_shi_qu)
    TextView insertAddressShenShiQu;
    @Bind(R.id.insert_address_jiedao)
    TextView insertAddressJiedao;
    @Bind(R.id.insert_address_et_add_address)
    EditText insertAddressEtAddAddress;
    @Bind(R.id.add_address_text)
    RelativeLayout addAddressText;
    @Bind(R.id.menuView)
    TextView mMenView;
    @Bind(R.id.btn_address_delete)
    Button mBtnAddressDelete;
    private String mName;
    private String mPhone;
    private String mAddress;
    /**
     * This region id is sent with saves and name lookups. It comes from the intent, the edited
     * address or the latest FirstEvent.
     */
    private String mReionId;
    /**
     * Every save sends this as isDefault, and nothing in this class changes it from "0".
     */
    private String isDefault = "0";
    private InsertAddressVo insertAddress;
    private HashMap saveParams;
    /**
     * This map is shared by region lookups and delete. Once delete is confirmed it also holds
     * "id", so any later lookup carries that id too.
     */
    private HashMap addressParams = new HashMap();
    /**
     * true means insert. getIntents sets it to false when an existing address is passed in.
     */
    private boolean mUpdateOrInsert = true;
    AddressManagementVo addressnmnagementvo;
    /**
     * The id stays null for a new address, so an insert sends "id" as null.
     */
    private String id;
    /**
     * The dialog is built on the first delete tap and reused afterwards.
     */
    private DialogPlus dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means a FirstEvent can arrive once views exist. This
        // is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have bound the views, because getIntents
        // writes into the EditTexts and calls the presenter.
        // The insert title is set before getIntents, which sets the edit title for an existing
        // address.
        setTitle("新增收货地址");
        getIntents();
        findView();
        setMenuText("保存");

    }

    private void findView() {
        mMenView.setTextColor(getResources().getColor(R.color.red666));
        // Above API 19 the button uses btn_background. At 19 or lower (for example 19) it uses
        // btn_redcolor_select.
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            mBtnAddressDelete.setBackgroundResource(R.drawable.btn_background);
        } else {
            mBtnAddressDelete.setBackgroundResource(R.drawable.btn_redcolor_select);
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.insert_address_activity;
    }

    @Override
    public void showContentView(String url, InsertAddressVo dataVo) {

    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // Every branch reads status and info from this value object, so each endpoint must answer
        // with an InsertAddressVo.
        insertAddress = (InsertAddressVo) responseResult.getDataVo();
        // Endpoints are told apart by the full URL built from the resource string. For
        // add_address, any status other than "0" closes the screen: for example "1" finishes,
        // while "0" only shows the toast.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.add_address))) {
            if (!insertAddress.getStatus().equals("0")) {
                setResult(1);
                finish();
            }
            // The toast is shown on success too, since finish does not stop this method.
            ToastUtil.showLong(insertAddress.getInfo());
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getFullName))) {
            // The name lookup only fills the region label and shows no toast.
            insertAddressShenShiQu.setText(insertAddress.getRegion_name());
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.del))) {
            if (insertAddress.getStatus().equals("1")) {
                setResult(1);
                finish();
            }
            ToastUtil.showLong(insertAddress.getInfo());
        } else {
            if (insertAddress.getStatus().equals("1")) {
                setResult(1);
                finish();
            }
            ToastUtil.showLong(insertAddress.getInfo());
        }
        super.dispatchResponseResult(responseResult);

    }

    @OnClick({R.id.menuView, R.id.insert_address_shen_shi_qu, R.id.btn_address_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuView:
                // A fresh map on each tap keeps values from an earlier attempt out of this
                // request.
                saveParams = new HashMap();
                mName = insertAddressUserName.getText().toString();
                mPhone = insertAddressPhone.getText().toString();
                mAddress = insertAddressEtAddAddress.getText().toString();
                saveParams.put("id",id);
                saveParams.put("name", mName);
                saveParams.put("region_id", mReionId);
                saveParams.put("address", mAddress);
                saveParams.put("mobile", mPhone);
                saveParams.put("isDefault", isDefault);
                // In insert mode the map goes to setAddress with 1. In edit mode it goes to
                // updateAddress.
                if (mUpdateOrInsert) {
                    presenter.setAddress(saveParams, 1);
                } else {
                    presenter.updateAddress(saveParams);
                }
                break;
            case R.id.insert_address_shen_shi_qu:
                Intent intent = new Intent(this, AddressChoose.class);

                // The chooser is started with "isbianji" set to true.
                intent.putExtra("isbianji", true);
                startActivity(intent);

                break;
            case R.id.btn_address_delete:
                showShareDialog();

                break;
        }
    }


    //删除确认弹框
    private void showShareDialog() {
        if (dialog == null) {
            dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(R.layout.delete_layout))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            // Any click in the dialog dismisses it. Only btn_queding goes on to
                            // delete.
                            dialog.dismiss();
                            switch (view.getId()) {
                                case R.id.btn_queding:
                                    // The id is added to the shared map, which still holds
                                    // region_id, so the delete request carries both.
                                    addressParams.put("id",id);
                                    presenter.deleteAddress(addressParams);
                                    break;
                            }
                        }
                    })
                    .setGravity( Gravity.BOTTOM)
                    .setCancelable(true)
                    .create();
            // The confirm button follows the same API-19 background rule as the delete button.
            Button confrim= (Button) dialog.getHolderView().findViewById(R.id.btn_queding);
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                confrim.setBackgroundResource(R.drawable.btn_background);
            } else {
                confrim.setBackgroundResource(R.drawable.btn_redcolor_select);
            }
            dialog.show();
        } else {
            dialog.show();
        }
    }

    public void onEventMainThread(FirstEvent event) {
        // The value from getIsBianJi becomes the region id, so the next save sends it. The
        // full-name lookup then refreshes the label.
        mReionId = event.getIsBianJi();
        addressParams.put("region_id", mReionId);
        presenter.getAddress(addressParams);
    }

    /**
     * 获取intent传给该activity的值
     */
    public void getIntents() {
        // The whole address object arrives as a Serializable extra. Its presence alone switches
        // the screen to edit mode.
        addressnmnagementvo = (AddressManagementVo) getIntent().getExtras().getSerializable("addressnmnagementvo");
        if (addressnmnagementvo != null) {
            setTitle("修改收货地址");
            mUpdateOrInsert = false;
            mReionId = addressnmnagementvo.getRegion_id();
            insertAddressUserName.setText(addressnmnagementvo.getName());
            insertAddressPhone.setText(addressnmnagementvo.getMobile());
            insertAddressEtAddAddress.setText(addressnmnagementvo.getAddress());
            // Only edit mode makes the delete button visible.
            mBtnAddressDelete.setVisibility(View.VISIBLE);
            id = addressnmnagementvo.getId();

        } else {
            // A new address takes only its region id from the intent.
            mReionId = getIntent().getExtras().getString("regionid");
        }
        addressParams.put("region_id", mReionId);
        // Both paths ask for the region's full name, which fills the label once the response
        // arrives.
        presenter.getAddress(addressParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
