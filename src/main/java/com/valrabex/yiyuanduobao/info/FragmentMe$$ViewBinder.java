/*
 * Wires the views of FragmentMe's layout into the fragment's fields and sends their clicks to its
 * single onClick(View) method. bind looks up each id in source, casts the view to the field's
 * declared type and assigns it. For the fifteen clickable ids it attaches a
 * DebouncingOnClickListener that forwards the clicked view, so FragmentMe.onClick tells them apart
 * by getId. unbind clears the twenty stored view fields, and bind must run before FragmentMe reads
 * any of them.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.MyScrollowView;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

/**
 * T is bounded by FragmentMe so the binder can assign the fragment's fields directly, which is why
 * those fields are not private.
 */
public class FragmentMe$$ViewBinder<T extends FragmentMe> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; the listeners capture target rather than view, so
    // reassigning it does not change what a click calls.
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, so every id here
    // must exist in the layout FragmentMe inflates.
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tvRole, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tvRole, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.tv_freeNum, "field 'tv_freeNum'");
    target.tv_freeNum = finder.castView(view, R.id.tv_freeNum, "field 'tv_freeNum'");
    // This id is both a stored field and a click target, which is why its description names both;
    // the listener goes on the same view that was stored.
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'onClick'");
    target.user_head = finder.castView(view, R.id.user_head, "field 'user_head'");
    // Debouncing ignores a second click that arrives right after the first, so a double tap cannot
    // open two screens or two photo dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view through unchanged, and FragmentMe.onClick switches
        // on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEmoney, "field 'tvEmoney'");
    target.tvEmoney = finder.castView(view, R.id.tvEmoney, "field 'tvEmoney'");
    view = finder.findRequiredView(source, R.id.tvRedNum, "field 'tvRedNum'");
    target.tvRedNum = finder.castView(view, R.id.tvRedNum, "field 'tvRedNum'");
    view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.relSource, "field 'relSource' and method 'onClick'");
    target.relSource = finder.castView(view, R.id.relSource, "field 'relSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relRed, "field 'relRed' and method 'onClick'");
    target.relRed = finder.castView(view, R.id.relRed, "field 'relRed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relAddAgent, "field 'relAddAgent' and method 'onClick'");
    target.relAddAgent = finder.castView(view, R.id.relAddAgent, "field 'relAddAgent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relBank, "field 'relBank' and method 'onClick'");
    target.relBank = finder.castView(view, R.id.relBank, "field 'relBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id and the field are spelled differently; the id must match the layout resource
    // and the field name must match FragmentMe.
    view = finder.findRequiredView(source, R.id.myScorllView, "field 'myScrollowView'");
    target.myScrollowView = finder.castView(view, R.id.myScorllView, "field 'myScrollowView'");
    view = finder.findRequiredView(source, R.id.relMePromote, "field 'relMePromote' and method 'onClick'");
    target.relMePromote = finder.castView(view, R.id.relMePromote, "field 'relMePromote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relMyPromote, "field 'relMyPromote' and method 'onClick'");
    target.relMyPromote = finder.castView(view, R.id.relMyPromote, "field 'relMyPromote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPromote, "field 'tvPromote'");
    target.tvPromote = finder.castView(view, R.id.tvPromote, "field 'tvPromote'");
    view = finder.findRequiredView(source, R.id.tvPromoteNum, "field 'tvPromoteNum'");
    target.tvPromoteNum = finder.castView(view, R.id.tvPromoteNum, "field 'tvPromoteNum'");
    view = finder.findRequiredView(source, R.id.tvNormalNum, "field 'tvNormalNum'");
    target.tvNormalNum = finder.castView(view, R.id.tvNormalNum, "field 'tvNormalNum'");
    // From here on the ids are click targets only: each view is looked up just to attach a
    // listener and is not stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rel_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWinning, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvIndiana, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSun, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relTopUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relInvitation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setting and rel_setting are distinct ids that reach different cases of FragmentMe.onClick.
    view = finder.findRequiredView(source, R.id.setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twenty stored fields are nulled; the listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.user_name = null;
    target.tv_level = null;
    target.tvRole = null;
    target.tv_freeNum = null;
    target.user_head = null;
    target.tvEmoney = null;
    target.tvRedNum = null;
    target.tvSource = null;
    target.message = null;
    target.tvAdd = null;
    target.relSource = null;
    target.relRed = null;
    target.relAddAgent = null;
    target.relBank = null;
    target.myScrollowView = null;
    target.relMePromote = null;
    target.relMyPromote = null;
    target.tvPromote = null;
    target.tvPromoteNum = null;
    target.tvNormalNum = null;
  }
}
