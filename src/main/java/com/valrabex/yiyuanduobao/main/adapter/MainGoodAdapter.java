/*
 * Feeds the home page goods list, with one row per item showing a badge, a thumbnail, a name, a
 * progress percentage and a button. getView reuses rows through a ViewHolder stored as the tag and
 * rebinds every view and listener for the current position. Tapping the button asks the
 * MainPresenter to list the item. It then posts an AnimationEvent on EventBus carrying the
 * thumbnail's screen position, its URL and its measured size. Tapping the image opens the goods
 * detail screen.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页适配器
 */
public class MainGoodAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodListVo> mList;
    private MainPresenter presenter;

    /**
     * The old list, if it is not the new one, is cleared before the adapter switches to the new
     * one, so the caller must not keep using the old list.
     */
    public void setList(List<GoodListVo> list) {
        if (mList != list) {
            mList.clear();
        }
        mList = list;
    }

    /**
     * Appends in place without notifying the list view; the caller has to call
     * notifyDataSetChanged.
     */
    public void addList(List<GoodListVo> list) {
        mList.addAll(list);
    }

    private LayoutInflater mInfalter;

    public MainGoodAdapter(Context context,  List<GoodListVo> list,MainPresenter presenter){

        this.mContext = context;
        // A null list becomes an empty ArrayList, so size and get calls always have a list to work
        // on.
        if (list==null){
            mList = new ArrayList();
        }else{
            this.mList = list;
        }
        this.presenter = presenter;
        mInfalter = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row reuses the holder in its tag; a new row is inflated from
        // fragment_good_adapter and tagged with a fresh holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInfalter.inflate(R.layout.fragment_good_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            holder.btn_free.setBackgroundResource(R.drawable.btn_background);
        }else{
            holder.btn_free.setBackgroundResource(R.drawable.btn_line_select);
        }
        // Unlike GoodListAdapter, the default badge here is the white color resource rather than a
        // cleared background.
        if (mList.get(position).getType().equals("2")) {
            holder.goods_icon.setBackgroundResource(R.drawable.label_area);
        }else if (mList.get(position).getType().equals("3")){
            holder.goods_icon.setBackgroundResource(R.drawable.label_luck_draw);
        }else{
            holder.goods_icon.setBackgroundResource(R.color.white);
        }
        boolean is_virtual = mList.get(position).getIs_virtual().equals("1");
        // The top_up badge replaces the type badge for virtual items, except when the type is "3".
        if (!mList.get(position).getType().equals("3")&is_virtual){
            holder.goods_icon.setBackgroundResource(R.drawable.top_up);
        }
        // The holder is copied into a final local so that the click listener can read this row's
        // image view.
        final ViewHolder finalHolder = holder;
        holder.btn_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity is 10 for item type "2" and 1 otherwise, and it is passed along with
                // product_id, turn_no and 2.
                if (mList.get(position).getType().equals("2")) {
                    presenter.freeListing(mList.get(position).getProduct_id(), 10,mList.get(position).getTurn_no(),2);
                } else {
                    presenter.freeListing(mList.get(position).getProduct_id(), 1,mList.get(position).getTurn_no(),2);
                }
                AnimationEvent animationEvent = new AnimationEvent();
                // 获取商品图片在屏幕上的位置
                finalHolder.goods_img.getLocationOnScreen(animationEvent.location);
                animationEvent.imageUrl = mList.get(position).getThumb();
                // Measured sizes come from the last layout pass, so an image that has never been
                // laid out reports 0.
                animationEvent.width = finalHolder.goods_img.getMeasuredWidth();
                animationEvent.height = finalHolder.goods_img.getMeasuredHeight();
                // The event is posted after freeListing has been called, whatever that call
                // returns.
                EventBus.getDefault().post(animationEvent);
            }
        });
        holder.goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                intent.putExtra("product_id", mList.get(position).getProduct_id());
                intent.putExtra("turn_no", mList.get(position).getTurn_no());
                mContext.startActivity(intent);
            }
        });

        Glide.with(mContext).load(mList.get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_loading)
                .error(R.drawable.default_loading)
                .into(holder.goods_img);
        holder.good_name.setText(mList.get(position).getProduct_name());
        // For a progress of "45", the text reads 开奖进度 followed by a colored "45%" and the bar is
        // set to 45. A non-numeric value makes Integer.valueOf throw NumberFormatException.
        String progress = mList.get(position).getProgress();
        holder.free_num.setText(Html.fromHtml("开奖进度" + "<font color=" + "\"" + "#6AD2EC" + "\"" + ">" + progress+ "%</font>"));
        holder.progress_view.setProgress(Integer.valueOf(mList.get(position).getProgress()));
        return convertView;
    }
    /**
     * 初始化item布局
     */
    class ViewHolder {
        /**
         * Each field is filled by ButterKnife.bind in the constructor from the matching id in
         * fragment_good_adapter.
         */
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
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
