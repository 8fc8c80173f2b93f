/*
 * Feeds the home page list of goods into a RecyclerView. The caller supplies the data with setList
 * and extends it with addList. Each row is inflated from one layout, and its views are bound
 * through the generated binder. The row is then filled from the GoodListVo at its position: a
 * corner label chosen from type and is_virtual, a Glide-loaded thumbnail, the name, and the draw
 * progress shown as both text and bar. Tapping the button asks the presenter to join and posts an
 * AnimationEvent; tapping the image opens the goods detail screen.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.main.AnimationEvent;
import com.valrabex.yiyuanduobao.main.presenter.MainPresenter;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 首页列表
 */
public class MainRecleViewAdapter extends RecyclerView.Adapter<MainRecleViewAdapter.ViewMainHolder> {
    /**
     * Stays null until setList is called, so setList must come before addList; getItemCount
     * reports zero rows while it is null.
     */
    private List<GoodListVo> mList;
    private Context mContext;

    private MainPresenter presenter;

    public MainRecleViewAdapter(Context context, MainPresenter presenter) {
        this.presenter = presenter;
        mContext = context;
    }

    public void setList(List<GoodListVo> list) {
        // The old list is cleared only when a different list object is passed, which also empties
        // that object for anyone else holding it; passing the same list again keeps its items.
        if (mList != null && mList != list) mList.clear();
        mList = list;
    }

    /**
     * Appends to whichever list setList last stored, so the caller's list object grows too.
     */
    public void addList(List<GoodListVo> list) {
        mList.addAll(list);
    }

    @Override
    public MainRecleViewAdapter.ViewMainHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_good_adapter, viewGroup, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewMainHolder holder, final int position) {
        //免费参与
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            holder.btn_free.setBackgroundResource(R.drawable.btn_background);
        } else {
            holder.btn_free.setBackgroundResource(R.drawable.btn_line_select);
        }

        //判断区域购
        if (mList.get(position).getType().equals("2")) {
            holder.goods_icon.setBackgroundResource(R.drawable.label_area);
        } else if (mList.get(position).getType().equals("3")) {
            holder.goods_icon.setBackgroundResource(R.drawable.label_luck_draw);
        } else {
            holder.goods_icon.setBackgroundResource(R.color.white);
        }

        //充值产品
        boolean topUp = mList.get(position).getIs_virtual().equals("1");
        // A virtual item replaces the label with top_up unless its type is "3". For example, type
        // "2" with is_virtual "1" ends with top_up, while type "3" with is_virtual "1" keeps
        // label_luck_draw.
        if (!mList.get(position).getType().equals("3") & topUp) {
            holder.goods_icon.setBackgroundResource(R.drawable.top_up);
        }

        // The click handler reads mList at the position captured at bind time, so if the list
        // changes without a rebind it acts on whatever item now sits at that index.
        holder.btn_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自由参与
                if (mList.get(position).getType().equals("2")) {
                    presenter.freeListing(mList.get(position).getProduct_id(), 10, mList.get(position).getTurn_no(), 2);
                } else {
                    presenter.freeListing(mList.get(position).getProduct_id(), 1, mList.get(position).getTurn_no(), 2);
                }

                //发送加入成功的事件
                AnimationEvent animationEvent = new AnimationEvent();
                // Fills the event's location with the thumbnail's on-screen x and y, and adds its
                // measured size, so listeners know where and how big the image is.
                holder.goods_img.getLocationOnScreen(animationEvent.location);
                animationEvent.imageUrl = mList.get(position).getThumb();
                animationEvent.width = holder.goods_img.getMeasuredWidth();
                animationEvent.height = holder.goods_img.getMeasuredHeight();
                EventBus.getDefault().post(animationEvent);
            }
        });

        holder.goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                intent.putExtra("product_id", mList.get(position).getProduct_id());
                intent.putExtra("turn_no", mList.get(position).getTurn_no());
                mContext.startActivity(intent);
            }
        });
        // SOURCE caches the originally downloaded data, and default_loading shows both while
        // loading and when the load fails.
        Glide.with(mContext).load(mList.get(position).getThumb()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_loading).error(R.drawable.default_loading).into(holder.goods_img);
        holder.good_name.setText(mList.get(position).getProduct_name());
        String progress = mList.get(position).getProgress();
        // For example, progress "45" renders "开奖进度" followed by "45%" in the colour 6AD2EC.
        String strText = "开奖进度" + "<font color=\"#6AD2EC\">" + progress + "%" + "</font>";
        holder.free_num.setText(Html.fromHtml(strText));
        // The progress string must parse as a whole number; a value such as "45.5" or an empty
        // string throws NumberFormatException here.
        holder.progress_view.setProgress(Integer.valueOf(mList.get(position).getProgress()).intValue());
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated ViewBinder. The item view is
     * then passed to AutoUtils.autoSize to scale its layout sizes.
     */
    static class ViewMainHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_icon)
        ImageView goods_icon;
        @Bind(R.id.goods_img)
        ImageView goods_img;
        @Bind(R.id.good_name)
        TextView good_name;
        @Bind(R.id.free_num)
        TextView free_num;
        @Bind(R.id.progress_view)
        ProgressBar progress_view;
        @Bind(R.id.btn_free)
        TextView btn_free;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }

    }
}
