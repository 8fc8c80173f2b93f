/*
 * Binds the seven view fields of PersonalCenterBaskInASingleActivity for ButterKnife: bind looks
 * up each id in source through the finder and casts the found view to the type of the field it is
 * stored in, and unbind sets the same seven fields back to null. findRequiredView fails when the
 * id is absent from source, and the quoted field name is the text that identifies the field in
 * that failure. The id and field pairs here must stay in step with the @Bind annotations on the
 * activity, and unbind must clear every field that bind sets.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

public class PersonalCenterBaskInASingleActivity$$ViewBinder<T extends PersonalCenterBaskInASingleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair is a lookup by id followed by a cast to the field's declared type, so a view
        // of another type under that id makes castView fail rather than store a wrong object.
        view = finder.findRequiredView(source, R.id.xian14, "field 'mXing'");
        target.mXing = finder.castView(view, R.id.xian14, "field 'mXing'");
        view = finder.findRequiredView(source, R.id.personal_baskin_tabLayout, "field 'mBaskionTabLayout'");
        target.mBaskionTabLayout = finder.castView(view, R.id.personal_baskin_tabLayout, "field 'mBaskionTabLayout'");
        view = finder.findRequiredView(source, R.id.xian15, "field 'mXiang15'");
        target.mXiang15 = finder.castView(view, R.id.xian15, "field 'mXiang15'");
        view = finder.findRequiredView(source, R.id.personal_baskin_single_refresh_view, "field 'mbaskin'");
        target.mbaskin = finder.castView(view, R.id.personal_baskin_single_refresh_view, "field 'mbaskin'");
        view = finder.findRequiredView(source, R.id.personal_baskin_single_content_view, "field 'mPersonalList'");
        target.mPersonalList = finder.castView(view, R.id.personal_baskin_single_content_view, "field 'mPersonalList'");
        view = finder.findRequiredView(source, R.id.personal_bask_in_single_null, "field 'mBaskInSinglenull'");
        target.mBaskInSinglenull = finder.castView(view, R.id.personal_bask_in_single_null, "field 'mBaskInSinglenull'");
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading'");
        target.mLLLoading = finder.castView(view, R.id.ll_loading, "field 'mLLLoading'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference here releases the views, so the activity holds none of them
        // after unbinding.
        target.mXing = null;
        target.mBaskionTabLayout = null;
        target.mXiang15 = null;
        target.mbaskin = null;
        target.mPersonalList = null;
        target.mBaskInSinglenull = null;
        target.mLLLoading = null;
    }
}
