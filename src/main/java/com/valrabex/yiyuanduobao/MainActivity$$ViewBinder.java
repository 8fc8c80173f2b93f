/*
 * Binds eight views of a MainActivity layout, found by resource id, to fields of the target
 * activity, and releases them again. Five of them also forward clicks to the activity's single
 * onClick handler, which receives the clicked view and must tell the five apart. bind must run
 * before the activity reads these fields, and unbind clears them afterwards.
 */
package com.valrabex.yiyuanduobao;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the binding, so if this id is missing from source the thrown error
    // points to the field and method at fault.
    view = finder.findRequiredView(source, R.id.main_one, "field 'main_one' and method 'onClick'");
    target.main_one = finder.castView(view, R.id.main_one, "field 'main_one'");
    // The debouncing listener drops further clicks that arrive in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_two, "field 'main_two' and method 'onClick'");
    target.main_two = finder.castView(view, R.id.main_two, "field 'main_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_three, "field 'main_three' and method 'onClick'");
    target.main_three = finder.castView(view, R.id.main_three, "field 'main_three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_four, "field 'main_four' and method 'onClick'");
    target.main_four = finder.castView(view, R.id.main_four, "field 'main_four'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_five, "field 'main_five' and method 'onClick'");
    target.main_five = finder.castView(view, R.id.main_five, "field 'main_five'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These three views are bound as fields only and get no click listener, so taps on them never
    // reach onClick.
    view = finder.findRequiredView(source, R.id.image, "field 'animationImage'");
    target.animationImage = finder.castView(view, R.id.image, "field 'animationImage'");
    view = finder.findRequiredView(source, R.id.imageTwo, "field 'animationImageTwo'");
    target.animationImageTwo = finder.castView(view, R.id.imageTwo, "field 'animationImageTwo'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
  }

  /**
   * Only the eight field references are nulled; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.main_one = null;
    target.main_two = null;
    target.main_three = null;
    target.main_four = null;
    target.main_five = null;
    target.animationImage = null;
    target.animationImageTwo = null;
    target.contentLayout = null;
  }
}
