/*
 * Shows a list of goods for the home page, each item at least a third of the screen wide, with
 * thumbnail, name and draw progress as coloured text. The caller supplies the list at construction
 * and may register an item click callback. The callback is attached to a holder only when that
 * holder is created, so it must be set before the RecyclerView creates holders. A click reports
 * the holder's layout position at the moment of the click.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：主页穿插的最新揭晓
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.MyViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount treats null as zero items.
     */
    private List<GoodListVo> mList = new ArrayList<GoodListVo>();

    private Context mContext;
    private OnItemRecyclerViewClickLitener mOnItemClickLitener;

    /**
     * One builder is shared by all binds and emptied with setLength(0) after each use, so text
     * from one item never carries into the next.
     */
    private StringBuilder strFree = new StringBuilder();

    public MainRecyclerAdapter(Context context, List<GoodListVo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MainRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final MainRecyclerAdapter.MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_listing_null_adapter, viewGroup, false));
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.rel_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, so it reflects the
                    // item's current place after inserts or moves.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.rel_all, pos);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final MainRecyclerAdapter.MyViewHolder holder, final int position) {
        //配置最小显示3个宽度
        int dispWidth = SystemUtils.getResolution()[0] / 3;
        holder.rel_all.setMinimumWidth(dispWidth);

        Glide.with(mContext).load(mList.get(position).getThumb()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_loading).error(R.drawable.default_loading).into(holder.goods_img);
        holder.goods_name.setText(mList.get(position).getProduct_name());
        // The bar is hidden and the percentage is shown as text in tvProgress instead.
        holder.progress_view.setVisibility(View.GONE);
        holder.tvProgress.setVisibility(View.VISIBLE);
        strFree.append("开奖进度");
        strFree.append("<font color=\"#6AD2EC\">");
        strFree.append(mList.get(position).getProgress());
        strFree.append("%</font>");
        holder.tvProgress.setText(Html.fromHtml(strFree.toString()));
        strFree.setLength(0);
    }


    public void setOnItemClickLitener(OnItemRecyclerViewClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    /**
     * 创建ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_img;
        TextView goods_name;
        ProgressBar progress_view;
        RelativeLayout rel_all;
        TextView tvProgress;

        public MyViewHolder(View view) {
            super(view);
            goods_img = (ImageView) view.findViewById(R.id.goods_img);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            progress_view = (ProgressBar) view.findViewById(R.id.progress_view);
            rel_all = (RelativeLayout) view.findViewById(R.id.rel_all);
            tvProgress = (TextView) view.findViewById(R.id.tvProgress);
        }
    }

    /**
     * Receives the clicked rel_all view and its layout position.
     */
    public interface OnItemRecyclerViewClickLitener {
        void onItemClick(View view, int position);
    }
}
