/*
 * Connects the views of PersonalCenterBaskInASingleNeetToKnowActivity to its fields and click
 * handler. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on target. Seven of the ids also get a DebouncingOnClickListener that forwards to
 * target.OnClick. Three of those seven are only hooked for clicks and have no field. unbind clears
 * the fifteen view fields, so it should run once the views are no longer used.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class PersonalCenterBaskInASingleNeetToKnowActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleNeetToKnowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the quoted description when the id is missing
   * from source, and castView fails the same way when the view is not the field's type, so a
   * layout change that drops or retypes any of these ids breaks binding at startup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each listener below is attached to whatever view
    // was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.neet_to_know_paizhao, "field 'mNeetKnowPaiZhao' and method 'OnClick'");
    target.mNeetKnowPaiZhao = (ImageView) finder.castView(view, R.id.neet_to_know_paizhao, "field 'mNeetKnowPaiZhao'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener calls the same target.OnClick, which tells the sources apart by the id
          // of the view passed in.
          target.OnClick(p0);
        }
      });
    // From here to the menu view, the ids are bound as fields only and get no click handling.
    view = finder.findRequiredView(source, R.id.neet_to_know_good_name, "field 'neetToKnowGoodName'");
    target.neetToKnowGoodName = (ImageView) finder.castView(view, R.id.neet_to_know_good_name, "field 'neetToKnowGoodName'");
    view = finder.findRequiredView(source, R.id.rl_btn_image, "field 'mRlBtn_Image'");
    target.mRlBtn_Image = (RelativeLayout) finder.castView(view, R.id.rl_btn_image, "field 'mRlBtn_Image'");
    view = finder.findRequiredView(source, R.id.rl_paizhao_s, "field 'mRlPainZhaS'");
    target.mRlPainZhaS = (RelativeLayout) finder.castView(view, R.id.rl_paizhao_s, "field 'mRlPainZhaS'");
    view = finder.findRequiredView(source, R.id.rl_neet_to_know_data, "field 'mRlNeetToKnowData'");
    target.mRlNeetToKnowData = (RelativeLayout) finder.castView(view, R.id.rl_neet_to_know_data, "field 'mRlNeetToKnowData'");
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
    // The menu view is both a field and a click source; OnClick uses it to publish the post.
    view = finder.findRequiredView(source, R.id.menuView, "field 'mMenuView' and method 'OnClick'");
    target.mMenuView = (TextView) finder.castView(view, R.id.menuView, "field 'mMenuView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The photo-source overlay closes itself when its background is tapped, so it needs a listener
    // as well as a field.
    view = finder.findRequiredView(source, R.id.neet_to_rl_paizhao, "field 'mNeetToRlPaizhao' and method 'OnClick'");
    target.mNeetToRlPaizhao = (RelativeLayout) finder.castView(view, R.id.neet_to_rl_paizhao, "field 'mNeetToRlPaizhao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bakinasingle_neet_to_know, "field 'mBakinasingleNetToKnow'");
    target.mBakinasingleNetToKnow = (ImageView) finder.castView(view, R.id.bakinasingle_neet_to_know, "field 'mBakinasingleNetToKnow'");
    view = finder.findRequiredView(source, R.id.net_to_know_btn, "field 'mNetToKnowBtn' and method 'OnClick'");
    target.mNetToKnowBtn = (Button) finder.castView(view, R.id.net_to_know_btn, "field 'mNetToKnowBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // These three ids are the overlay's cancel, camera and album entries; the activity never reads
    // them as fields, so only listeners are attached.
    view = finder.findRequiredView(source, R.id.neet_to_per_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.neet_to_per_taking_pictures, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.neet_to_photo_album, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views and
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.mNeetKnowPaiZhao = null;
    target.neetToKnowGoodName = null;
    target.mRlBtn_Image = null;
    target.mRlPainZhaS = null;
    target.mRlNeetToKnowData = null;
    target.neetToKnowName = null;
    target.neetToKnowTurnNo = null;
    target.neetToKnowCount = null;
    target.neetToKnowCanyuCount = null;
    target.neetToKnowLuckNumber = null;
    target.neetToKnowDrawTime = null;
    target.mMenuView = null;
    target.mNeetToRlPaizhao = null;
    target.mBakinasingleNetToKnow = null;
    target.mNetToKnowBtn = null;
  }
}
