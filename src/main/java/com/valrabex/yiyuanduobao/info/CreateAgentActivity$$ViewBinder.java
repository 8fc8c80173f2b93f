/*
 * Connects the views of the agent-creation layout to the matching fields of a CreateAgentActivity
 * and routes clicks on three of those views to its onClick method. bind must run before the
 * activity uses any bound field. unbind then clears the fields so the activity no longer holds the
 * views. Both methods work on the same fixed set of ids.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class CreateAgentActivity$$ViewBinder<T extends CreateAgentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in source and casts it to the field's type. The description string is what
   * Butter Knife reports if a required id is missing or the cast fails, so each of these ids must
   * exist in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvLevelAgent, "field 'tvLevelAgent'");
    target.tvLevelAgent = finder.castView(view, R.id.tvLevelAgent, "field 'tvLevelAgent'");
    view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.editCode, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.editNickName, "field 'editNickName'");
    target.editNickName = finder.castView(view, R.id.editNickName, "field 'editNickName'");
    view = finder.findRequiredView(source, R.id.editPwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.editPwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'onClick'");
    target.btn_getCode = finder.castView(view, R.id.btn_getCode, "field 'btn_getCode'");
    // The debouncing listener drops a click that follows another too closely. The clickable views
    // all call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgShow, "field 'imgShow' and method 'onClick'");
    target.imgShow = finder.castView(view, R.id.imgShow, "field 'imgShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
    target.layout_success = finder.castView(view, R.id.layout_success, "field 'layout_success'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    view = finder.findRequiredView(source, R.id.tv_showMain, "field 'tv_showMain'");
    target.tv_showMain = finder.castView(view, R.id.tv_showMain, "field 'tv_showMain'");
    // btnCreate is bound only for its click listener and has no field, so unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.btnCreate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvPhone = null;
    target.tvLevelAgent = null;
    target.editCode = null;
    target.editNickName = null;
    target.editPwd = null;
    target.btn_getCode = null;
    target.imgShow = null;
    target.layout_success = null;
    target.layout_content = null;
    target.tv_showMain = null;
  }
}
