/*
 * Connects views from BaskInSingleDetailsActivity's layout to its fields and click handler, and
 * releases them again later. bind looks up each id in the source, casts the view to the field's
 * type and stores it on the target. The event image and menuView both send clicks to the target's
 * single onClick, which tells them apart by view id. unbind clears the same fields so the target
 * no longer holds the views.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class BaskInSingleDetailsActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.BaskInSingleDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.miaoshu, "field 'miaoshu'");
    // castView casts to the declared field type, so a view of another class fails here rather than
    // later, where the field is used.
    target.miaoshu = finder.castView(view, R.id.miaoshu, "field 'miaoshu'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_number, "field 'mUserNumber'");
    target.mUserNumber = finder.castView(view, R.id.user_number, "field 'mUserNumber'");
    view = finder.findRequiredView(source, R.id.user_evaluation, "field 'mUserEvaluation'");
    target.mUserEvaluation = finder.castView(view, R.id.user_evaluation, "field 'mUserEvaluation'");
    view = finder.findRequiredView(source, R.id.user_bask_time, "field 'mUserBaskTime'");
    target.mUserBaskTime = finder.castView(view, R.id.user_bask_time, "field 'mUserBaskTime'");
    view = finder.findRequiredView(source, R.id.shopping_name, "field 'mShoppingName'");
    target.mShoppingName = finder.castView(view, R.id.shopping_name, "field 'mShoppingName'");
    view = finder.findRequiredView(source, R.id.turn_no, "field 'mTurnNo'");
    target.mTurnNo = finder.castView(view, R.id.turn_no, "field 'mTurnNo'");
    view = finder.findRequiredView(source, R.id.portion, "field 'mPortion'");
    target.mPortion = finder.castView(view, R.id.portion, "field 'mPortion'");
    view = finder.findRequiredView(source, R.id.lucky_number, "field 'mLuckyNumber'");
    target.mLuckyNumber = finder.castView(view, R.id.lucky_number, "field 'mLuckyNumber'");
    view = finder.findRequiredView(source, R.id.finish_time, "field 'mFinishTime'");
    target.mFinishTime = finder.castView(view, R.id.finish_time, "field 'mFinishTime'");
    view = finder.findRequiredView(source, R.id.event, "field 'mBaskEvent' and method 'onClick'");
    target.mBaskEvent = finder.castView(view, R.id.event, "field 'mBaskEvent'");
    // The event image is both a field and a click source; the debouncing listener drops rapid
    // repeat clicks before it forwards the tapped view to onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bask_id_details_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.bask_id_details_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.bask_details_refresh_view, "field 'mRefreshview'");
    target.mRefreshview = finder.castView(view, R.id.bask_details_refresh_view, "field 'mRefreshview'");
    view = finder.findRequiredView(source, R.id.bask_in_details_listview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.bask_in_details_listview, "field 'customListView'");
    // menuView has only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.menuView, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.miaoshu = null;
    target.mUserName = null;
    target.mUserNumber = null;
    target.mUserEvaluation = null;
    target.mUserBaskTime = null;
    target.mShoppingName = null;
    target.mTurnNo = null;
    target.mPortion = null;
    target.mLuckyNumber = null;
    target.mFinishTime = null;
    target.mBaskEvent = null;
    target.mScrollView = null;
    target.mRefreshview = null;
    target.customListView = null;
  }
}
