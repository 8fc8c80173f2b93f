/*
 * Connects AgentDetail's four view fields to the layout. bind looks up each id in source through
 * findRequiredView, which requires the view to exist, and casts it into the target's field. unbind
 * sets the same four fields back to null so the activity stops holding the views.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class AgentDetail$$ViewBinder<T extends AgentDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvCard, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tvCard, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.btnMe, "field 'btnMe'");
    target.btnMe = finder.castView(view, R.id.btnMe, "field 'btnMe'");
  }

  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.tvCard = null;
    target.tvNickName = null;
    target.btnMe = null;
  }
}
