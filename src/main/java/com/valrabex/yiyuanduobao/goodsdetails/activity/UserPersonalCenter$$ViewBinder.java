/*
 * Binds the seven @Bind fields of UserPersonalCenter from a view tree and clears them again. bind
 * must run before the activity touches those fields, and unbind runs once it no longer needs them.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class UserPersonalCenter$$ViewBinder<T extends UserPersonalCenter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_personal_image, "field 'mUserPersonalImage'");
    target.mUserPersonalImage = finder.castView(view, R.id.user_personal_image, "field 'mUserPersonalImage'");
    view = finder.findRequiredView(source, R.id.user_personal_name, "field 'mUserPersonalTextView'");
    target.mUserPersonalTextView = finder.castView(view, R.id.user_personal_name, "field 'mUserPersonalTextView'");
    view = finder.findRequiredView(source, R.id.personal_baskin_tabLayout, "field 'mBaskionTabLayout'");
    target.mBaskionTabLayout = finder.castView(view, R.id.personal_baskin_tabLayout, "field 'mBaskionTabLayout'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading'");
    target.mLLLoading = finder.castView(view, R.id.ll_loading, "field 'mLLLoading'");
    view = finder.findRequiredView(source, R.id.user_personal_refresh_view, "field 'mUserPersonalRefresh'");
    target.mUserPersonalRefresh = finder.castView(view, R.id.user_personal_refresh_view, "field 'mUserPersonalRefresh'");
    view = finder.findRequiredView(source, R.id.user_personal_single_null, "field 'nUserPerSonl'");
    target.nUserPerSonl = finder.castView(view, R.id.user_personal_single_null, "field 'nUserPerSonl'");
    view = finder.findRequiredView(source, R.id.user_personal_content_view, "field 'mUserPersonalListView'");
    target.mUserPersonalListView = finder.castView(view, R.id.user_personal_content_view, "field 'mUserPersonalListView'");
  }

  @Override
  public void unbind(T target) {
    target.mUserPersonalImage = null;
    target.mUserPersonalTextView = null;
    target.mBaskionTabLayout = null;
    target.mLLLoading = null;
    target.mUserPersonalRefresh = null;
    target.nUserPerSonl = null;
    target.mUserPersonalListView = null;
  }
}
