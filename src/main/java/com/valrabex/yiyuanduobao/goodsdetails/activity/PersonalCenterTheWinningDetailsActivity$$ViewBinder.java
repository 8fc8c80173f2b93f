/*
 * Connects the activity's view fields to the views in its layout and routes four buttons to its
 * single click method. bind looks up each view by resource id, casts it to the field's declared
 * type and stores it on the target. For the four buttons it also attaches a debouncing listener
 * that calls Onclic. unbind clears every field that bind set. bind has to run before any field is
 * read, and unbind only after the fields are no longer used.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

/**
 * The type parameter lets this binder serve the activity and any subclass of it, since it only
 * touches fields declared on the activity.
 */
public class PersonalCenterTheWinningDetailsActivity$$ViewBinder<T extends PersonalCenterTheWinningDetailsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each listener must be attached right after its
    // own lookup, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.gooods_nober, "field 'mGoodsNober'");
    target.mGoodsNober = finder.castView(view, R.id.gooods_nober, "field 'mGoodsNober'");
    view = finder.findRequiredView(source, R.id.the_winning_address_text, "field 'mAddressText'");
    target.mAddressText = finder.castView(view, R.id.the_winning_address_text, "field 'mAddressText'");
    view = finder.findRequiredView(source, R.id.winning_image1, "field 'mWinningImage1'");
    target.mWinningImage1 = finder.castView(view, R.id.winning_image1, "field 'mWinningImage1'");
    view = finder.findRequiredView(source, R.id.winning_image2, "field 'mWinningImage2'");
    target.mWinningImage2 = finder.castView(view, R.id.winning_image2, "field 'mWinningImage2'");
    view = finder.findRequiredView(source, R.id.winning_image3, "field 'mWinningImage3'");
    target.mWinningImage3 = finder.castView(view, R.id.winning_image3, "field 'mWinningImage3'");
    view = finder.findRequiredView(source, R.id.winning_image4, "field 'mWinningImage4'");
    target.mWinningImage4 = finder.castView(view, R.id.winning_image4, "field 'mWinningImage4'");
    view = finder.findRequiredView(source, R.id.huode_shopping, "field 'mHuodeShopping'");
    target.mHuodeShopping = finder.castView(view, R.id.huode_shopping, "field 'mHuodeShopping'");
    view = finder.findRequiredView(source, R.id.huode_shopping_time, "field 'mHuodeShoppingTime'");
    target.mHuodeShoppingTime = finder.castView(view, R.id.huode_shopping_time, "field 'mHuodeShoppingTime'");
    view = finder.findRequiredView(source, R.id.goods_user_name, "field 'mGoodsUserName'");
    target.mGoodsUserName = finder.castView(view, R.id.goods_user_name, "field 'mGoodsUserName'");
    view = finder.findRequiredView(source, R.id.goods_iphone, "field 'goodsIphone'");
    target.goodsIphone = finder.castView(view, R.id.goods_iphone, "field 'goodsIphone'");
    view = finder.findRequiredView(source, R.id.goods_address, "field 'goodsAddress'");
    target.goodsAddress = finder.castView(view, R.id.goods_address, "field 'goodsAddress'");
    view = finder.findRequiredView(source, R.id.shouhuo_time, "field 'mShouHowTime'");
    target.mShouHowTime = finder.castView(view, R.id.shouhuo_time, "field 'mShouHowTime'");
    view = finder.findRequiredView(source, R.id.btn_rl, "field 'mBtnRl'");
    target.mBtnRl = finder.castView(view, R.id.btn_rl, "field 'mBtnRl'");
    // This id feeds both a field and the click method, so the error text names both. A missing
    // view would break the field and the click routing together.
    view = finder.findRequiredView(source, R.id.btn_thewinging, "field 'btnThewinging' and method 'Onclic'");
    target.btnThewinging = finder.castView(view, R.id.btn_thewinging, "field 'btnThewinging'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so one tap
    // dispatches at most one Onclic call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter so the anonymous listener can capture it. All four buttons
        // reach the same Onclic, which tells them apart by view id.
        target.Onclic(p0);
      }
    });
    // Like the previous button, this view is stored in its field and also routed to Onclic.
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'Onclic'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_ll, "field 'addressLl'");
    target.addressLl = finder.castView(view, R.id.address_ll, "field 'addressLl'");
    view = finder.findRequiredView(source, R.id.for_the_goods, "field 'forTheGoods'");
    target.forTheGoods = finder.castView(view, R.id.for_the_goods, "field 'forTheGoods'");
    view = finder.findRequiredView(source, R.id.for_the_goods_time, "field 'forTheGoodsTime'");
    target.forTheGoodsTime = finder.castView(view, R.id.for_the_goods_time, "field 'forTheGoodsTime'");
    view = finder.findRequiredView(source, R.id.receiving_text, "field 'receivingText'");
    target.receivingText = finder.castView(view, R.id.receiving_text, "field 'receivingText'");
    view = finder.findRequiredView(source, R.id.receiving_time, "field 'receivingTime'");
    target.receivingTime = finder.castView(view, R.id.receiving_time, "field 'receivingTime'");
    view = finder.findRequiredView(source, R.id.courier_rl, "field 'mCourierRl'");
    target.mCourierRl = finder.castView(view, R.id.courier_rl, "field 'mCourierRl'");
    view = finder.findRequiredView(source, R.id.courier_company, "field 'mCourierCompany'");
    target.mCourierCompany = finder.castView(view, R.id.courier_company, "field 'mCourierCompany'");
    view = finder.findRequiredView(source, R.id.courier_number, "field 'mCourierNumber'");
    target.mCourierNumber = finder.castView(view, R.id.courier_number, "field 'mCourierNumber'");
    // Same dual role as the previous buttons: the field keeps the view, and clicks go to Onclic.
    view = finder.findRequiredView(source, R.id.btn_queding, "field 'mTextQueDing' and method 'Onclic'");
    target.mTextQueDing = finder.castView(view, R.id.btn_queding, "field 'mTextQueDing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclic(p0);
      }
    });
    // The last of the four click-routed buttons, bound the same way.
    view = finder.findRequiredView(source, R.id.btn_address, "field 'mBtnAddress' and method 'Onclic'");
    target.mBtnAddress = finder.castView(view, R.id.btn_address, "field 'mBtnAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gooods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.gooods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.address_llss, "field 'maddressLLss'");
    target.maddressLLss = finder.castView(view, R.id.address_llss, "field 'maddressLLss'");
    // castView's result is generic, so the same call assigns to EditText fields such as this one
    // without an explicit cast.
    view = finder.findRequiredView(source, R.id.iphoome_number, "field 'mZhifuBaoIphome'");
    target.mZhifuBaoIphome = finder.castView(view, R.id.iphoome_number, "field 'mZhifuBaoIphome'");
    view = finder.findRequiredView(source, R.id.zhifubao_rl, "field 'mZhifubaoRl'");
    target.mZhifubaoRl = finder.castView(view, R.id.zhifubao_rl, "field 'mZhifubaoRl'");
    view = finder.findRequiredView(source, R.id.zifubao_id, "field 'mZhifuBaoId'");
    target.mZhifuBaoId = finder.castView(view, R.id.zifubao_id, "field 'mZhifuBaoId'");
    view = finder.findRequiredView(source, R.id.zifubao_user_name, "field 'mZhifubaoUserName'");
    target.mZhifubaoUserName = finder.castView(view, R.id.zifubao_user_name, "field 'mZhifubaoUserName'");
  }

  @Override
  public void unbind(T target) {
    target.mGoodsNober = null;
    target.mAddressText = null;
    target.mWinningImage1 = null;
    target.mWinningImage2 = null;
    target.mWinningImage3 = null;
    target.mWinningImage4 = null;
    target.mHuodeShopping = null;
    target.mHuodeShoppingTime = null;
    target.mGoodsUserName = null;
    target.goodsIphone = null;
    target.goodsAddress = null;
    target.mShouHowTime = null;
    target.mBtnRl = null;
    target.btnThewinging = null;
    target.btnUpdate = null;
    target.addressLl = null;
    target.forTheGoods = null;
    target.forTheGoodsTime = null;
    target.receivingText = null;
    target.receivingTime = null;
    target.mCourierRl = null;
    target.mCourierCompany = null;
    target.mCourierNumber = null;
    target.mTextQueDing = null;
    target.mBtnAddress = null;
    target.mGoodsName = null;
    target.maddressLLss = null;
    target.mZhifuBaoIphome = null;
    target.mZhifubaoRl = null;
    target.mZhifuBaoId = null;
    target.mZhifubaoUserName = null;
  }
}
