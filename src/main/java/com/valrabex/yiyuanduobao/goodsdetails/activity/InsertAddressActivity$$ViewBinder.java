/*
 * Looks up each view the address form needs by its resource id, casts it to the field's type and
 * stores it on the activity. Three of these views also get a click listener that forwards to the
 * activity's single onClick: the region text, the menu text and the delete button. unbind clears
 * the same eight fields. bind must run before any code reads those fields.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class InsertAddressActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.InsertAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source layout. The quoted string only names
    // the field in that error, so a renamed layout id breaks here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.insert_address_user_name, "field 'insertAddressUserName'");
    target.insertAddressUserName = finder.castView(view, R.id.insert_address_user_name, "field 'insertAddressUserName'");
    view = finder.findRequiredView(source, R.id.insert_address_phone, "field 'insertAddressPhone'");
    target.insertAddressPhone = finder.castView(view, R.id.insert_address_phone, "field 'insertAddressPhone'");
    // The description also mentions method 'onClick' because this view gets a listener just below.
    view = finder.findRequiredView(source, R.id.insert_address_shen_shi_qu, "field 'insertAddressShenShiQu' and method 'onClick'");
    target.insertAddressShenShiQu = finder.castView(view, R.id.insert_address_shen_shi_qu, "field 'insertAddressShenShiQu'");
    // ButterKnife's debouncing listener drops rapid repeat taps. All three listeners call the same
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.insert_address_jiedao, "field 'insertAddressJiedao'");
    target.insertAddressJiedao = finder.castView(view, R.id.insert_address_jiedao, "field 'insertAddressJiedao'");
    view = finder.findRequiredView(source, R.id.insert_address_et_add_address, "field 'insertAddressEtAddAddress'");
    target.insertAddressEtAddAddress = finder.castView(view, R.id.insert_address_et_add_address, "field 'insertAddressEtAddAddress'");
    view = finder.findRequiredView(source, R.id.add_address_text, "field 'addAddressText'");
    target.addAddressText = finder.castView(view, R.id.add_address_text, "field 'addAddressText'");
    view = finder.findRequiredView(source, R.id.menuView, "field 'mMenView' and method 'onClick'");
    target.mMenView = finder.castView(view, R.id.menuView, "field 'mMenView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_address_delete, "field 'mBtnAddressDelete' and method 'onClick'");
    target.mBtnAddressDelete = finder.castView(view, R.id.btn_address_delete, "field 'mBtnAddressDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners set in bind stay on the views.
    target.insertAddressUserName = null;
    target.insertAddressPhone = null;
    target.insertAddressShenShiQu = null;
    target.insertAddressJiedao = null;
    target.insertAddressEtAddAddress = null;
    target.addAddressText = null;
    target.mMenView = null;
    target.mBtnAddressDelete = null;
  }
}
