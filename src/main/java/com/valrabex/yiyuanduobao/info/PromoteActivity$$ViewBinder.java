/*
 * Looks up each view that PromoteActivity declares with @Bind, casts it and stores it in the
 * matching field of the target. It then hooks the save button and the upload text to the
 * activity's single onClick, which branches on the view id. findRequiredView fails with the quoted
 * description when an id is missing from the inflated layout, so bind can only succeed once the
 * activity's layout is in place. unbind clears the same seven fields, so the activity no longer
 * holds its views.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class PromoteActivity$$ViewBinder<T extends PromoteActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on it.
        view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a fast
        // double tap on save reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.wxImg, "field 'wxImg'");
        target.wxImg = finder.castView(view, R.id.wxImg, "field 'wxImg'");

        view = finder.findRequiredView(source, R.id.uploadTxt, "field 'uploadTxt' and method 'onClick'");
        target.uploadTxt = finder.castView(view, R.id.uploadTxt, "field 'uploadTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
    	
    	view = finder.findRequiredView(source, R.id.tvWx, "field 'tvWx'");
    	target.tvWx = finder.castView(view, R.id.tvWx, "field 'tvWx'");
        
        view = finder.findRequiredView(source, R.id.editWxNo, "field 'editWxNo'");
        target.editWxNo = finder.castView(view, R.id.editWxNo, "field 'editWxNo'");

        
        view = finder.findRequiredView(source, R.id.editName, "field 'editName'");
        target.editName = finder.castView(view, R.id.editName, "field 'editName'");

        view = finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
        target.editPhone = finder.castView(view, R.id.editPhone, "field 'editPhone'");

    	
    }

    /**
     * Each field set in bind is nulled here one for one; a field added to bind needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.btnSave = null;
        target.wxImg = null;
        target.uploadTxt = null;
        target.tvWx = null;
        target.editWxNo=null;
        target.editName=null;
        target.editPhone=null;

    }
}
