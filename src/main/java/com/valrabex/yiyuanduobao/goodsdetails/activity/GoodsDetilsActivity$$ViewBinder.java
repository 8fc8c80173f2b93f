/*
 * Connects a goods-details screen to its layout. bind looks up 60 views by resource id through the
 * finder and casts each to the type of its field on the target activity. It stores each view in
 * that field and gives 21 of them a click listener that forwards to the target's single onClick
 * method. unbind later clears all 60 fields. Neither method keeps state of its own; everything
 * they touch lives on the target, so bind needs the layout already in place and unbind should
 * follow the last use of these views.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

/**
 * The bound T lets any subclass of GoodsDetilsActivity use this binder, since it only writes
 * fields and calls onClick that T inherits. None of those fields may be private, because the
 * binder assigns them directly from another class in the same package.
 */
public class GoodsDetilsActivity$$ViewBinder<T extends GoodsDetilsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one after another in a fixed order and stop at the first exception. A missing or
   * mistyped view therefore leaves every later field unassigned, while the earlier ones are
   * already set. source is passed unchanged to each lookup, and the finder decides how an id is
   * resolved against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after the
    // lookup of its own view and before the next reassignment; moving a listener block down would
    // attach it to the wrong control.
    View view;
    // findRequiredView throws when no view with this id is found, and the text passed in names the
    // field and method for that error. For example, a layout without tv_oncli fails here naming
    // mTvOncli and onClick, instead of leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.tv_oncli, "field 'mTvOncli' and method 'onClick'");
    // castView converts the found view to the field's declared type and throws, naming the field,
    // if the view in the layout is of another class. Changing a widget's type in the layout
    // therefore requires changing the field's type as well.
    target.mTvOncli = finder.castView(view, R.id.tv_oncli, "field 'mTvOncli'");
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // an earlier one, so a rapid double tap reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the view that was clicked, which is how one onClick method can serve every control
        // given a listener here. The anonymous listener holds a reference to target for as long as
        // the view keeps it.
        target.onClick(p0);
      }
    });
    // Views that need only a field take just the lookup and cast. Giving one of them a click
    // handler means adding a listener block right after its cast, as done for the controls whose
    // description also mentions onClick.
    view = finder.findRequiredView(source, R.id.rl_time_goods, "field 'mRlTimeGoods'");
    target.mRlTimeGoods = finder.castView(view, R.id.rl_time_goods, "field 'mRlTimeGoods'");
    view = finder.findRequiredView(source, R.id.rl_null_s, "field 'mRlNulls'");
    target.mRlNulls = finder.castView(view, R.id.rl_null_s, "field 'mRlNulls'");
    view = finder.findRequiredView(source, R.id.text_jingxing, "field 'mTextJingXiang'");
    target.mTextJingXiang = finder.castView(view, R.id.text_jingxing, "field 'mTextJingXiang'");
    view = finder.findRequiredView(source, R.id.is_frees, "field 'mIsFrees'");
    target.mIsFrees = finder.castView(view, R.id.is_frees, "field 'mIsFrees'");
    view = finder.findRequiredView(source, R.id.detils_refresh_view, "field 'mPullScorView'");
    // castView's result type is inferred from the field being assigned, so no explicit cast
    // appears. Its description names only the field, since the cast step has nothing to do with
    // the click method.
    target.mPullScorView = finder.castView(view, R.id.detils_refresh_view, "field 'mPullScorView'");
    view = finder.findRequiredView(source, R.id.goods_layout_dot, "field 'mGoodsLayoutDot'");
    target.mGoodsLayoutDot = finder.castView(view, R.id.goods_layout_dot, "field 'mGoodsLayoutDot'");
    view = finder.findRequiredView(source, R.id.detils_viewpage, "field 'mDetilsViewpage'");
    target.mDetilsViewpage = finder.castView(view, R.id.detils_viewpage, "field 'mDetilsViewpage'");
    view = finder.findRequiredView(source, R.id.user_renci, "field 'mUserRenci'");
    target.mUserRenci = finder.castView(view, R.id.user_renci, "field 'mUserRenci'");
    view = finder.findRequiredView(source, R.id.indiana_iphone_gridview, "field 'mIndianaIphoneGridView'");
    target.mIndianaIphoneGridView = finder.castView(view, R.id.indiana_iphone_gridview, "field 'mIndianaIphoneGridView'");
    view = finder.findRequiredView(source, R.id.jindutiao, "field 'mJinduTiao'");
    target.mJinduTiao = finder.castView(view, R.id.jindutiao, "field 'mJinduTiao'");
    view = finder.findRequiredView(source, R.id.goods_type, "field 'mGoodsType'");
    target.mGoodsType = finder.castView(view, R.id.goods_type, "field 'mGoodsType'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodName'");
    target.mGoodName = finder.castView(view, R.id.goods_name, "field 'mGoodName'");
    view = finder.findRequiredView(source, R.id.saixuan, "field 'mSaiXuan'");
    target.mSaiXuan = finder.castView(view, R.id.saixuan, "field 'mSaiXuan'");
    view = finder.findRequiredView(source, R.id.my_progress, "field 'mMyProGress'");
    target.mMyProGress = finder.castView(view, R.id.my_progress, "field 'mMyProGress'");
    view = finder.findRequiredView(source, R.id.renci, "field 'mRenCi'");
    target.mRenCi = finder.castView(view, R.id.renci, "field 'mRenCi'");
    view = finder.findRequiredView(source, R.id.remaining_text, "field 'mRemainingText'");
    target.mRemainingText = finder.castView(view, R.id.remaining_text, "field 'mRemainingText'");
    view = finder.findRequiredView(source, R.id.gond_xiang, "field 'mGondXiang'");
    target.mGondXiang = finder.castView(view, R.id.gond_xiang, "field 'mGondXiang'");
    view = finder.findRequiredView(source, R.id.countdown_LL_top, "field 'mCountDownLLTop'");
    target.mCountDownLLTop = finder.castView(view, R.id.countdown_LL_top, "field 'mCountDownLLTop'");
    view = finder.findRequiredView(source, R.id.countdown_textview, "field 'mCountDownTextView'");
    target.mCountDownTextView = finder.castView(view, R.id.countdown_textview, "field 'mCountDownTextView'");
    view = finder.findRequiredView(source, R.id.lucky_number, "field 'mLuckyNumber'");
    target.mLuckyNumber = finder.castView(view, R.id.lucky_number, "field 'mLuckyNumber'");
    // The description mentions the method only for views that also get a listener. It feeds only
    // error messages and has no effect on which listener is attached.
    view = finder.findRequiredView(source, R.id.calculation_details, "field 'mCalulationDetails' and method 'onClick'");
    target.mCalulationDetails = finder.castView(view, R.id.calculation_details, "field 'mCalulationDetails'");
    // This is a separate listener instance from the one on tv_oncli; each clickable view gets its
    // own anonymous listener, all calling the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.participate_baby, "field 'mParticipateBaby'");
    target.mParticipateBaby = finder.castView(view, R.id.participate_baby, "field 'mParticipateBaby'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'onClick'");
    target.mUserImg = finder.castView(view, R.id.user_img, "field 'mUserImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.announced_user_rl, "field 'mAnnouncedUserRl'");
    target.mAnnouncedUserRl = finder.castView(view, R.id.announced_user_rl, "field 'mAnnouncedUserRl'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNmae' and method 'onClick'");
    target.mUserNmae = finder.castView(view, R.id.user_name, "field 'mUserNmae'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_id, "field 'mUserId'");
    target.mUserId = finder.castView(view, R.id.user_id, "field 'mUserId'");
    view = finder.findRequiredView(source, R.id.user_participate, "field 'mUserParTicipate'");
    target.mUserParTicipate = finder.castView(view, R.id.user_participate, "field 'mUserParTicipate'");
    view = finder.findRequiredView(source, R.id.announced_time, "field 'mAnnouncedTime'");
    target.mAnnouncedTime = finder.castView(view, R.id.announced_time, "field 'mAnnouncedTime'");
    view = finder.findRequiredView(source, R.id.see_more, "field 'mSeeMore' and method 'onClick'");
    target.mSeeMore = finder.castView(view, R.id.see_more, "field 'mSeeMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_text_benJiang, "field 'mGridTextBenJiang' and method 'onClick'");
    target.mGridTextBenJiang = finder.castView(view, R.id.grid_text_benJiang, "field 'mGridTextBenJiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_gengduo, "field 'mGridGengDuo'");
    target.mGridGengDuo = finder.castView(view, R.id.grid_gengduo, "field 'mGridGengDuo'");
    view = finder.findRequiredView(source, R.id.goods_graphicdetaile, "field 'mGoodsGrahicDetaile' and method 'onClick'");
    target.mGoodsGrahicDetaile = finder.castView(view, R.id.goods_graphicdetaile, "field 'mGoodsGrahicDetaile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_before, "field 'mGoodsBefore' and method 'onClick'");
    target.mGoodsBefore = finder.castView(view, R.id.goods_before, "field 'mGoodsBefore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_share, "field 'mGoodsShare' and method 'onClick'");
    target.mGoodsShare = finder.castView(view, R.id.goods_share, "field 'mGoodsShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "field 'mstartTime'");
    target.mstartTime = finder.castView(view, R.id.start_time, "field 'mstartTime'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.myedittext, "field 'mMyEditText'");
    target.mMyEditText = finder.castView(view, R.id.myedittext, "field 'mMyEditText'");
    view = finder.findRequiredView(source, R.id.returns, "field 'mTextRetiurn' and method 'onClick'");
    target.mTextRetiurn = finder.castView(view, R.id.returns, "field 'mTextRetiurn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ren_shu, "field 'mRenShu'");
    target.mRenShu = finder.castView(view, R.id.ren_shu, "field 'mRenShu'");
    view = finder.findRequiredView(source, R.id.Lottery_free, "field 'mLotteryFree' and method 'onClick'");
    target.mLotteryFree = finder.castView(view, R.id.Lottery_free, "field 'mLotteryFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yiyuan_gou, "field 'mYiYuanGou' and method 'onClick'");
    target.mYiYuanGou = finder.castView(view, R.id.yiyuan_gou, "field 'mYiYuanGou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bei_jing, "field 'mBeiJing' and method 'onClick'");
    target.mBeiJing = finder.castView(view, R.id.bei_jing, "field 'mBeiJing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.details_bottom, "field 'mDetailsBottom'");
    target.mDetailsBottom = finder.castView(view, R.id.details_bottom, "field 'mDetailsBottom'");
    view = finder.findRequiredView(source, R.id.shengping_listing, "field 'mImgShengPingListing' and method 'onClick'");
    target.mImgShengPingListing = finder.castView(view, R.id.shengping_listing, "field 'mImgShengPingListing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.insert_listing, "field 'mBtnInsertListing' and method 'onClick'");
    target.mBtnInsertListing = finder.castView(view, R.id.insert_listing, "field 'mBtnInsertListing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.participate, "field 'mBtnParticipate' and method 'onClick'");
    target.mBtnParticipate = finder.castView(view, R.id.participate, "field 'mBtnParticipate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Lucky_draw, "field 'mLuckyDraw' and method 'onClick'");
    target.mLuckyDraw = finder.castView(view, R.id.Lucky_draw, "field 'mLuckyDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mianfeicoujiang, "field 'mMianFeiCouJiang' and method 'onClick'");
    target.mMianFeiCouJiang = finder.castView(view, R.id.mianfeicoujiang, "field 'mMianFeiCouJiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_ll, "field 'mGoLL'");
    target.mGoLL = finder.castView(view, R.id.go_ll, "field 'mGoLL'");
    view = finder.findRequiredView(source, R.id.btn_qianwang, "field 'mBtnQianWang' and method 'onClick'");
    target.mBtnQianWang = finder.castView(view, R.id.btn_qianwang, "field 'mBtnQianWang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_fenge, "field 'mTextFenGe'");
    target.mTextFenGe = finder.castView(view, R.id.text_fenge, "field 'mTextFenGe'");
    view = finder.findRequiredView(source, R.id.jiayi, "field 'mtextview'");
    target.mtextview = finder.castView(view, R.id.jiayi, "field 'mtextview'");
    view = finder.findRequiredView(source, R.id.cart_anim_icon, "field 'mAnimImageView'");
    target.mAnimImageView = finder.castView(view, R.id.cart_anim_icon, "field 'mAnimImageView'");
    view = finder.findRequiredView(source, R.id.menuView, "field 'mMenView' and method 'onClick'");
    target.mMenView = finder.castView(view, R.id.menuView, "field 'mMenView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xian8, "field 'mXian8'");
    target.mXian8 = finder.castView(view, R.id.xian8, "field 'mXian8'");
    view = finder.findRequiredView(source, R.id.fucai, "field 'mFuCaI'");
    target.mFuCaI = finder.castView(view, R.id.fucai, "field 'mFuCaI'");
    view = finder.findRequiredView(source, R.id.goods_detils_time, "field 'mGoodsDetils_time'");
    target.mGoodsDetils_time = finder.castView(view, R.id.goods_detils_time, "field 'mGoodsDetils_time'");
    view = finder.findRequiredView(source, R.id.turn_no, "field 'mTurn_no'");
    target.mTurn_no = finder.castView(view, R.id.turn_no, "field 'mTurn_no'");
    // Adding a bound view means a lookup and cast in bind plus a matching null assignment in
    // unbind; otherwise the field keeps its view after unbinding.
    view = finder.findRequiredView(source, R.id.options, "field 'mOptions' and method 'onClick'");
    target.mOptions = finder.castView(view, R.id.options, "field 'mOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // doClick passes the clicked view straight through with no filtering by id, so onClick
        // receives clicks from all 21 listened views.
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only clears the fields set in bind. The click listeners attached there stay on the
   * views and still refer to target until the views themselves are released. After this call, any
   * code that reads one of these fields gets null.
   */
  @Override public void unbind(T target) {
    // The null assignments follow the same order as the lookups in bind, which makes it easy to
    // check that each of the 60 bound fields is cleared.
    target.mTvOncli = null;
    target.mRlTimeGoods = null;
    target.mRlNulls = null;
    target.mTextJingXiang = null;
    target.mIsFrees = null;
    target.mPullScorView = null;
    target.mGoodsLayoutDot = null;
    target.mDetilsViewpage = null;
    target.mUserRenci = null;
    target.mIndianaIphoneGridView = null;
    target.mJinduTiao = null;
    target.mGoodsType = null;
    target.mGoodName = null;
    target.mSaiXuan = null;
    target.mMyProGress = null;
    target.mRenCi = null;
    target.mRemainingText = null;
    target.mGondXiang = null;
    target.mCountDownLLTop = null;
    target.mCountDownTextView = null;
    target.mLuckyNumber = null;
    target.mCalulationDetails = null;
    target.mParticipateBaby = null;
    target.mUserImg = null;
    target.mAnnouncedUserRl = null;
    target.mUserNmae = null;
    target.mUserId = null;
    target.mUserParTicipate = null;
    target.mAnnouncedTime = null;
    target.mSeeMore = null;
    target.mGridTextBenJiang = null;
    target.mGridGengDuo = null;
    target.mGoodsGrahicDetaile = null;
    target.mGoodsBefore = null;
    target.mGoodsShare = null;
    target.mstartTime = null;
    target.mListView = null;
    target.mMyEditText = null;
    target.mTextRetiurn = null;
    target.mRenShu = null;
    target.mLotteryFree = null;
    target.mYiYuanGou = null;
    target.mBeiJing = null;
    target.mDetailsBottom = null;
    target.mImgShengPingListing = null;
    target.mBtnInsertListing = null;
    target.mBtnParticipate = null;
    target.mLuckyDraw = null;
    target.mMianFeiCouJiang = null;
    target.mGoLL = null;
    target.mBtnQianWang = null;
    target.mTextFenGe = null;
    target.mtextview = null;
    target.mAnimImageView = null;
    target.mMenView = null;
    target.mXian8 = null;
    target.mFuCaI = null;
    target.mGoodsDetils_time = null;
    target.mTurn_no = null;
    target.mOptions = null;
  }
}
