/*
 * Connects SetUpTheActivity's layout views to its fields and routes their clicks to the activity's
 * single onClick method. bind runs first: it looks up each required view in the source, casts it
 * into the matching target field, and gives the clickable views a debouncing listener. unbind
 * later clears the same six fields. Adding a view to the activity means adding a matching lookup
 * here and a matching reset in unbind.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class SetUpTheActivity$$ViewBinder<T extends SetUpTheActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup comes before any use of its view, so a view missing from the layout stops bind
     * at that lookup. Every click listener forwards the clicked view to target.onClick, which
     * switches on the view id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text only appears in the failure message when the id is not found in the
        // layout. It names both the field and the click method that depend on this view.
        view = finder.findRequiredView(source, R.id.common_problems, "field 'mCommonProblems' and method 'onClick'");
        target.mCommonProblems = finder.castView(view, R.id.common_problems, "field 'mCommonProblems'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about_the_thing, "field 'mAboutTheThing' and method 'onClick'");
        target.mAboutTheThing = finder.castView(view, R.id.about_the_thing, "field 'mAboutTheThing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.return_login, "field 'mReturnLogin' and method 'onClick'");
        target.mReturnLogin = finder.castView(view, R.id.return_login, "field 'mReturnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCache, "field 'tvCache'");
        target.tvCache = finder.castView(view, R.id.tvCache, "field 'tvCache'");
        view = finder.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate'");
        target.tvUpdate = finder.castView(view, R.id.tvUpdate, "field 'tvUpdate'");
        view = finder.findRequiredView(source, R.id.tvUpdateMsg, "field 'tvUpdateMsg'");
        target.tvUpdateMsg = finder.castView(view, R.id.tvUpdateMsg, "field 'tvUpdateMsg'");
        // The relUpdate and relCache rows get a click listener but no field, so unbind has nothing
        // to reset for them.
        view = finder.findRequiredView(source, R.id.relUpdate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relCache, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here. The click listeners set in bind stay on their
     * views.
     */
    @Override public void unbind(T target) {
        target.mCommonProblems = null;
        target.mAboutTheThing = null;
        target.mReturnLogin = null;
        target.tvCache = null;
        target.tvUpdate = null;
        target.tvUpdateMsg = null;
    }
}
