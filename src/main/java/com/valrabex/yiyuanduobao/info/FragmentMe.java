/*
 * Shows a user's account screen: it asks InfoPresenter for the current user, fills the bound views
 * from the answer, shows or hides rows by the user's role, and opens other screens on click. Every
 * server answer arrives in dispatchResponseResult, which branches on the request URL: getUser
 * refreshes the whole screen and may raise a winning or red-message dialog, edit confirms a new
 * avatar, sendMsg reloads the user. Changing the avatar runs as a chain of activity results:
 * gallery pick (code 1) or camera capture (code 2), then crop (code 3), then saveSd, then the file
 * name goes to the presenter. EventBus carries reload requests in, and unread counts and an
 * invitation request out.
 */
package com.valrabex.yiyuanduobao.info;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.UserInfoVo;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterWinningRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.SetUpTheActivity;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.main.ReadEvent;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.BadgeView;
import com.valrabex.yiyuanduobao.widget.MyScrollowView;
import com.valrabex.yiyuanduobao.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 个人中心
 */
public class FragmentMe extends MvpFragment<InfoPresenter, InfoResultVo> {

    @Bind(R.id.user_head)
    RoundImageView user_head;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tvRole)
    TextView tvRole;
    @Bind(R.id.tv_freeNum)
    TextView tv_freeNum;
    @Bind(R.id.tvEmoney)
    TextView tvEmoney;
    @Bind(R.id.tvRedNum)
    TextView tvRedNum;
    @Bind(R.id.tvSource)
    TextView tvSource;
    @Bind(R.id.message)
    ImageView message;
    @Bind(R.id.tvAdd)
    TextView tvAdd;
    @Bind(R.id.tvPromote)
    TextView tvPromote;
    @Bind(R.id.tvPromoteNum)
    TextView tvPromoteNum;
    @Bind(R.id.tvNormalNum)
    TextView tvNormalNum;
    @Bind(R.id.relRed)
    RelativeLayout relRed;
    @Bind(R.id.relAddAgent)
    RelativeLayout relAddAgent;
    @Bind(R.id.relBank)
    RelativeLayout relBank;
    @Bind(R.id.relSource)
    RelativeLayout relSource;
    @Bind(R.id.myScorllView)
    MyScrollowView myScrollowView;
    @Bind(R.id.relMePromote)
    RelativeLayout relMePromote;
    @Bind(R.id.relMyPromote)
    RelativeLayout relMyPromote;

    /**
     * Unread-count badge on the message icon; created in onViewCreated, so it exists only after
     * the views are bound.
     */
    private BadgeView badgeView;
    /**
     * Last user loaded by getUser; null until the first successful answer, which the rel_setting
     * click checks and both dialogs rely on.
     */
    private UserInfoVo userInfo;
    /**
     * Scratch buffer shared by the three HTML labels; each use ends with setLength(0) so the next
     * label starts empty.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Cropped avatar kept from the crop result until the edit answer, which puts it into user_head
     * on success.
     */
    private Bitmap head;// 头像Bitmap
    private static String path = "/sdcard/myHead/";// sd路径
    private String strUrl;
    /**
     * Image path handed to the presenter; set by the camera result and by saveSd, and set to null
     * when saving fails.
     */
    private String fileName;
    /**
     * Reused by onClick and reset to null at the start of each click.
     */
    private Intent intent;
    private boolean isGetUser;
    private AlertDialog builderRed;
    private Button btn_confrim;
    private ImageView goods_img;
    private TextView goods_name;
    private TextView goods_turn_no;
    private AlertDialog builderWinning;
    private DialogPlus redDialog,msgDialog;
    /**
     * Data of the latest answer of any kind, overwritten on every dispatchResponseResult call.
     */
    private InfoResultVo infoResultVo;

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_me;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first user request; onResume runs after this and sends another, so the first display
        // makes two getUser calls.
        onLoading();
        presenter.getUser();
        // Needs the bound message view, so it cannot be created before the views are bound.
        badgeView = new BadgeView(getActivity(), message);
        // The guard makes registration happen once even if the view is created again while the
        // fragment is still registered; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isGetUser = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after coming back from a screen opened by onClick,
        // so balances and counts are refreshed.
        presenter.getUser();
    }

    @Override
    public void showContentView(String url, InfoResultVo dataVo) {

    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // The cast runs before the URL check, so every answer routed here must carry an
        // InfoResultVo.
        infoResultVo = (InfoResultVo) responseResult.getDataVo();
        // Answers are matched against the full URL built by CommonUtil.appendRequesturl from a
        // string resource; an answer matching none of the three is ignored.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.edit))) {
            if (infoResultVo.getStatus() == 1) {
                // head is the bitmap from the crop result; it is shown only once the server
                // confirms with status 1.
                user_head.setImageBitmap(head);
                ToastUtil.showShort("修改成功");
            } else {
                ToastUtil.showShort("修改失败");
            }
        }else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.sendMsg))){
            // The cached userInfo still holds the confirmed message, so the user is reloaded and
            // any further red message is shown from that response.
            if (infoResultVo.getStatus() == 1) {
                presenter.getUser();
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getUser))) {
            if (infoResultVo.getStatus() == 1) {
                // The scroll content appears only after a successful load; on failure it keeps its
                // earlier visibility.
                myScrollowView.setVisibility(View.VISIBLE);
                userInfo = infoResultVo.getUserInfoVo();
                // Stored on the application so other screens can read the same user and cart
                // count.
                MainApplication.getInstance().setUserInfoVo(userInfo);
                MainApplication.getInstance().setShopCount(userInfo.getShoppingCart_Num());
                Glide.with(getActivity())
                        .load(userInfo.getSmall())
                        .asBitmap()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .into(user_head);
                // The mobile number stands in when the nickname is null or empty.
                if (TextUtils.isEmpty(userInfo.getNickname())) {
                    user_name.setText(userInfo.getMobile());
                } else {
                    user_name.setText(userInfo.getNickname());
                }

                // Roles are compared exactly; a role other than these four leaves every row as the
                // layout or the previous answer left it.
                if (userInfo.getRole().equals("agent")) {
                    tv_level.setText("推广员");
                    tv_level.setVisibility(View.GONE);
                    relSource.setVisibility(View.VISIBLE);
                    tv_freeNum.setVisibility(View.GONE);
                    relRed.setVisibility(View.GONE);
                    // Agents at level "3" get no list of their own agents; any other level shows
                    // it with the create-agent label.
                    if (userInfo.getAgent_level().equals("3")) {
                        relMyPromote.setVisibility(View.GONE);
                    } else {
                        tvAdd.setText("创建推广员");
                        relMyPromote.setVisibility(View.VISIBLE);
                        tvPromote.setText("我的推广员");
                    }
                    relBank.setVisibility(View.VISIBLE);
                    relMePromote.setVisibility(View.VISIBLE);
                    tvRole.setVisibility(View.GONE);
                } else if (userInfo.getRole().equals("normal")) {
                    tv_level.setText("会员V" + userInfo.getLevel());
                    tv_level.setVisibility(View.VISIBLE);
                    relSource.setVisibility(View.GONE);
                    tv_freeNum.setVisibility(View.VISIBLE);
                    relRed.setVisibility(View.VISIBLE);
                    relMyPromote.setVisibility(View.GONE);
                    relBank.setVisibility(View.GONE);
                    tvRole.setVisibility(View.GONE);
                    relMePromote.setVisibility(View.GONE);
                } else if (userInfo.getRole().equals("manager")) {
                    tvAdd.setText("创建推广员");
                    tv_level.setText("会员V" + userInfo.getLevel());
                    tv_level.setVisibility(View.VISIBLE);
                    tvRole.setText("管理员");
                    tvRole.setVisibility(View.GONE);
                    relMyPromote.setVisibility(View.VISIBLE);
                    tvPromote.setText("我的推广员");
                    relSource.setVisibility(View.GONE);
                    tv_freeNum.setVisibility(View.VISIBLE);
                    relRed.setVisibility(View.VISIBLE);
                    relBank.setVisibility(View.GONE);
                    relMePromote.setVisibility(View.VISIBLE);
                } else if (userInfo.getRole().equals("supervisor")) {
                    tv_freeNum.setVisibility(View.VISIBLE);
                    relSource.setVisibility(View.GONE);
                    relRed.setVisibility(View.VISIBLE);
                    tvRole.setText("总监");
                    tvRole.setVisibility(View.GONE);
                    tv_level.setText("会员V" + userInfo.getLevel());
                    tv_level.setVisibility(View.VISIBLE);
                    tvAdd.setText("创建管理员");
                    relMyPromote.setVisibility(View.VISIBLE);
                    tvPromote.setText("我的管理员");
                    relBank.setVisibility(View.GONE);
                    relMePromote.setVisibility(View.VISIBLE);
                }

                // Runs after the role branch and overrides it: for a normal user with profit
                // enabled, relSource and relBank end up visible although the normal branch hid
                // them.
                if (userInfo.isCanUseProfit()) {
                    relSource.setVisibility(View.VISIBLE);
                    relBank.setVisibility(View.VISIBLE);
                }

                // A count of zero or less clears the text instead of showing 0.
                if (userInfo.getDirectRelationCount() > 0) {
                    tvPromoteNum.setText(userInfo.getDirectRelationCount() + "人/查看详细");
                } else {
                    tvPromoteNum.setText("");
                }

                if (userInfo.getNormalRelationCount() > 0) {
                    tvNormalNum.setText(userInfo.getNormalRelationCount() + "人");
                } else {
                    tvNormalNum.setText("");
                }

                // Set for every role, even when the role branch hid tv_freeNum.
                tv_freeNum.setText("今天剩余免费参与次数" + userInfo.getRemain_free_time() + "次");
                // Each label is a grey HTML prefix followed by the value; a wallet amount of 12
                // gives the prefix, then 12, then the unit.
                stringBuilder.append("<font color=\"#333333\">").append("e币 ").append("</font>").append(userInfo.getWalletAmount()).append("个");
                tvEmoney.setText(Html.fromHtml(stringBuilder.toString()));
                stringBuilder.setLength(0);
                stringBuilder.append("<font color=\"#333333\">").append("红包 ").append("</font>").append(userInfo.getCoupon_Num());
                tvRedNum.setText(Html.fromHtml(stringBuilder.toString()));
                stringBuilder.setLength(0);
                stringBuilder.append("<font color=\"#333333\">").append("积分 ").append("</font> ").append(userInfo.getPoint()).append("(冻结").append(userInfo.getFrozenPoint()).append(")");
                tvSource.setText(Html.fromHtml(stringBuilder.toString()));
                stringBuilder.setLength(0);

                // Both branches set the count; show is called only when the badge is not already
                // visible.
                if (badgeView.isShown()) {
                    badgeView.seti(userInfo.getCountUnRead());
                } else {
                    badgeView.seti(userInfo.getCountUnRead());
                    badgeView.show();
                }
                // Broadcast for other subscribers; this fragment's own handler takes only String
                // events, so it does not receive this one.
                EventBus.getDefault().post(new ReadEvent(userInfo.getCountUnRead()));
                // Both dialogs are raised after userInfo is assigned, since showWinning reads the
                // wintag from it; one answer can raise both.
                if(userInfo.getWintag()!=null){
                    showWinning(userInfo.getWintag().getId());
                }
                if(userInfo.getRedMessage()!=null){
                    showRed(userInfo.getRedMessage());
                }



            }
        }
    }

    @OnClick({R.id.user_head, R.id.relRed, R.id.message, R.id.setting, R.id.rel_setting, R.id.tvWinning, R.id.tvIndiana,
            R.id.tvSun, R.id.relTopUp, R.id.relSource, R.id.relInvitation, R.id.relAddAgent, R.id.relMyPromote, R.id.relBank,R.id.relMePromote})
    void onClick(View v) {
        // Cleared so that clicks that open no screen (avatar dialog, invitation event, rel_setting
        // before a user is loaded) start nothing below.
        intent = null;
        switch (v.getId()) {
            case R.id.user_head:
                showPhoto();
                break;
            case R.id.relRed:
                intent = new Intent(getActivity(), RedListActivity.class);
                break;
            case R.id.message:
                intent = new Intent(getActivity(), MessageActivity.class);
                break;
            case R.id.setting:
                intent = new Intent(getActivity(), SetUpTheActivity.class);
                break;
            case R.id.rel_setting:
                // Needs the loaded user's fields; before the first successful getUser this click
                // does nothing.
                if (userInfo != null) {
                    intent = new Intent(getActivity(), DataInfoActivity.class);
                    intent.putExtra("userName", userInfo.getNickname());
                    intent.putExtra("userPhone", userInfo.getMobile());
                    intent.putExtra("userHead", userInfo.getSmall());
                    intent.putExtra("userId", userInfo.getUid());
                }
                break;
            case R.id.tvWinning:
                intent = new Intent(getActivity(), PersonalCenterWinningRecordActivity.class);
                break;
            case R.id.tvIndiana:
                intent = new Intent(getActivity(), PersonalCenterIndianaRecordActivity.class);
                break;
            case R.id.tvSun:
                intent = new Intent(getActivity(), PersonalCenterBaskInASingleActivity.class);
                break;
            case R.id.relTopUp:
                intent = new Intent(getActivity(), TopUpListActivity.class);
                break;
            case R.id.relSource:
                intent = new Intent(getActivity(), ScoreActivity.class);
                break;
            case R.id.relInvitation:
                String str = "打开邀请";
                // Posted as a plain String; onEventMainThread here also receives it but ignores
                // it, since only the reload string matches.
                EventBus.getDefault().post(str);
                break;
            case R.id.relAddAgent:
                intent = new Intent(getActivity(), RoleCheckPhoneActivity.class);
                // The title comes from tvAdd, whose text the role branch set; before any load it
                // holds the layout's own text.
                intent.putExtra("title", tvAdd.getText().toString());
                break;
            case R.id.relMyPromote:
                intent = new Intent(getActivity(), MyPromoteActivity.class);
                // This screen also gets tvAdd's text as its title, not tvPromote's.
                intent.putExtra("title", tvAdd.getText().toString());
                break;
            case R.id.relBank:
                intent = new Intent(getActivity(), BankManageActivity.class);
                break;
            case R.id.relMePromote:
                intent = new Intent(getActivity(), PromoteActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }




    private void showPhoto() {
        // Bottom sheet to choose the avatar source, stored in the inherited progressDialog field.
        progressDialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_photo_view))
                .setGravity(Gravity.BOTTOM)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                        progressDialog.dismiss();
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        if (view.getId() == R.id.pictures_txt) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the full image to head.jpg in the external storage
                            // root, the same file onActivityResult case 2 reads.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                            startActivityForResult(intent, 2);
                        } else if (view.getId() == R.id.photo_txt) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // A gallery pick comes back as request code 1.
                            startActivityForResult(intent, 1);
                        } else if (view.getId() == R.id.cancel_txt) {

                        }
                        // Every click on the content, including cancel, dismisses the sheet after
                        // any picker is started.
                        progressDialog.dismiss();
                    }
                })
                .setBackgroundColorResId(android.R.color.transparent)
                .setCancelable(false)
                .create();
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match the starts: 1 gallery, 2 camera, 3 crop; codes 1 and 2 both lead to
        // cropPhoto, which starts 3.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto(data.getData());
                    LogUtils.e("data.getData()" + data.getData());
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    // Set here so the camera path is still passed on if saveSd later skips because
                    // storage is not mounted.
                    fileName = temp.toString();
                    cropPhoto(Uri.fromFile(temp));
                    LogUtils.e("File temp" + temp);
                }
                break;
            case 3:
                // The crop result is judged by data rather than resultCode.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // The bitmap arrives inline under the data extra because cropPhoto asked for
                    // return-data.
                    head = extras != null ? (Bitmap) extras.getParcelable("data") : null;
                    if (head != null) {
                        // saveSd sets fileName to the saved path, or to null when the file cannot
                        // be opened, and setFileName is skipped on null; a gallery pick with
                        // storage unmounted and no earlier path sends nothing.
                        saveSd(head);
                        if (fileName != null) {
                            presenter.setFileName(fileName);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks a crop activity for a square 150 by 150 image returned inline, answered with request
     * code 3.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Writes only when external storage is mounted; otherwise fileName is left as it was.
     */
    public void saveSd(Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            File mediaFile = new File(path);
            // The result of mkdirs is not checked; if the directory is missing, opening the file
            // fails and fileName becomes null.
            mediaFile.mkdirs();
            fileName = path + "head.jpg";
            try {
                fos = new FileOutputStream(fileName);
                // JPEG at quality 100, written to head.jpg under path, replacing any earlier file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                fileName = null;
            } finally {
                // Flush and close run whenever the stream was opened, whether or not compress
                // completed.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * One AlertDialog is reused across answers, its content inflated into the window after show;
     * confirming reports msgId to the presenter and closes it.
     */
    private void showWinning(final String msgId) {

        if (builderWinning == null) {
            builderWinning = new AlertDialog.Builder(LayoutInflater.from(getActivity()).getContext()).create();
        }
        builderWinning.setView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_winning, null));
        builderWinning.show();
        Window window = builderWinning.getWindow();
        // Full width; the height comes from AutoUtils screen scaling.
        builderWinning.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(900));// 设置对话框的宽高
        builderWinning.getWindow().setBackgroundDrawableResource(R.color.translucent);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_winning, null);
        window.setContentView(inflate);
        // Views are looked up in this inflate because it is the content now set in the window.
        goods_img = (ImageView) inflate.findViewById(R.id.goods_img);
        goods_name = (TextView) inflate.findViewById(R.id.goods_name);
        goods_turn_no = (TextView) inflate.findViewById(R.id.goods_turn_no);
        btn_confrim = (Button) inflate.findViewById(R.id.btn_confrim);

        ImageLoader.getInstance().displayImage(userInfo.getWintag().getGoods_img(), goods_img);
        goods_name.setText(userInfo.getWintag().getGoods_name());
        goods_turn_no.setText(userInfo.getWintag().getTurn_no());

        btn_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // msgId is captured when the dialog is shown, so a later showWinning brings a new
                // listener with its own id.
                presenter.sendWinningMsg(msgId);
                builderWinning.dismiss();
            }
        });


    }

    /**
     * Same reuse and second-inflation pattern as showWinning; confirming sends sendRedMsg, whose
     * success reloads the user so any further red message is shown.
     */
    private void showRed(String money) {
        if(builderRed==null){
            builderRed = new AlertDialog.Builder(LayoutInflater.from(getActivity()).getContext()).create();
        }
        builderRed.setView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_red_msg, null));
        builderRed.show();
        Window window = builderRed.getWindow();
        builderRed.getWindow().setBackgroundDrawableResource(R.color.translucent);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_red_msg, null);
        window.setContentView(inflate);
        // The red message text is shown exactly as the user object holds it.
        TextView tvRedMoney = (TextView) inflate.findViewById(R.id.red_money);
        tvRedMoney.setText(money);
        Button btn_confrim = (Button) inflate.findViewById(R.id.btn_confrim);
        btn_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No id is passed here, unlike the winning confirmation.
                presenter.sendRedMsg();
                builderRed.dismiss();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        isGetUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this no reload events reach the fragment; open dialogs are dismissed too.
        EventBus.getDefault().unregister(this);
        if(builderRed!=null){
            builderRed.dismiss();
        }
        if(builderWinning!=null){
            builderWinning.dismiss();
        }
    }

    /**
     * EventBus delivers every posted String here on the main thread; only the exact reload string
     * calls getUser, and others, such as the invitation string, are ignored.
     */
    public void onEventMainThread(String loadMe) {
        if (loadMe.equals("加载个人中心")) {
            presenter.getUser();
        }
    }

}
