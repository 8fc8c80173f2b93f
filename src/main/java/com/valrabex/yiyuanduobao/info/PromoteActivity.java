/*
 * Lets the user enter and view promotion details (name, phone, WeChat id and a WeChat QR image)
 * and share a promotion link to WeChat. The screen has two modes, told apart by the button text.
 * "保存" means editing, where onClick validates the fields and calls presenter.savePromote. Any
 * other text means viewing, where onClick opens the share dialog. showContentView sets the first
 * mode from whether the loaded PromoteVo has info, the title menu toggles between modes, and
 * dispatchResponseResult reloads after a successful save, while onActivityResult crops and stores
 * a picked QR image and records its fileName for the next save.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.share.ShareInfoVo;
import com.valrabex.mvp.share.ShareUtil;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.PromotePresenter;
import com.valrabex.yiyuanduobao.info.vo.PromoteVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.PhotoUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.util.Map;

public class PromoteActivity extends MvpActivity<PromotePresenter, PromoteVo> {

    @Bind(R.id.btnSave)
    Button btnSave;

    @Bind(R.id.wxImg)
    ImageView wxImg;

    @Bind(R.id.uploadTxt)
    TextView uploadTxt;

    @Bind(R.id.tvWx)
    TextView tvWx;

    @Bind(R.id.editWxNo)
    EditText editWxNo;

    @Bind(R.id.editName)
    EditText editName;

    @Bind(R.id.editPhone)
    EditText editPhone;
    /**
     * Created in onCreate; showPhoto starts the image flow from onClick, and cropPhoto and saveSd
     * finish it in onActivityResult.
     */
    private PhotoUtil photoUtil;
    /**
     * Name read from photoUtil after a cropped image is saved; null or empty means no new QR image
     * was chosen, and the no-info branch of showContentView resets it to null.
     */
    private String fileName;
    private DialogPlus dialog;
    /**
     * Assigned only when the loaded data has info; the save check and the share dialog read from
     * it.
     */
    private PromoteVo promoteVo;

    /**
     * True while the screen is in view mode with the "推广" button; the menu click flips it after
     * switching modes.
     */
    private boolean isSave;//是否显示推广信息

    /**
     * Records whether the last load found saved info; after a save response it decides whether the
     * screen returns to view mode.
     */
    private boolean isSaveData;//是否已有保存的数据

    private Bitmap head;

    /**
     * Copied from each non-null load; it selects which validation rules the save button applies.
     */
    private boolean isHasInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("推广信息");
        loadData();
        setMenuTextColor(R.color.red666);

        // The menu acts as an edit/cancel toggle. In view mode (isSave true) it unlocks the three
        // text fields, shows the upload link and relabels the button "保存". Otherwise it locks the
        // fields and restores the "推广" view state.
        setMenuTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSave) {
                    setMenuText("取消");
                    editWxNo.setFocusableInTouchMode(true);
                    editName.setFocusableInTouchMode(true);
                    editPhone.setFocusableInTouchMode(true);
                    btnSave.setText("保存");
                    uploadTxt.setVisibility(View.VISIBLE);
                    tvWx.setText("微信二维码,点击按钮上传");
                } else {
                    editWxNo.setFocusableInTouchMode(false);
                    editName.setFocusableInTouchMode(false);
                    editPhone.setFocusableInTouchMode(false);
                    btnSave.setText("推广");
                    setMenuText("编辑");
                    uploadTxt.setVisibility(View.GONE);
                    tvWx.setText("微信二维码");
                }
                // Flipped after the branch so the next tap reverses it; e.g. isSave true → edit
                // mode is shown and isSave becomes false, and the next tap restores view mode.
                isSave = !isSave;
            }
        });

        photoUtil = new PhotoUtil(this);
    }


    @OnClick({R.id.btnSave, R.id.uploadTxt})
    void onClick(View view) {

        // The button's text, not a flag, picks the action: "保存" validates and saves, and any other
        // text opens the share dialog.
        if (view.getId() == R.id.btnSave) {
            if (btnSave.getText().toString().equals("保存")) {
                // With saved info, the existing QR image URL (referrerCode) satisfies the image
                // check, so the user may save without uploading a new image; fileName is then
                // passed as it is, possibly null.
                if (isHasInfo) {
                    if (TextUtils.isEmpty(fileName)&&TextUtils.isEmpty(promoteVo.getPromoteInfo().getReferrerCode())) {
                        ToastUtil.showShort("请上传微信二维码");
                    } else if (TextUtils.isEmpty(editName.getText().toString())) {
                        ToastUtil.showShort("请填写姓名");
                    } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
                        ToastUtil.showShort("请填写手机号");
                    } else if (TextUtils.isEmpty(editWxNo.getText().toString())) {
                        ToastUtil.showShort("请填写微信号");
                    } else {
                        presenter.savePromote(editName.getText().toString(), editPhone.getText().toString(), editWxNo.getText().toString(), fileName);
                    }
                } else {
                    // Without saved info a newly picked image is required. The checks run in the
                    // order image, name, phone, WeChat id, and only the first missing one is
                    // reported.
                    if (TextUtils.isEmpty(fileName)) {
                        ToastUtil.showShort("请上传微信二维码");
                    } else if (TextUtils.isEmpty(editName.getText().toString())) {
                        ToastUtil.showShort("请填写姓名");
                    } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
                        ToastUtil.showShort("请填写手机号");
                    } else if (TextUtils.isEmpty(editWxNo.getText().toString())) {
                        ToastUtil.showShort("请填写微信号");
                    } else {
                        presenter.savePromote(editName.getText().toString(), editPhone.getText().toString(), editWxNo.getText().toString(), fileName);
                    }
                }
            } else {
                showShare();
            }
        }

        // The upload link starts the photo flow, whose results arrive in onActivityResult.
        if (view.getId() == R.id.uploadTxt) {
            photoUtil.showPhoto();
        }
    }

    public void showShare() {
        // Builds a bottom sheet from share_type_selectss; the sheet is dismissed on every click
        // before the view id is examined.
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.share_type_selectss))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            // Cancel only closes the sheet.
                            case R.id.share_cancel:

                                break;
                            // The friend share uses shareTitle as its title. Every other clicked
                            // id in the sheet falls to the moments branch, which uses shareDesc
                            // for both title and content.
                            default:
                                ShareInfoVo vo = new ShareInfoVo();
                                String platform;
                                if (view.getId() == R.id.wechat_friend) {
                                    platform = Wechat.NAME;
                                    vo.setPlatformName(platform);
                                    vo.setTitle(promoteVo.getShareTitle());
                                    vo.setImgUrl(promoteVo.getShareImg());
                                    vo.setContent(promoteVo.getShareDesc());
                                    vo.setUrl(promoteVo.getShareUrl());
                                    ShareUtil.share(vo, PromoteActivity.this);
                                } else {
                                    platform = WechatMoments.NAME;
                                    vo.setPlatformName(platform);
                                    vo.setTitle(promoteVo.getShareDesc());
                                    vo.setImgUrl(promoteVo.getShareImg());
                                    vo.setContent(promoteVo.getShareDesc());
                                    vo.setUrl(promoteVo.getShareUrl());
                                    ShareUtil.share(vo, PromoteActivity.this);
                                }
                                break;
                        }
                    }
                }).setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_promote;
    }

    @Override
    public void showContentView(String methodName, PromoteVo promoteVo) {
        // A null result only shows a failure toast and leaves the screen unchanged.
        if (promoteVo != null) {
            isHasInfo = promoteVo.isHasInfo();
            // Existing info: fill the fields from PromoteInfo, load the QR image by URL with
            // Glide, lock the fields and enter view mode with isSave true.
            if (promoteVo.isHasInfo()) {
                this.promoteVo = promoteVo;
                Glide.with(this).load(promoteVo.getPromoteInfo().getReferrerCode()).placeholder(R.drawable.default_loading).error(R.drawable.default_loading).into(wxImg);
                editWxNo.setText(promoteVo.getPromoteInfo().getWeChat_id());
                editName.setText(promoteVo.getPromoteInfo().getName());
                editPhone.setText(promoteVo.getPromoteInfo().getMobile());
                btnSave.setText("推广");
                setMenuText("编辑");
                editWxNo.setFocusableInTouchMode(false);
                editName.setFocusableInTouchMode(false);
                editPhone.setFocusableInTouchMode(false);
                isSave = true;
                isSaveData = true;
                tvWx.setText("微信二维码");
            } else {
                // No info: start in edit mode, clear any earlier fileName so a new image must be
                // uploaded, and call hideMentText.
                btnSave.setText("保存");
                editWxNo.setFocusableInTouchMode(true);
                editName.setFocusableInTouchMode(true);
                editPhone.setFocusableInTouchMode(true);
                hideMentText();
                fileName = null;
                uploadTxt.setVisibility(View.VISIBLE);
                tvWx.setText("微信二维码,点击按钮上传");
                isSaveData = false;
            }
        } else {
            ToastUtil.showShort("数据请求失败");
        }
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        super.dispatchResponseResult(responseResult);

        PromoteVo promoteVo = (PromoteVo) responseResult.getDataVo();
        // Only the savePromote response is handled here; it is recognised by comparing against the
        // full request URL built by CommonUtil.appendRequesturl.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.savePromote))) {
            if (promoteVo.getStatus() == 1) {
                ToastUtil.showShort("保存成功");
                // On status 1 the data is requested again, so the fields and isHasInfo can be
                // refreshed from the saved info.
                loadData();
            } else {
                ToastUtil.showShort("保存失败");
            }
            // When info already existed, the screen goes back to view mode whether or not the save
            // succeeded; for a first save this block is skipped and the mode is left as it is.
            if (isSaveData) {//已有数据
                btnSave.setText("推广");
                setMenuText("编辑");
                uploadTxt.setVisibility(View.GONE);
                tvWx.setText("微信二维码");
                isSave = true;
            }
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Three request codes form the image flow: 1 crops the Uri returned in the intent, 2 crops
        // the file head.jpg in external storage, and 3 receives the cropped result.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    photoUtil.cropPhoto(intent.getData());
                    LogUtils.e("data.getData()" + intent.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    photoUtil.cropPhoto(Uri.fromFile(temp));
                    LogUtils.e("File temp" + temp);
                }
                break;
            case 3:
                // Code 3 ignores resultCode and relies on a non-null intent with a "data" bitmap
                // extra; if either is missing, the image and fileName stay as they were.
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    head = extras != null ? (Bitmap) extras.getParcelable("data") : null;
                    if (head != null) {
                        wxImg.setImageBitmap(head);
                        // fileName is read from photoUtil only after saveSd, and it becomes the
                        // value the next save passes to savePromote.
                        photoUtil.saveSd(head);
                        fileName = photoUtil.getFileName();
                    }
                }
                break;
        }
    }

}
