/*
 * Supplies the rows of the horizontal recommendation strip. Each row loads the product thumbnail
 * through Glide, shows the name and a progress bar, and is at least a third of the screen width
 * wide. A listener given to setOnItemClickLitener reaches only holders created after it is set,
 * and it receives the holder's current layout position.
 */
package com.valrabex.yiyuanduobao.listing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;

import java.util.ArrayList;
import java.util.List;

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.MyViewHolder> {
    private Context mContext;
    private List<Recommond> mList;


    /**
     * A null list becomes an empty one so getItemCount returns 0; a non-null list is kept by
     * reference.
     */
    public ListingAdapter(Context context, List<Recommond> list) {
        this.mContext = context;
        if (list == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = list;
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_listing_null_adapter, parent, false));
        //这里可以做一些属性设置，甚至事件监听绑定
        if (mOnItemClickLitener != null) {
            // The listener is checked once, when the holder is created; one set later never
            // reaches holders that already exist.
            holder.rel_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because recycled holders show different
                    // items over their lifetime.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.rel_all, pos);
                }
            });

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //将数据绑定到控件上
        int[] int_v = SystemUtils.getResolution();
        // With a first resolution value of 1080, the minimum width is 360, so about three rows
        // fill one screen width.
        int width = int_v[0] / 3;

        holder.rel_all.setMinimumWidth(width);


        // SOURCE caches the original downloaded image on disk; default_loading shows while loading
        // and again if the load fails.
        Glide.with(mContext).load(mList.get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_loading)
                .error(R.drawable.default_loading)
                .into(holder.goods_img);
        holder.goods_name.setText(mList.get(position).getProduct_name());

        // The ProgressBar clamps values outside its range, so an out-of-range progress shows as
        // empty or full.
        holder.progress_view.setProgress(mList.get(position).getProgeress());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_all;
        ImageView goods_img;
        TextView goods_name;

        ProgressBar progress_view;

        public MyViewHolder(View view) {
            super(view);
            goods_img = (ImageView) view.findViewById(R.id.goods_img);
            goods_name = (TextView) view.findViewById(R.id.goods_name);

            progress_view = (ProgressBar) view.findViewById(R.id.progress_view);

            rel_all = (RelativeLayout) view.findViewById(R.id.rel_all);
        }

    }

    /**
     * Stays null until setOnItemClickLitener is called; holders created while it is null get no
     * click handler.
     */
    private OnItemRecyclerViewClickLitener mOnItemClickLitener;

    /**
     * 定义一个接口
     */
    public interface OnItemRecyclerViewClickLitener {
        // 定义一个回调的功能
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemRecyclerViewClickLitener mLitener) {
        this.mOnItemClickLitener = mLitener;
    }

}
