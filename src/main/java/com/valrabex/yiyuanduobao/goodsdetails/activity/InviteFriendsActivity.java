/*
 * Shows the invite-friends screen: the user's level and invite details, a QR code image, a share
 * dialog and a paged list of invited users. Main data reaches showContentView, which stores it,
 * adjusts the layout by the user's role and fills the header; setInviteFriends then asks the
 * presenter for a page of the relation list. Each relation response comes back through
 * dispatchResponseResult, which appends rows, decides whether the load-more button shows and binds
 * the adapter. The load-more button reuses the shared hashMap with an incremented page, and an
 * EventBus string event resets page, count and list before reloading.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.share.ShareInfoVo;
import com.valrabex.mvp.share.ShareUtil;
import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.InviteFriendsAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.InviteFriendsVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.InviteFriendsPresenter;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.CustomListView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendsActivity extends MvpFragment<InviteFriendsPresenter,InviteFriendsVo>{

    @Bind(R.id.invite_dengji)
    TextView mInviteDengji;
    @Bind(R.id.invite_juli)
    TextView mInviteJulil;
    @Bind(R.id.image_invite)
    ImageView mImageInvite;
    @Bind(R.id.fangfayi)
    ImageView mFangFayi;
    @Bind(R.id.invite_yaoqingma)
    TextView mInviteYaoQiname;
    @Bind(R.id.invite_huiyuan)
    TextView mInviteHuiYuan;
    @Bind(R.id.invite_image2)
    ImageView mInviteImage2;
    @Bind(R.id.nvite_text)
    TextView mNviteText;
    @Bind(R.id.invite_image3)
    ImageView mInviteImage3;
    @Bind(R.id.invite_saohui)
    TextView mInviteSaoHui;
    @Bind(R.id.invite_xiaohuoban)
    TextView mInvitexiaoHuoBan;
    @Bind(R.id.image_erweima)
    ImageView mImageErweiMa;
    @Bind(R.id.tv_option)
    TextView tv_option;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.invite_number)
    TextView mInviteNunber;
    @Bind(R.id.invite_friends_listview)
    CustomListView mInViteFriendsListView;
    @Bind(R.id.loading_invite)
    Button mLoaDingInvite;
    @Bind(R.id.isdaili)
    RelativeLayout mIsDaile;
    @Bind(R.id.rl_ll_gui)
    RelativeLayout mRlllGui;
    @Bind(R.id.tv_back)
    ImageView mTvBack;
    @Bind(R.id.gui4)
    TextView mGui;
    @Bind(R.id.imagexuan)
    ImageView mImageXuan;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Created on the first relation response and reused afterwards; later responses only hand it
     * the grown list.
     */
    private InviteFriendsAdpter inviteFriendsAdpter;
    /**
     * Main data from showContentView. userinfoRole, the share dialog and dispatchResponseResult
     * all read it, so it must be set before any of them run.
     */
    private InviteFriendsVo inviteFriendsVo;
    private DialogPlus dialog;
    //上拉加载
    private int page = 1;
    /**
     * Every relation row loaded so far, across pages; only the reset event empties it.
     */
    private List<InviteFriendsVo.Relation> mlist = new ArrayList<>();
    /**
     * Count of rows assumed loaded, grown by 20 per response regardless of how many rows actually
     * came back.
     */
    private int mNumber = 0;
    private int mRenShu;
    /**
     * Request parameters for the relation list. setInviteFriends creates this map and the
     * load-more click changes it, so later pages keep onlyNormal and pagenum.
     */
    HashMap hashMap;

    private RotateAnimation refreshingAnimation;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard prevents a second register, which EventBus rejects with an exception, if the
        // view is created again while this fragment still lives; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_title.setText("邀请好友");
        noLoadData();

        findViws();
        // A linear interpolator keeps the spinner turning at constant speed, and the spinner
        // starts at once; setInviteFriends and dispatchResponseResult stop and hide it.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rotating);//旋转的动画
        LinearInterpolator lir = new LinearInterpolator();//加载动画的设置
        refreshingAnimation.setInterpolator(lir);
        mImageXuan.startAnimation(refreshingAnimation);//开始加载
        mLoaDingInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageXuan.setVisibility(View.VISIBLE);
                mImageXuan.startAnimation(refreshingAnimation);
                mLoaDingInvite.setVisibility(View.INVISIBLE);
                hashMap.put("page",String.valueOf(++page));
                hashMap.put("pagenum","20");
                presenter.getRelationData(hashMap);
            }
        });
    }

    private void findViws() {
        // Above API level 19 the share button gets a different background drawable than on 19 and
        // below.
        if (SystemUtils.getOSVersionSDKINT() > 19){
            mNviteText.setBackgroundResource(R.drawable.btn_yellow_background_angle2);
        }else {
            mNviteText.setBackgroundResource(R.drawable.btn_yellow_select_angle2);
        }
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping back posts a plain String event. This fragment's own onEventMainThread
                // receives it too but ignores it, because only the reset string matches.
                String homeAction = "打开首页";
                EventBus.getDefault().post(homeAction);
            }
        });
    }

    /**
     * EventBus finds this method by its name and delivers posted String events to it on the main
     * thread. Only the exact string 加载会员邀请 resets paging: the list is cleared, the count set to
     * zero, page set back to 1, and noLoadData is called again. Any other string is ignored.
     */
    public void onEventMainThread(String homeAction) {
        if (homeAction.equals("加载会员邀请")){
            mlist.clear();
            mNumber = 0;
            page = 1;
            noLoadData();
        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.invite_friends_activity;
    }

    /**
     * Chooses the layout by the logged-in user's role. Only the exact role agent hides mIsDaile,
     * switches the header image to title2 and shows the rules block. A null or any other role
     * shows mIsDaile, uses title and hides the rules.
     */
    public void userinfoRole() {
        if (MainApplication.getInstance().getUserInfoVo().getRole() != null){
            if (MainApplication.getInstance().getUserInfoVo().getRole().equals("agent")){
                mIsDaile.setVisibility(View.GONE);
                mImageInvite.setImageResource(R.drawable.title2);
                mRlllGui.setVisibility(View.VISIBLE);
                // The rules text embeds getWithdraw() and getExchange() as the points needed per
                // unit of cash and per e-coin.
                if (!TextUtils.isEmpty(inviteFriendsVo.getWithdraw())){
                    mGui.setText("成功邀请其他用户注册成为平台会员,并参与后,邀请人根据被邀请会员在平台的消费金额,获取对应的积分.积分可提现("+inviteFriendsVo.getWithdraw()+"积分=1元)或兑换e币("+inviteFriendsVo.getExchange()+"积分=1e币)");
                }else {
                    mGui.setText("成功邀请其他用户注册成为平台会员,并参与后,邀请人根据被邀请会员在平台的消费金额,获取对应的积分.积分可提现("+inviteFriendsVo.getWithdraw()+"积分=1元)或兑换e币("+inviteFriendsVo.getExchange()+"积分=1e币)");
                }
            }else {
                mIsDaile.setVisibility(View.VISIBLE);
                mImageInvite.setImageResource(R.drawable.title);
                mRlllGui.setVisibility(View.GONE);
            }
        }else {
            mIsDaile.setVisibility(View.VISIBLE);
            mImageInvite.setImageResource(R.drawable.title);
            mRlllGui.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentView(String url, InviteFriendsVo dataVo) {
        inviteFriendsVo = dataVo;
        userinfoRole();
        setInviteFriends(inviteFriendsVo);
        mNviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * Opens a bottom sheet of share targets, and any tap dismisses it first. Cancel then does
     * nothing more; each other id fills a ShareInfoVo from the stored share title, description,
     * image and URL and passes it to ShareUtil.
     */
    private void showShareDialog() {
        dialog = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R.layout.share_type_selectss))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog .dismiss();
                        ShareInfoVo shareinfoVo = new ShareInfoVo();
                        String platformName;
                        if (view.getId() == R.id.share_cancel){
                        }else if(view.getId() == R.id.wechat_moments){
                            platformName = WechatMoments.NAME;
                            shareinfoVo.setPlatformName(platformName);
                            shareinfoVo.setTitle(inviteFriendsVo.getShareTitle());
                            shareinfoVo.setContent(inviteFriendsVo.getShareDesc());
                            shareinfoVo.setImgUrl(inviteFriendsVo.getShareImg());
                            shareinfoVo.setUrl(inviteFriendsVo.getShareUrl());
                            ShareUtil.share(shareinfoVo, getContext());
                            // The WeChat package check runs after the share call, so its toast
                            // comes alongside the attempt rather than stopping it.
                            if (!PackageUtils.getInstallPackageInfo("com.tencent.mm")){
                                ToastUtil.showShort("请先安装微信客户端");
                            }
                        }else if(view.getId() == R.id.wechat_friend){
                            // For WeChat friends the share description is used as the title, and
                            // no content is set.
                            platformName = Wechat.NAME;
                            shareinfoVo.setPlatformName(platformName);
                            shareinfoVo.setTitle(inviteFriendsVo.getShareDesc());
                            shareinfoVo.setImgUrl(inviteFriendsVo.getShareImg());
                            shareinfoVo.setUrl(inviteFriendsVo.getShareUrl());
                            ShareUtil.share(shareinfoVo, getContext());
                            if (!PackageUtils.getInstallPackageInfo("com.tencent.mm")){
                                ToastUtil.showShort("请先安装微信客户端");
                            }
                        }else if (view.getId() == R.id.qq_friend){
                            // The qq_friend id maps to the QZone platform, which gets the URL as
                            // titleUrl instead of url.
                            platformName = QZone.NAME;
                            shareinfoVo.setPlatformName(platformName);
                            shareinfoVo.setImgUrl(inviteFriendsVo.getShareImg());
                            shareinfoVo.setContent(inviteFriendsVo.getShareDesc());
                            shareinfoVo.setTitleUrl(inviteFriendsVo.getShareUrl());
                            ShareUtil.share(shareinfoVo, getContext());
                        }else if (view.getId() == R.id.share_q){
                            platformName = QQ.NAME;
                            shareinfoVo.setPlatformName(platformName);
                            shareinfoVo.setTitle(inviteFriendsVo.getShareDesc());
                            shareinfoVo.setImgUrl(inviteFriendsVo.getShareImg());
                            shareinfoVo.setUrl(inviteFriendsVo.getShareUrl());
                            shareinfoVo.setTitleUrl(inviteFriendsVo.getShareUrl());
                            ShareUtil.share(shareinfoVo, getContext());
                        }
                    }
                }).setGravity(Gravity.BOTTOM).setCancelable(true).create();
        dialog.show();
    }

    private void setInviteFriends( InviteFriendsVo inviteFriendsVo) {

        // Html.fromHtml lets the numbers from the data show in red (#FF0024) inside the
        // surrounding text.
        mInviteDengji.setText(Html.fromHtml("<font color=\"\">我的当前等级V" + inviteFriendsVo.getLevel() +"(每天免费参与为</font>" + "<font color=\"#FF0024\">"+ inviteFriendsVo.getMax_free_time() + "</font><font>次)</font>"));
        mInviteJulil.setText(Html.fromHtml("<font>距离升级还需邀请</font>"+"<font color=\"#FF0024\">"+ inviteFriendsVo.getLevel_up_need() + "</font>位"));
        mInviteYaoQiname.setText(Html.fromHtml("<font>我的邀请码</font>"+"<font color=\"#FF0024\">"+ inviteFriendsVo.getMobile() + "</font" ));
        mInviteHuiYuan.setText("(将邀请码发送给好友注册会员)");
        mInviteNunber.setText("已直接成功邀请"+inviteFriendsVo.getFirstDirectTotal()+"位,间接邀请"+inviteFriendsVo.getIndirectTotal()
                +"位");
        // Sum of direct and indirect totals. Integer.parseInt throws NumberFormatException if
        // either value is null or not a plain integer; for example, 3 and 5 give 8.
        mRenShu = Integer.parseInt(inviteFriendsVo.getDirectTotal()) + Integer.parseInt(inviteFriendsVo.getIndirectTotal());//人数

        // Only the exact string true shows the distance-to-upgrade line.
        if (inviteFriendsVo.getCanLevelUp().equals("true")){
            mInviteJulil.setVisibility(View.VISIBLE);
        }else {
            mInviteJulil.setVisibility(View.GONE);
        }
        Glide.with(this).load(inviteFriendsVo.getQR_code()).placeholder(R.drawable.default_loading).into(mImageErweiMa);
        // Each arrival of main data replaces any earlier map. The new map requests the current
        // page (1 on first load or after a reset) with onlyNormal set to 1 and 20 rows per page.
        hashMap = new HashMap();
        hashMap.put("onlyNormal",1+"");
        hashMap.put("page",String.valueOf(page));
        hashMap.put("pagenum","20");
        presenter.getRelationData(hashMap);
        mImageXuan.clearAnimation();
        mImageXuan.setVisibility(View.GONE);
    }


    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        super.dispatchResponseResult(responseResult);
        // Only responses whose URL equals the relation endpoint built by
        // CommonUtil.appendRequesturl are handled here; other responses get only the superclass
        // handling.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.relation))) {
            InviteFriendsVo inviteFriendsVos = (InviteFriendsVo) responseResult.getDataVo();
            // This response's rows are appended to the list, so the adapter holds every page
            // loaded so far.
            mlist.addAll(inviteFriendsVos.getRelationList());
            // mNumber assumes a full page of 20 and is compared with getDirectTotal from the main
            // data. With 45 direct invites, 20 and 40 fall below it, so the button shows; 60
            // exceeds it, so the button hides. With exactly 40, the second response hits the equal
            // case and also hides the button.
            mNumber += 20;
            if (mNumber == Integer.parseInt(inviteFriendsVo.getDirectTotal())){
                mLoaDingInvite.setVisibility(View.INVISIBLE);
            }else if (mNumber < Integer.parseInt(inviteFriendsVo.getDirectTotal())){
                mLoaDingInvite.setVisibility(View.VISIBLE);
            }else {
                mLoaDingInvite.setVisibility(View.INVISIBLE);
            }
            // The adapter is built once with mlist and attached to the list view. After that,
            // setList passes the same grown list, and notifyDataSetChanged redraws it.
            if (inviteFriendsAdpter!= null){
                inviteFriendsAdpter.setList(mlist);
            }else {
                inviteFriendsAdpter = new InviteFriendsAdpter(getActivity(),mlist);
                mInViteFriendsListView.setAdapter(inviteFriendsAdpter);
            }
            inviteFriendsAdpter.notifyDataSetChanged();
            mImageXuan.clearAnimation();
            mImageXuan.setVisibility(View.GONE);
            // When page is 1 the ScrollView returns to the top. Posting queues the scroll to run
            // after the current UI work, including the relayout caused by the new rows.
            if (page == 1){
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,0);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
