/*
 * Shows the user's list of goods with a running total and switches between a checkout mode and an
 * edit mode for selecting and deleting entries. The presenter loads data into showContentView,
 * which fills ListingGoodAdapter and resets the footer to checkout mode. Selection changes come
 * back from the adapter through setGoodNum. A delete press builds comma-separated ids and turn
 * numbers, asks for confirmation, then calls the presenter; dispatchResponseResult routes each
 * reply by its request URL. String messages on EventBus talk to the host screen in both
 * directions, and a layout listener reloads the list when the soft keyboard closes.
 */
package com.valrabex.yiyuanduobao.listing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.listing.adapter.ListingAdapter;
import com.valrabex.yiyuanduobao.listing.adapter.ListingGoodAdapter;
import com.valrabex.yiyuanduobao.listing.presenter.ListingPresenter;
import com.valrabex.yiyuanduobao.listing.vo.ListingGoodVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingVo;
import com.valrabex.yiyuanduobao.pay.PayOrderActivity;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * @description 清单
 */

public class FragmentListing extends MvpFragment<ListingPresenter, ListingVo> implements ListingAdapter.OnItemRecyclerViewClickLitener, PullToRefreshView.OnHeaderRefreshListener
        , PullToRefreshView.OnFooterRefreshListener, ListingGoodAdapter.ISetSelGoodNum,View.OnLayoutChangeListener {
    @Bind(R.id.pull_view)
    PullToRefreshView pull_view;
    @Bind(R.id.listing_lv)
    ListView listingLv;
    @Bind(R.id.tv_goodMoney)
    TextView tvGoodMoney;
    @Bind(R.id.rel_del)
    RelativeLayout rel_del;
    @Bind(R.id.is_allSel)
    ImageView imgIsAllSel;
    @Bind(R.id.tv_goodSum)
    TextView tvGoodSum;
    @Bind(R.id.tvIsAll)
    TextView tvIsAll;

    @Bind(R.id.btn_end)
    Button btn_end;
    //标题栏
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.layout_title_rl)
    RelativeLayout layout_title_rl;
    @Bind(R.id.tv_option)
    TextView tv_option;
    @Bind(R.id.tv_back)
    ImageView tv_back;

    private ListingAdapter adapter;
    private ListingGoodAdapter adapterGood;
    private List<Recommond> mList;
    /**
     * The goods currently shown; replaced by each showContentView and re-read from the adapter on
     * every delete press, and walked by setIsAllSel.
     */
    private List<ListingGoodVo> mListGood;
    /**
     * Reused buffer for the total line; cleared right after use so the next load starts empty.
     */
    private StringBuilder mMoneyStr = new StringBuilder();
    /**
     * True while in edit mode; flipped by the tv_option click and forced back to false after a
     * load or a response.
     */
    private boolean is_sel;
    private DialogPlus mDialog;
    private int listHeight;
    private int listClickHeight;

    /**
     * Mirrors the select-all icon so the next tap on it knows which way to toggle.
     */
    private boolean isAllSel;
    private int mCount;
    private boolean isAllTv;
    /**
     * True only in edit mode; exposed through isHideKey() and cleared when the keyboard closes or
     * checkout starts.
     */
    private boolean isHideKey;
    private boolean isHide = true;
    private Handler handler = new Handler();
    /**
     * Holds the last string posted on EventBus; the same field is overwritten for every message.
     */
    private String str = "打开首页";
    //软键盘显示与隐藏的逻辑
    private View activityRootView;
    //获取手机屏幕高度
    private int screenHeight = 0;
    //软件盘弹起后所占高度阀值
    private int keyHeight = 0;
    /**
     * Lets showContentView attach the adapter to the ListView only on the first load; later loads
     * just notify it.
     */
    private boolean isFirst=true;
    private View mView;
    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_listing;
    }

    /**
     * adapterGood is created before noLoadData() because showContentView writes into it when data
     * arrives.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //标题栏
        tv_title.setText("清单");
        tv_option.setText("编辑");
        tv_option.setVisibility(View.VISIBLE);
        adapterGood = new ListingGoodAdapter(getActivity());
        noLoadData();
        pull_view.setOnHeaderRefreshListener(this);
        pull_view.setOnFooterRefreshListener(this);
        pull_view.isFooterRefreshNo(false);
        // 注册event总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus rejects registering the same
            // subscriber twice, which would happen if the view is recreated before onDestroy.
            EventBus.getDefault().register(this);
        }
        //获取清单商品数量
        presenter.getListingCount();
        activityRootView = view.findViewById(R.id.root_layout);
        // With a 1920-pixel screen, keyHeight becomes 640, the jump onLayoutChange must exceed.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;       //阀值设置为屏幕高度的1/3
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册布局改变监听
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //移除布局改变监听
        activityRootView.removeOnLayoutChangeListener(this);
    }
    /**
     * Single handler for the four views the binder wires; branches on view id.
     */
    @OnClick({R.id.tv_option, R.id.btn_end, R.id.is_allSel,R.id.tv_back})
    void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.tv_back:
                str = "打开首页";
                EventBus.getDefault().post(str);
                break;
            //全选点击
            case R.id.is_allSel:
                // isAllSel still holds the old state here; it is flipped at the end of the case,
                // after both branches have used it.
                if (isAllSel) {
                    //图片显示未选中
                    imgIsAllSel.setBackgroundResource(R.drawable.icon_choice_blank02);
                    setIsAllSel(false);
                    // The adapter receives 1 for "none selected" and 2 for "all selected",
                    // matching the false and true passed to setIsAllSel just above.
                    adapterGood.setIsAllSel(1);
                    tvGoodSum.setText("共选中0件商品");
                    mCount = 0;
                    tvIsAll.setText("全选");
                } else {
                    //图片显示全选
                    imgIsAllSel.setBackgroundResource(R.drawable.icon_choice_selected02);
                    setIsAllSel(true);
                    adapterGood.setIsAllSel(2);
                    tvGoodSum.setText("共选中" + adapterGood.getCount() + "件商品");
                    tvIsAll.setText("取消全选");
                }
                adapterGood.notifyDataSetChanged();
                isAllSel = isAllSel ? false : true;
                break;
            //结算点击
            case R.id.btn_end:

                // btn_end's label decides the action: the checkout label is set in checkout mode,
                // any other label means edit mode and a delete.
                if (btn_end.getText().toString().equals("结算")) {
                    if (MainApplication.getInstance().isLogin()) {
                        //跳转至确认订单界面
                        isHideKey = false;
                        startActivity(new Intent(getActivity(), PayOrderActivity.class));
                    } else {
                        // Not logged in: the host screen is told via EventBus instead of opening
                        // the order screen.
                        str = "登录清单";
                        EventBus.getDefault().post(str);
                    }
                } else {
                    //正在删除的时候，获取选中的item
                    mListGood = adapterGood.getList();
                    boolean isHave = false;
                    // An empty list does nothing, not even the "select items" toast.
                    if (mListGood.size() > 0) {
                        jsonId.setLength(0);
                        turnNo.setLength(0);
                        // Each selected entry adds its id and turn number plus a comma; with ids 5
                        // and 9 selected, jsonId ends as "5,9," and showDelete trims the last
                        // comma.
                        for (int i = 0; i < mListGood.size(); i++) {
                            if (mListGood.get(i).isSel()) {
                                jsonId.append(mListGood.get(i).getGoods_id());
                                jsonId.append(",");
                                turnNo.append(mListGood.get(i).getTurn_no());
                                turnNo.append(",");
                                isHave = true;
                            }
                        }
                        if (isHave) {
                            showDelete();
                        } else {
                            ToastUtil.showShort("请选中要删除的商品");
                        }
                    }


                }
                break;
            //编辑、取消点击
            case R.id.tv_option:
                if (is_sel) {
                    tv_option.setText("编辑");
                    adapterGood.setHide(false);
                    isHideKey = false;
                    tvGoodMoney.setVisibility(View.VISIBLE);
                    rel_del.setVisibility(View.GONE);
                    btn_end.setText("结算");
                } else {
                    adapterGood.setHide(true);
                    isHideKey = true;
                    tv_option.setText("取消");
                    btn_end.setText("删除");
                    tvGoodMoney.setVisibility(View.GONE);
                    rel_del.setVisibility(View.VISIBLE);
                    //图片显示未选中
                    isAllSel = false;
                    imgIsAllSel.setBackgroundResource(R.drawable.icon_choice_blank02);
                    setIsAllSel(false);
                    adapterGood.setIsAllSel(1);
                    tvGoodSum.setText("共选中0件商品");
                    mCount = 0;
                    tvIsAll.setText("全选");
                }
                // Flipped after the branch, which has already tested the old value.
                is_sel = is_sel ? false : true;
                break;
        }
    }

    private void setIsAllSel(boolean bool) {
        // A null or empty list leaves nothing to change, so the call is a no-op.
        boolean isHaveProduct = mListGood != null && mListGood.size() > 0;
        if (isHaveProduct) {
            for (int i = 0; i < mListGood.size(); i++) {
                mListGood.get(i).setIsSel(bool);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showContentView(String url, ListingVo dataVo) {
        // An info text equal to the empty-cart message zeroes the shop count and tells the host
        // instead of filling the list.
        if (dataVo.getInfo().equals("购物车为空")) {
            MainApplication.getInstance().setShopCount(0);
            str = "清单为空";
            EventBus.getDefault().post(str);
        } else {
            tv_option.setVisibility(View.VISIBLE);
            mListGood = dataVo.getListingGood();
            adapterGood.setList(mListGood);
            adapterGood.setiSetSelGoodNum(this);
            adapterGood.setPresenter(presenter);
            if (isFirst) {
                listingLv.setAdapter(adapterGood);
                isFirst=false;
            }
            adapterGood.notifyDataSetChanged();
            // The HTML built below is then set on tvGoodMoney; with 3 goods and a total of 30 it
            // reads "共3件商品,总计:" followed by "30e币" in red.
            adapterGood.setTotalCount(dataVo, tvGoodMoney);
            mMoneyStr.append("共");
            mMoneyStr.append(adapterGood.getCount());
            mMoneyStr.append("件商品,总计:<font color=\"#ED2323\">");
            mMoneyStr.append(dataVo.getTotal_amount());
            mMoneyStr.append("e币</font>");
            tvGoodMoney.setText(Html.fromHtml(mMoneyStr.toString()));
            mMoneyStr.setLength(0);
            // Every successful load returns the screen to checkout mode, matching the reset of
            // is_sel.
            tv_option.setText("编辑");
            adapterGood.setHide(false);
            tvGoodMoney.setVisibility(View.VISIBLE);
            rel_del.setVisibility(View.GONE);
            btn_end.setText("结算");
            is_sel = false;
            tvIsAll.setText("全选");
        }
    }

    /**
     * Shared between onClick, which rebuilds them per delete press, and showDelete's confirm
     * handler, which sends them.
     */
    private StringBuilder jsonId = new StringBuilder();
    private StringBuilder turnNo = new StringBuilder();

    /**
     * 显示删除按钮
     */
    private void showDelete() {
        // The dialog is not cancelable by touching outside; back and both buttons close it, and
        // only the confirm button sends the delete.
        mDialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_confrim_delete))
                .setGravity(Gravity.CENTER)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                        mDialog.dismiss();
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tvCenten) {
                            mDialog.dismiss();
                        } else if (view.getId() == R.id.tvConfrim) {
                            mDialog.dismiss();
                            // showDelete is reached only after at least one entry was appended, so
                            // each builder ends in a comma that can be removed.
                            jsonId.delete(jsonId.length() - 1, jsonId.length());
                            turnNo.delete(turnNo.length() - 1, turnNo.length());
                            // The third argument, 3, selects the delete action in the presenter's
                            // shared add/reduce/delete call.
                            presenter.addReduceDelListing(jsonId.toString(), turnNo.toString(), 3);
                        } else {
                            mDialog.dismiss();
                        }
                    }
                })
                .setBackgroundColorResId(android.R.color.transparent)
                .setCancelable(false)
                .create();
        mDialog.show();
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        ListingVo vo = (ListingVo) responseResult.getDataVo();
        // Replies are told apart by comparing the URL to each endpoint built by
        // CommonUtil.appendRequesturl; only the count reply posts a message.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getListingCount))) {
            str = "清单数量";
            EventBus.getDefault().post(str);
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.addListing)) || responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.reduceListing))) {
            // Add and reduce only surface failures; success changes nothing here.
            if (vo.getStatus() != 1) {
                ToastUtil.showShort(vo.getInfo());
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.updateListing))) {
        } else {
            // Every reply not matched above reloads on success, then resets to checkout mode and
            // asks again for the count.
            if (vo.getStatus() == 1) {
                noLoadData();
            } else {
                ToastUtil.showShort(vo.getInfo());
            }
            tv_option.setText("编辑");
            adapterGood.setHide(false);
            tvGoodMoney.setVisibility(View.VISIBLE);
            rel_del.setVisibility(View.GONE);
            btn_end.setText("结算");
            is_sel = false;
            //获取清单商品数量
            presenter.getListingCount();

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //跳转至商品详情界面
        Intent intent = new Intent(getActivity(), GoodsDetilsActivity.class);
        // The item's product id and turn number go to the detail screen as extras.
        intent.putExtra("product_id", mList.get(position).getProduct_id());
        intent.putExtra("turn_no", mList.get(position).getTurn_no());
        startActivity(intent);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // After a one-second delay, reloads and then ends the header refresh animation.
        pull_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                noLoadData();
                pull_view.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pull_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Footer pulls only end the animation after a second; no further data is
                // requested.
                pull_view.onFooterRefreshComplete();
            }
        }, 1000);
    }

    /**
     * 根据选中的个数选择全选图标显示
     */
    @Override
    public void setGoodNum() {
        // Recounts from the adapter's list: with 3 goods and 2 selected, mCount is 2 and isAllTv
        // ends false. An empty list leaves isAllTv true.
        mCount = 0;
        isAllTv = true;
        for (int i = 0; i < adapterGood.getList().size(); i++) {
            if (adapterGood.getList().get(i).isSel()) {
                mCount++;
            } else {
                isAllTv = false;
            }
        }
        if (isAllTv) {
            //图片显示全选
            imgIsAllSel.setBackgroundResource(R.drawable.icon_choice_selected02);
            isAllSel = true;
            tvIsAll.setText("取消全选");
        } else {
            //图片显示未选中
            imgIsAllSel.setBackgroundResource(R.drawable.icon_choice_blank02);
            isAllSel = false;
            tvIsAll.setText("全选");
        }
        tvGoodSum.setText("共选中" + mCount + "件商品");
    }

    @Override
    public boolean isHideKey() {
        return isHideKey;
    }

    @Override
    public void onError(LoadResult errorResult) {
        super.onError(errorResult);
    }

    /**
     * EventBus calls methods with this name on the main thread for any posted String; only the
     * refresh message is acted on, so messages this fragment posts itself are ignored.
     */
    public void onEventMainThread(String str) {
        if (str.equals("刷新清单")) {
            noLoadData();
            //获取清单商品数量
            presenter.getListingCount();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onViewCreated.
        super.onDestroy();
        // 销毁event总线
        EventBus.getDefault().unregister(this);
    }

    /**
     * 软键盘高度监听
     */

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        //布局向下恢复的高度超过了1/3屏幕高，就认为软键盘收起
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // Zero bottoms are skipped so the first layout does not count. With keyHeight 640, a
            // bottom going from 1200 to 1920 grows by 720, so the keyboard counts as closed.
            noLoadData();
            isHideKey = false;
        }
    }

}
