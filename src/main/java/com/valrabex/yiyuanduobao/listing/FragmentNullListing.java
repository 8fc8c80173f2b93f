/*
 * Shows an empty-state screen whose title, message, button text and button background depend on an
 * int page type given at construction. Below it sits a horizontal strip of recommended products.
 * onViewCreated styles the views for the type and asks the presenter for recommendations.
 * dispatchResponseResult then builds a ListingAdapter over the returned list, keeps that list in
 * mList and registers this fragment as the adapter's item listener. Tapping an item opens goods
 * details for that product. The main button and the back icon post a String event on EventBus, and
 * for non-zero types the button also brings MainActivity forward.
 */
package com.valrabex.yiyuanduobao.listing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.listing.adapter.ListingAdapter;
import com.valrabex.yiyuanduobao.listing.presenter.ListingPresenter;
import com.valrabex.yiyuanduobao.listing.vo.ListingVo;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 空白页面Fragment
 */

public class FragmentNullListing extends MvpFragment<ListingPresenter, ListingVo> implements ListingAdapter.OnItemRecyclerViewClickLitener {
    @Bind(R.id.layout_title_rl)
    RelativeLayout mLayoutTitle;

    @Bind(R.id.tv_message)
    TextView mTvMessage;

    @Bind(R.id.btn_indiana)
    Button btn_indiana;


    @Bind(R.id.tv_back)
    ImageView tv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Event posted on EventBus by both click cases; EventBus delivers it to subscribers of String
     * events.
     */
    private String openHomeText = "打开首页";

    private ListingAdapter adapter;

    private GridView grv;

    /**
     * Same list object the adapter displays, so adapter positions index it directly in
     * onItemClick.
     */
    private List<Recommond> mList;

    /**
     * Chooses the empty-state variant; it is held only in this field, so a fragment built through
     * the no-arg constructor has type 0.
     */
    private int type;

    @Bind(R.id.the_issue_of_text)
    TextView mTheIsSueOfText;


    /**
     * No-arg constructor leaves type at its default 0, the variant with the visible title bar.
     */
    public FragmentNullListing() {
    }

    /**
     * Suppresses the ValidFragment lint check that flags fragments with non-default constructors.
     */
    @SuppressLint("ValidFragment")
    public FragmentNullListing(int pageType) {
        type = pageType;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every branch picks one button drawable when the SDK level is above 19 and another at 19
        // or below. Types 0, 4 and 5 keep mTvMessage; types 1, 2 and 6 to 9 hide the title and
        // message and show mTheIsSueOfText instead. Any other value, such as 3, leaves the layout
        // as inflated.
        if (type == 0) {
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_yellow_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_yellow_bg);
            }
            // Only type 0 keeps the title bar visible, giving it a title and a trolley icon above
            // the message.
            tv_title.setText("清单");
            mTvMessage.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.logo_shopping_trolley), null, null);
        } else if (type == 4) {
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_redcolor_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_redcolor_select);
            }
            mLayoutTitle.setVisibility(View.GONE);
            mTvMessage.setText("您还没有红包");
            // Passing four nulls removes any icon around the message text.
            mTvMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (type == 5) {
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_redcolor_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_redcolor_select);
            }
            mLayoutTitle.setVisibility(View.GONE);
            mTvMessage.setText("您没有充值记录");
            mTvMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (type == 1) {
            // Type 1 sets no text, so mTheIsSueOfText and the button keep whatever text the layout
            // gives them.
            mLayoutTitle.setVisibility(View.GONE); //隐藏标题
            mTvMessage.setVisibility(View.GONE);
            mTheIsSueOfText.setVisibility(View.VISIBLE);
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_background_angle);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_red_select_angle);
            }
        } else if (type == 2) {
            btn_indiana.setText("立即参与");
            mLayoutTitle.setVisibility(View.GONE); //隐藏标题
            mTvMessage.setVisibility(View.GONE);
            mTheIsSueOfText.setVisibility(View.VISIBLE);
            mTheIsSueOfText.setText("没有晒单分享记录");
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_red_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_line_select);
            }
        } else if (type == 6) {
            mLayoutTitle.setVisibility(View.GONE); //隐藏标题
            mTvMessage.setVisibility(View.GONE);
            mTheIsSueOfText.setVisibility(View.VISIBLE);
            mTheIsSueOfText.setText("没有晒单记录");
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_red_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_line_select);
            }
        } else if (type == 7) {
            mLayoutTitle.setVisibility(View.GONE); //隐藏标题
            mTvMessage.setVisibility(View.GONE);
            mTheIsSueOfText.setVisibility(View.VISIBLE);
            mTheIsSueOfText.setText("您还没有参与");
            btn_indiana.setText("立即参与");
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_red_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_line_select);
            }
        } else if (type == 8) {
            mLayoutTitle.setVisibility(View.GONE); //隐藏标题
            mTvMessage.setVisibility(View.GONE);
            mTheIsSueOfText.setVisibility(View.VISIBLE);
            mTheIsSueOfText.setText("您还没有晒单哟");
            btn_indiana.setText("立即参与");
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_red_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_line_select);
            }
        } else if (type == 9) {
            mLayoutTitle.setVisibility(View.GONE); //隐藏标题
            mTvMessage.setVisibility(View.GONE);
            mTheIsSueOfText.setVisibility(View.VISIBLE);
            mTheIsSueOfText.setText("您还没有获得记录哟！");
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                btn_indiana.setBackgroundResource(R.drawable.btn_red_background);
            } else {
                btn_indiana.setBackgroundResource(R.drawable.btn_line_select);
            }
        }

        // 获取推荐数据
        presenter.getRecommondDate();
    }


    @OnClick({R.id.btn_indiana, R.id.tv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_indiana:

                EventBus.getDefault().post(openHomeText);
                // Type 0 only posts the event; every other type also starts MainActivity.
                if (type != 0) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the
                    // activities above it finished and receives this intent instead of being
                    // recreated.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.tv_back:

                // The back icon only posts the event and never starts an activity itself.
                EventBus.getDefault().post(openHomeText);
                break;
        }
    }


    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_listing_null;
    }


    @Override
    public void dispatchResponseResult(ResponseResult t) {
        // The cast assumes the presenter delivers a ListingVo as the data object.
        ListingVo listingVo = (ListingVo) t.getDataVo();

        // A non-empty list replaces mList and attaches a new adapter. A null or empty list only
        // shows a toast, preferring the response's info text over the fixed failure message. In
        // that case the RecyclerView is left untouched and mList keeps its earlier value.
        if (listingVo.getRecommondList() != null && listingVo.getRecommondList().size() > 0) {
            mList = listingVo.getRecommondList();
            adapter = new ListingAdapter(getActivity(), listingVo.getRecommondList());

            // This must happen before setAdapter, because the adapter attaches row click handlers
            // only when it creates view holders and only if a listener is already set.
            adapter.setOnItemClickLitener(this);

            //设置布局管理器   LinearLayoutManager.HORIZONTAL表示RecyclerView是水平滑动的.VERTICAL表示垂直滑动.......
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);

        } else {
            if (!TextUtils.isEmpty(listingVo.getInfo())) {
                ToastUtil.showShort(listingVo.getInfo());
            } else {
                ToastUtil.showShort("请求失败");
            }
        }

    }

    @Override
    public void showContentView(String url, ListingVo t) {

    }

    /**
     * adapter 监听事件
     */
    @Override
    public void onItemClick(View view, int position) {
        // position is the holder's layout position, and mList is the adapter's own list, so the
        // index picks the tapped product.
        Intent intent = new Intent(getActivity(), GoodsDetilsActivity.class);
        intent.putExtra("product_id", mList.get(position).getProduct_id());

        // turn_no travels with product_id as a second extra for the details screen.
        intent.putExtra("turn_no", mList.get(position).getTurn_no());
        startActivity(intent);
    }
}
