/*
 * Connects the views of a DataInfoActivity layout to the activity's fields and sends their clicks
 * to its onClick handler. bind looks up each view by id in the source, casts it into the matching
 * field where there is one, and gives clickable views a DebouncingOnClickListener that calls
 * target.onClick. unbind clears the six fields that bind filled.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

public class DataInfoActivity$$ViewBinder<T extends DataInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every id
    // listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'onClick'");
    target.user_head = finder.castView(view, R.id.user_head, "field 'user_head'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on the avatar
    // opens the photo dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.userPhone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.userId, "field 'userId'");
    target.userId = finder.castView(view, R.id.userId, "field 'userId'");
    view = finder.findRequiredView(source, R.id.userAddress, "field 'userAddress'");
    target.userAddress = finder.castView(view, R.id.userAddress, "field 'userAddress'");
    view = finder.findRequiredView(source, R.id.rl_paizhao, "field 'mRlPaizhao' and method 'onClick'");
    target.mRlPaizhao = finder.castView(view, R.id.rl_paizhao, "field 'mRlPaizhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids have no field and only get a click listener. They all share one onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.relName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relAddress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.per_taking_pictures, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_album, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared. The listeners stay on the views, which are released together with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.user_head = null;
    target.userName = null;
    target.userPhone = null;
    target.userId = null;
    target.userAddress = null;
    target.mRlPaizhao = null;
  }
}
