/*
 * Works through the activity's eleven bound views in the order the activity declares them. Each
 * view is looked up by id, cast to its field's type and stored in the field; a missing id or a
 * view of another type makes bind fail with a message that names the field. Only the publish menu
 * view also receives a listener. unbind nulls the same eleven fields.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

/**
 * Binds each annotated view to its field and routes clicks on the publish menu to OnClick.
 */
public class PersonalCenterBaskInASingleSystemActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each findRequiredView it holds the view just
    // found, which castView then checks against the field's type.
    View view;
    // The description string goes into the failure message, so a missing id reports which field
    // could not be bound.
    view = finder.findRequiredView(source, R.id.neet_to_know_good_name, "field 'neetToKnowGoodName'");
    target.neetToKnowGoodName = (ImageView) finder.castView(view, R.id.neet_to_know_good_name, "field 'neetToKnowGoodName'");
    view = finder.findRequiredView(source, R.id.bakinasingle_neet_to_know, "field 'mBakinasingleNetToKnow'");
    target.mBakinasingleNetToKnow = (ImageView) finder.castView(view, R.id.bakinasingle_neet_to_know, "field 'mBakinasingleNetToKnow'");
    view = finder.findRequiredView(source, R.id.neet_to_know_name, "field 'neetToKnowName'");
    target.neetToKnowName = (TextView) finder.castView(view, R.id.neet_to_know_name, "field 'neetToKnowName'");
    view = finder.findRequiredView(source, R.id.neet_to_know_turn_no, "field 'neetToKnowTurnNo'");
    target.neetToKnowTurnNo = (TextView) finder.castView(view, R.id.neet_to_know_turn_no, "field 'neetToKnowTurnNo'");
    view = finder.findRequiredView(source, R.id.neet_to_know_count, "field 'neetToKnowCount'");
    target.neetToKnowCount = (TextView) finder.castView(view, R.id.neet_to_know_count, "field 'neetToKnowCount'");
    view = finder.findRequiredView(source, R.id.neet_to_know_canyu_count, "field 'neetToKnowCanyuCount'");
    target.neetToKnowCanyuCount = (TextView) finder.castView(view, R.id.neet_to_know_canyu_count, "field 'neetToKnowCanyuCount'");
    view = finder.findRequiredView(source, R.id.neet_to_know_luck_number, "field 'neetToKnowLuckNumber'");
    target.neetToKnowLuckNumber = (TextView) finder.castView(view, R.id.neet_to_know_luck_number, "field 'neetToKnowLuckNumber'");
    view = finder.findRequiredView(source, R.id.neet_to_know_draw_time, "field 'neetToKnowDrawTime'");
    target.neetToKnowDrawTime = (TextView) finder.castView(view, R.id.neet_to_know_draw_time, "field 'neetToKnowDrawTime'");
    view = finder.findRequiredView(source, R.id.bask_system_content, "field 'mContent'");
    target.mContent = (EditText) finder.castView(view, R.id.bask_system_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.bask_system_gridview, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.bask_system_gridview, "field 'mGridView'");
    // The description names both the field and the method because this one view feeds both
    // mMenuView and the click handler.
    view = finder.findRequiredView(source, R.id.menuView, "field 'mMenuView' and method 'OnClick'");
    target.mMenuView = (TextView) finder.castView(view, R.id.menuView, "field 'mMenuView'");
    // The listener goes on the found view itself. DebouncingOnClickListener drops a second click
    // that arrives before the main thread has handled the first, so a double tap does not publish
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is final so that the anonymous listener can reach it, and OnClick is
          // package-private, which is why this binder lives in the activity's package.
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields; the click listener stays on the view until it is destroyed.
   */
  @Override public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references; the order of these
    // assignments does not matter.
    target.neetToKnowGoodName = null;
    target.mBakinasingleNetToKnow = null;
    target.neetToKnowName = null;
    target.neetToKnowTurnNo = null;
    target.neetToKnowCount = null;
    target.neetToKnowCanyuCount = null;
    target.neetToKnowLuckNumber = null;
    target.neetToKnowDrawTime = null;
    target.mContent = null;
    target.mGridView = null;
    target.mMenuView = null;
  }
}
