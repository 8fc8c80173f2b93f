/*
 * Lets an agent create or edit the one bank card on the account. onCreate asks CreatePresenter for
 * the bank list and the current bank info, and dispatchResponseResult branches on each reply's
 * URL. When the server allows adding, the form is editable and the create button is shown.
 * Otherwise the first saved card fills a locked form, and the menu toggles between edit and save,
 * sending addUpdateBank with the stored card id. Picking a bank in the dialog sets bandNo, which
 * both submit paths send.
 */
package com.valrabex.yiyuanduobao.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.adapter.BankListAdapter;
import com.valrabex.yiyuanduobao.info.presenter.CreatePresenter;
import com.valrabex.yiyuanduobao.info.vo.AgentBankVo;
import com.valrabex.yiyuanduobao.info.vo.RoloResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BankManageActivity extends MvpActivity<CreatePresenter, RoloResultVo> {
    @Bind(R.id.tvBankTxt)
    TextView tvBankTxt;
    @Bind(R.id.editName)
    EditText editName;
    @Bind(R.id.editCardNo)
    EditText editCardNo;
    @Bind(R.id.btnCreateBank)
    Button btnCreateBank;
    private DialogPlus dialog;
    private BankListAdapter adapter;
    private ListView bankLv;
    /**
     * Starts empty and is replaced only by a non-empty bank list reply; showBankList hands
     * whatever it holds at that moment to a fresh adapter.
     */
    private List<AgentBankVo> mList;
    /**
     * The menu label doubles as the mode flag. With the edit label, a tap unlocks the fields; with
     * the save label, a tap validates and submits.
     */
    private String menuTxt="编辑";
    private String cardName;
    private String cardNo;
    /**
     * bandNo holds the chosen bank's code and is set by the picker or by loaded bank info. cardId
     * comes only from loaded bank info and is passed as the last addUpdateBank argument on the
     * edit path.
     */
    private String bandNo;
    private String cardId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("银行管理");
        // Both requests are sent before mList is created, and the bank list reply assigns mList
        // only when it has entries.
        presenter.getBankList();
        presenter.getBankInfo();
        mList = new ArrayList<>();
        setMenuTextColor(R.color.main_btn);
        setMenuTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuTxt.equals("编辑")) {
                    menuTxt = "保存";
                    editName.setFocusableInTouchMode(true);
                    editCardNo.setFocusableInTouchMode(true);
                    tvBankTxt.setClickable(true);
                    setMenuText(menuTxt);
                } else {
                    menuTxt = "编辑";
                    // menuTxt is reset to the edit label before validation, but the visible label
                    // is redrawn only after a successful save. The checks stop at the first
                    // failure and show one toast: empty name, then empty number, then
                    // CommonUtil.isBankCard.
                    cardName = editName.getText().toString();
                    cardNo = editCardNo.getText().toString();
                    //创建或者更新
                    if (TextUtils.isEmpty(cardName)) {
                        ToastUtil.showShort("姓名不能为空");
                    } else  if (TextUtils.isEmpty(cardNo)) {
                        ToastUtil.showShort("卡号不能为空");
                    } else  if (!CommonUtil.isBankCard(cardNo)){
                        ToastUtil.showShort("银行卡号格式不正确");
                    }else {
                        // onLoading is called only on this edit path; the create button submits
                        // without it.
                        onLoading();
                        presenter.addUpdateBank(bandNo, cardNo, cardName, "1", cardId);
                    }
                }
            }
        });
    }

    @OnClick({ R.id.tvBankTxt, R.id.btnCreateBank})
    void onClick(View v) {
        // The two id checks are separate ifs, so each click is tested against both ids.
        if (v.getId() == R.id.tvBankTxt) {
                showBankList();
        }
        if (v.getId() == R.id.btnCreateBank) {
            cardName = editName.getText().toString();
            cardNo = editCardNo.getText().toString();
            // Creating also needs a bank picked first, because bandNo stays null until the picker
            // or loaded bank info sets it.
            if (TextUtils.isEmpty(bandNo)) {
                ToastUtil.showShort("请选择银行");
            } else if (TextUtils.isEmpty(cardName)) {
                ToastUtil.showShort("持卡人姓名不能为空");
            } else  if (TextUtils.isEmpty(cardNo)) {
                ToastUtil.showShort("卡号不能为空");
            } else  if (!CommonUtil.isBankCard(cardNo)){
                ToastUtil.showShort("银行卡号格式不正确");
            }else {
                // Passes null where the edit path passes cardId.
                presenter.addUpdateBank(bandNo, cardNo, cardName, "1", null);
            }
        }

    }

    private void showBankList() {
        // Builds a new cancelable, centred dialog on every call and replaces the earlier reference
        // held in dialog.
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_banklist))
                .setGravity(Gravity.CENTER)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                        dialog.dismiss();
                    }
                })
                .setBackgroundColorResId(android.R.color.transparent)
                .setCancelable(true)
                .create();
        bankLv = (ListView) dialog.getHolderView().findViewById(R.id.bankLv);
        adapter = new BankListAdapter(this);
        adapter.setList(mList);
        bankLv.setAdapter(adapter);
        bankLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes mList, the same list the adapter shows, so the row
                // maps to its AgentBankVo. Its name is shown, and its code is kept in bandNo for
                // the next submit.
                tvBankTxt.setText(mList.get(i).getName());
                bandNo = mList.get(i).getCode();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showContentView(String url, RoloResultVo dataVo) {
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // The superclass handling runs first, and then the data is cast to RoloResultVo for every
        // URL.
        super.dispatchResponseResult(responseResult);
        RoloResultVo roloResultVo = (RoloResultVo) responseResult.getDataVo();
        // A bank list is kept only when status is 1 and the list is non-empty, so a failed or
        // empty reply leaves the earlier list in place.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getBankList))) {
            if (roloResultVo.getStatus() == 1) {
                if (roloResultVo.getAgentBankVos() != null && roloResultVo.getAgentBankVos().size() > 0) {
                    mList = roloResultVo.getAgentBankVos();
                }
            }
        } else  if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.addUpdateAgent))) {

            // On a successful save, the form locks again and the menu shows menuTxt, which the
            // save tap already reset to the edit label.
            if (roloResultVo.getStatus() == 1) {
            /* 保存成功*/
                editName.setFocusableInTouchMode(false);
                editCardNo.setFocusableInTouchMode(false);
                tvBankTxt.setClickable(false) ;
                setMenuText(menuTxt);

                // Button visibility tells the two flows apart: visible means a create, which
                // closes the screen, and gone means an edit, which stays open.
                if (btnCreateBank.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShort("创建成功");
                    finish();
                } else {
                    ToastUtil.showShort("修改成功");
                }

            } else {
                ToastUtil.showShort(roloResultVo.getInfo());
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getBankInfo))) {
            if (roloResultVo.getStatus() == 1) {
                // isCanAdd true gives an empty, editable form with the create button; false gives
                // a locked form filled from saved bank info.
                if (roloResultVo.isCanAdd()) {
                    //创建银行卡
                    btnCreateBank.setVisibility(View.VISIBLE);
                    tvBankTxt.setText("选择银行");
                    editName.setText("");
                    editCardNo.setText("");
                    editName.setFocusableInTouchMode(true);
                    editCardNo.setFocusableInTouchMode(true);
                    tvBankTxt.setClickable(true) ;
                } else {
                    //银行信息列表
                    btnCreateBank.setVisibility(View.GONE);
                    editName.setFocusableInTouchMode(false);
                    editCardNo.setFocusableInTouchMode(false);
                    tvBankTxt.setClickable(false) ;
                    if (roloResultVo.getBankList() != null && roloResultVo.getBankList().size() > 0) {
                        // Only the entry at index 0 is read. Its cardBank and cardId become the
                        // bandNo and cardId that the edit path later sends.
                        tvBankTxt.setText(roloResultVo.getBankList().get(0).getCardBankName());
                        editName.setText(roloResultVo.getBankList().get(0).getCardMaster());
                        editCardNo.setText(roloResultVo.getBankList().get(0).getCardNo());
                        bandNo = roloResultVo.getBankList().get(0).getCardBank();
                        cardId = roloResultVo.getBankList().get(0).getCardId();
                    }
                    setMenuText(menuTxt);
                }
            } else {
                ToastUtil.showShort(roloResultVo.getInfo());
            }
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_cardmanage;
    }
}
