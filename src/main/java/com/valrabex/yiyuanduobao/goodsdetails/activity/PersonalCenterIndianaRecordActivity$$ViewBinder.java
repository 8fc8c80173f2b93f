/*
 * Binds the seven views of the participation-record layout onto the activity's fields and clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * widget type and stores it on the target. unbind sets the same fields back to null. The string
 * passed with each lookup names the field, so the Finder can report which one failed.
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

public class PersonalCenterIndianaRecordActivity$$ViewBinder<T extends PersonalCenterIndianaRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xian12, "field 'mXian12'");
        target.mXian12 = (TextView) finder.castView(view, R.id.xian12,"field 'mXian12'");
        // The id xian13 is stored in the field mXiang13, and the description string follows the
        // field name, not the id.
        view = finder.findRequiredView(source, R.id.xian13, "field 'mXiang13'");
        target.mXiang13 = (TextView) finder.castView(view, R.id.xian13,"field 'mXiang13'");
        view = finder.findRequiredView(source, R.id.winning_tabLayout, "field 'mWinning_tabLayout'");
        target.mWinning_tabLayout = (TabLayout) finder.castView(view, R.id.winning_tabLayout,"field 'mWinning_tabLayout'");
        view = finder.findRequiredView(source, R.id.personal_bask_in_single_null, "field 'mbaskNull'");
        target.mbaskNull = (LinearLayout) finder.castView(view,R.id.personal_bask_in_single_null,"field 'mbaskNull'");
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading'");
        target.mLLLoading = (LinearLayout) finder.castView(view, R.id.ll_loading,"field 'mLLLoading'");
        view = finder.findRequiredView(source, R.id.winning_record_refresh_view, "field 'mWinningRecordRefresh'");
        target.mWinningRecordRefresh = (PullToRefreshLayout) finder.castView(view, R.id.winning_record_refresh_view,"field 'mWinningRecordRefresh'");
        view = finder.findRequiredView(source, R.id.winning_record_content_view, "field 'mWinningRecordListView'");
        target.mWinningRecordListView = (PullableListView) finder.castView(view, R.id.winning_record_content_view,"field 'mWinningRecordListView'");
    }

    @Override
    public void unbind(T target) {
        target.mXian12 =null;
        target.mXiang13=null;
        target.mWinning_tabLayout=null;
        target.mbaskNull=null;
        target.mLLLoading=null;
        target.mWinningRecordRefresh=null;
        target.mWinningRecordListView=null;
    }
}
