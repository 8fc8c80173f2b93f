/*
 * Binds the number-page views to the activity's fields: bind finds each required view by id, casts
 * it to the field's type and stores it, and for the menu view also installs a click listener that
 * forwards to the activity's onClick. unbind clears the five fields; the click listener stays on
 * the view.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class BabyNumberActivity$$ViewBinder<T extends BabyNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source,  R.id.baby_number_propth_name, "field 'mBabyNumberPropthName'");
        target.mBabyNumberPropthName = (TextView)finder.castView(view, R.id.baby_number_propth_name, "field 'mBabyNumberPropthName'");
        view = (View) finder.findRequiredView(source,  R.id.baby_number_turn_no, "field 'mBabyNumber_turn_no'");
        target.mBabyNumber_turn_no = (TextView)finder.castView(view, R.id.baby_number_turn_no, "field 'mBabyNumber_turn_no'");
        view = (View) finder.findRequiredView(source,  R.id.baby_number_count, "field 'mBabyNumbetCount'");
        target.mBabyNumbetCount = (TextView)finder.castView(view, R.id.baby_number_count, "field 'mBabyNumbetCount'");
        view = (View) finder.findRequiredView(source,  R.id.baby_number_gridview, "field 'customGridView'");
        target.customGridView = (GridView)finder.castView(view, R.id.baby_number_gridview, "field 'customGridView'");
        view = (View) finder.findRequiredView(source,  R.id.menuView, "field 'mMenuView' and method 'onClick'");
        target.mMenuView = (TextView)finder.castView(view, R.id.menuView, "field 'mMenuView'");
        // The listener captures target, so a menu tap reaches the activity's onClick and its id
        // switch; DebouncingOnClickListener ignores taps that arrive before the previous one has
        // been released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(
                        v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBabyNumberPropthName = null;
        target.mBabyNumber_turn_no = null;
        target.mBabyNumbetCount = null;
        target.customGridView = null;
        target.mMenuView = null;
    }
}
