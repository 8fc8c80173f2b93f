/*
 * Wires the twenty-three view fields of InviteFriendsActivity to views from its layout, and later
 * clears them. ButterKnife calls bind with a Finder and a source root, and each field is filled by
 * a lookup followed by a typed cast; unbind sets the same fields back to null. Every id, field
 * name and cast type here mirrors a @Bind annotation on the target, so the two must be changed
 * together. The target's fields must also stay non-private for these direct assignments to
 * compile.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.CustomListView;

/**
 * The type parameter lets this binder serve InviteFriendsActivity or any subclass of it, since it
 * only touches fields declared there.
 */
public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id and then casts it. findRequiredView fails with an exception
   * naming the quoted field when the id is absent under source, and castView does the same when
   * the view is not of the field's type. So a layout missing any of these ids stops binding at
   * that field, and the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_dengji, "field 'mInviteDengji'");
    target.mInviteDengji = (TextView) finder.castView(view, R.id.invite_dengji, "field 'mInviteDengji'");
    // The description string spells the field as mInviteJulil, matching the target's field name;
    // it only appears in error messages.
    view = finder.findRequiredView(source, R.id.invite_juli, "field 'mInviteJulil'");
    target.mInviteJulil = (TextView) finder.castView(view, R.id.invite_juli, "field 'mInviteJulil'");
    view = finder.findRequiredView(source, R.id.image_invite, "field 'mImageInvite'");
    target.mImageInvite = (ImageView) finder.castView(view, R.id.image_invite, "field 'mImageInvite'");
    view = finder.findRequiredView(source, R.id.fangfayi, "field 'mFangFayi'");
    target.mFangFayi = (ImageView) finder.castView(view, R.id.fangfayi, "field 'mFangFayi'");
    view = finder.findRequiredView(source, R.id.invite_yaoqingma, "field 'mInviteYaoQiname'");
    target.mInviteYaoQiname = (TextView) finder.castView(view, R.id.invite_yaoqingma, "field 'mInviteYaoQiname'");
    view = finder.findRequiredView(source, R.id.invite_huiyuan, "field 'mInviteHuiYuan'");
    target.mInviteHuiYuan = (TextView) finder.castView(view, R.id.invite_huiyuan, "field 'mInviteHuiYuan'");
    view = finder.findRequiredView(source, R.id.invite_image2, "field 'mInviteImage2'");
    target.mInviteImage2 = (ImageView) finder.castView(view, R.id.invite_image2, "field 'mInviteImage2'");
    view = finder.findRequiredView(source, R.id.nvite_text, "field 'mNviteText'");
    target.mNviteText = (TextView) finder.castView(view, R.id.nvite_text, "field 'mNviteText'");
    view = finder.findRequiredView(source, R.id.invite_image3, "field 'mInviteImage3'");
    target.mInviteImage3 = (ImageView) finder.castView(view, R.id.invite_image3, "field 'mInviteImage3'");
    view = finder.findRequiredView(source, R.id.invite_saohui, "field 'mInviteSaoHui'");
    target.mInviteSaoHui = (TextView) finder.castView(view, R.id.invite_saohui, "field 'mInviteSaoHui'");
    view = finder.findRequiredView(source, R.id.invite_xiaohuoban, "field 'mInvitexiaoHuoBan'");
    target.mInvitexiaoHuoBan = (TextView) finder.castView(view, R.id.invite_xiaohuoban, "field 'mInvitexiaoHuoBan'");
    view = finder.findRequiredView(source, R.id.image_erweima, "field 'mImageErweiMa'");
    target.mImageErweiMa = (ImageView) finder.castView(view, R.id.image_erweima, "field 'mImageErweiMa'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tv_option'");
    target.tv_option = (TextView) finder.castView(view, R.id.tv_option, "field 'tv_option'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.invite_number, "field 'mInviteNunber'");
    target.mInviteNunber = (TextView) finder.castView(view, R.id.invite_number, "field 'mInviteNunber'");
    // CustomListView is the app's own widget; this cast must match the declared field type, or
    // castView fails.
    view = finder.findRequiredView(source, R.id.invite_friends_listview, "field 'mInViteFriendsListView'");
    target.mInViteFriendsListView = (CustomListView) finder.castView(view, R.id.invite_friends_listview, "field 'mInViteFriendsListView'");
    view = finder.findRequiredView(source, R.id.loading_invite, "field 'mLoaDingInvite'");
    target.mLoaDingInvite = (Button) finder.castView(view, R.id.loading_invite, "field 'mLoaDingInvite'");
    view = finder.findRequiredView(source, R.id.isdaili, "field 'mIsDaile'");
    target.mIsDaile = (RelativeLayout) finder.castView(view, R.id.isdaili, "field 'mIsDaile'");
    view = finder.findRequiredView(source, R.id.rl_ll_gui, "field 'mRlllGui'");
    target.mRlllGui = (RelativeLayout) finder.castView(view, R.id.rl_ll_gui, "field 'mRlllGui'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'");
    target.mTvBack = (ImageView) finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.gui4, "field 'mGui'");
    target.mGui = (TextView) finder.castView(view, R.id.gui4, "field 'mGui'");
    view = finder.findRequiredView(source, R.id.imagexuan, "field 'mImageXuan'");
    target.mImageXuan = (ImageView) finder.castView(view, R.id.imagexuan, "field 'mImageXuan'");
    // Last binding; the fragment scrolls this ScrollView back to the top after a first-page
    // relation response arrives.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer references the
   * destroyed views; any read of these fields before another bind gives null.
   */
  @Override public void unbind(T target) {
    target.mInviteDengji = null;
    target.mInviteJulil = null;
    target.mImageInvite = null;
    target.mFangFayi = null;
    target.mInviteYaoQiname = null;
    target.mInviteHuiYuan = null;
    target.mInviteImage2 = null;
    target.mNviteText = null;
    target.mInviteImage3 = null;
    target.mInviteSaoHui = null;
    target.mInvitexiaoHuoBan = null;
    target.mImageErweiMa = null;
    target.tv_option = null;
    target.tv_title = null;
    target.mInviteNunber = null;
    target.mInViteFriendsListView = null;
    target.mLoaDingInvite = null;
    target.mIsDaile = null;
    target.mRlllGui = null;
    target.mTvBack = null;
    target.mGui = null;
    target.mImageXuan = null;
    target.scrollView = null;
  }
}
