/*
 * Shows a fixed array of image URLs as a list, one ImageView per row. Glide loads each URL with
 * source disk caching, and views are reused through HolderVie. The array is set only in the
 * constructor, so the count stays the same for the adapter's life.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.yiyuanduobao.R;

/*** 晒单详情图片适配器 ****/
public class BaskInSingleDetqailsAdpter extends BaseAdapter {
    private Context context;
    private String[] mlist;
    private ImageView HeadquartesGridview;
    /**
     * The array is kept by reference; its length is the row count.
     */
    public BaskInSingleDetqailsAdpter(Context ctx, String[] mList) {
        context = ctx;
        this.mlist = mList;
    }

    @Override
    public int getCount() {
        return mlist.length;
    }

    @Override
    public Object getItem(int position) {
        return mlist[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderVie vh;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated once per new row; recycled rows reuse the cached ImageView from
        // the tag.
        if (convertView == null){
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.bask_in_single_detgails_adpter, null);
            vh.bask_in_single_detgails_imge=(ImageView)convertView.findViewById(R.id.bask_in_single_detgails_imge);
            convertView.setTag(vh);
        } else {
            vh = (HolderVie) convertView.getTag();
        }
        // Loading on every bind replaces whatever image a recycled row held.
        Glide.with(context).load(mlist[position]).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(vh.bask_in_single_detgails_imge);
        return convertView;
    }

    class HolderVie {
      public ImageView bask_in_single_detgails_imge;
    }
}
