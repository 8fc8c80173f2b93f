/*
 * Supplies the rows of a goods search result list, each built from one GoodListVo at its position.
 * getView reuses or inflates a row and fills it with the thumbnail (via Glide), name, progress
 * bar, total and remaining portions, and a tag icon chosen from the item's type and virtual flag.
 * Tapping the image opens GoodsDetilsActivity with the item's product_id and turn_no. Tapping the
 * button calls SearchPresenter.freeListing, and the mode given to the constructor decides the
 * button label, the last argument and whether a login is required. The adapter holds the caller's
 * list by reference: setList swaps it out and addList appends to it.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.main.presenter.SearchPresenter;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Holds the list passed by the caller as the same object, so changes on either side show up in
     * the rows.
     */
    private List<GoodListVo> mList;
    /**
     * The value 3 selects the free-participation mode, which needs a login and passes 1 to
     * freeListing; any other value selects add-to-list mode, which passes 2.
     */
    private int mType;
    private String loginLabel="打开登录";
    private SearchPresenter presenter;

    public SearchListAdapter(Context context, List<GoodListVo> list, int type, SearchPresenter presenter) {
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        if(list ==null){
            mList = new ArrayList<>();
        }else{
            mList=list;
        }
        mType = type;
        this.presenter = presenter;
        mInfalter = LayoutInflater.from(context);
    }



    /**
     * clear() empties the previously held list object, which may still belong to the caller,
     * before the new list is adopted by reference.
     */
    public void setList(List<GoodListVo> list) {
        mList.clear();
        mList = list;
    }

    /**
     * Appends into the held list itself, so the caller's original list grows too.
     */
    public void addList(List<GoodListVo> list) {
        mList.addAll(list);
    }

    public List<GoodListVo> getList() {
        return mList;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, which was stored when the row
        // was first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInfalter.inflate(R.layout.activity_ten_good_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Devices above SDK level 19 get the btn_background drawable and older ones get
        // btn_line_select.
        if (SystemUtils.getOSVersionSDKINT() >19) {
            holder.btn_free.setBackgroundResource(R.drawable.btn_background);
        } else {
            holder.btn_free.setBackgroundResource(R.drawable.btn_line_select);
        }

        // default_loading is shown while the image loads and also when loading fails. SOURCE
        // caching keeps the downloaded original on disk.
        Glide.with(mContext).load(mList.get(position).getThumb()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_loading).error(R.drawable.default_loading).into(holder.goods_img);
        // Listeners are set again on every bind, so a recycled row acts on its current position
        // and not on the one it showed before.
        holder.goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                intent.putExtra("product_id", mList.get(position).getProduct_id());
                intent.putExtra("turn_no", mList.get(position).getTurn_no());
                mContext.startActivity(intent);
            }
        });
        holder.good_name.setText(mList.get(position).getProduct_name());
        // The progress arrives as a string and must be a whole number, because Integer.parseInt
        // throws on anything else.
        holder.progress_view.setProgress(Integer.parseInt(mList.get(position).getProgress()));
        holder.tv_sum.setText("总需" + mList.get(position).getTotal_portion());
        // The remaining count is wrapped in a font tag that Html.fromHtml turns into colored text.
        holder.tv_surplus.setText(Html.fromHtml("剩余<font color=\"#6AD2EC\">" + mList.get(position).getRemain_portion()
                + "</font>"));
        if(mType!=3){
            holder.btn_free.setText("加入清单");
        }else{
            holder.btn_free.setText("免费参与");
        }
        holder. btn_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items of type "2" are requested with a quantity of 10 and all others with 1. For
                // example, with mType 1 a type "2" item calls freeListing(id, 10, turn_no, 2).
                if (mType != 3) {
                    if (mList.get(position).getType().equals("2")){
                        presenter.freeListing(mList.get(position).getProduct_id(), 10, mList.get(position).getTurn_no(), 2);
                   } else {
                        presenter.freeListing(mList.get(position).getProduct_id(), 1, mList.get(position).getTurn_no(), 2);
                   }
                } else {
                    // Only the free-participation mode checks the login. Without one, a toast is
                    // shown and no request is sent.
                    if(MainApplication.getInstance().isLogin()) {
                        if (mList.get(position).getType().equals("2")) {
                            presenter.freeListing(mList.get(position).getProduct_id(), 10, mList.get(position).getTurn_no(), 1);
                        } else {
                            presenter.freeListing(mList.get(position).getProduct_id(), 1, mList.get(position).getTurn_no(), 1);
                        }
                    }else{
                        ToastUtil.showShort("请先登录再来抽奖哦！");
                    }
                }
            }
        });
        /**标签设置*/
        if (mList.get(position).getType().equals("1")) {
            // Setting resource 0 removes any label a recycled row still shows.
            holder.goods_icon.setBackgroundResource(0);
        } else if (mList.get(position).getType().equals("2")) {
            holder.goods_icon.setBackgroundResource(R.drawable.label_area);
        } else if (mList.get(position).getType().equals("3")) {
            holder.goods_icon.setBackgroundResource(R.drawable.label_luck_draw);
        }else {
            holder.goods_icon.setBackgroundResource(0);
        }
        // Compares the item's is_virtual string with "1" to flag a virtual item.
        boolean isVirtual =  mList.get(position).getIs_virtual().equals("1");
        //是否是虚拟商品
        if(!mList.get(position).getType().equals("3")&isVirtual){
            // This runs after the type-based label, so it overrides it. A virtual type "2" item
            // shows top_up instead of label_area, while type "3" items keep label_luck_draw.
            holder.goods_icon.setBackgroundResource(R.drawable.top_up);
        }
        return convertView;
    }
    class ViewHolder {
        @Bind(R.id.goods_icon)
        ImageView goods_icon;
        @Bind(R.id.goods_img)
        ImageView goods_img;
        @Bind(R.id.good_name)
        TextView good_name;
        @Bind(R.id.progress_view)
        ProgressBar progress_view;
        @Bind(R.id.tv_sum)
        TextView tv_sum;
        @Bind(R.id.tv_surplus)
        TextView tv_surplus;
        @Bind(R.id.btn_free)
        Button btn_free;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
