/*
 * Renders GoodVo.Records participation entries as a vertical timeline: each row shows an avatar
 * loaded with Glide, the user name, an "(area) IP:ip" line, a count wrapped in HTML so the number
 * is coloured, and the create time. The xian4 and xian5 views act as connectors, and the edge rows
 * hide theirs. Row views are inflated once and reused through a HolderVie stored as the tag. The
 * list is kept by reference, not copied.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

import java.util.List;

public class DetailsRecordAdpter extends BaseAdapter {
    private List<GoodVo.Records> mlist;
    private Context context;


    public DetailsRecordAdpter(Context c, List<GoodVo.Records> mLists) {

        context = c;
        mlist = mLists;

    }

    @Override
    public int getCount() {

        return mlist.size();
    }

    @Override
    public Object getItem(int position) {

        return mlist.get(position);
    }


    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderVie holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new HolderVie();
            convertView = inflater.inflate(R.layout.details_record_adpter, null);

            holder.mround_image = (RoundImageView) convertView.findViewById(R.id.mround_image);
            holder.xian4 = (TextView) convertView.findViewById(R.id.xian4);
            holder.xian5 = (TextView) convertView.findViewById(R.id.xian5);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.address_time = (TextView) convertView.findViewById(R.id.address_time);
            holder.person_renchi = (TextView) convertView.findViewById(R.id.person_renchi);
            holder.person_time = (TextView) convertView.findViewById(R.id.person_time);

            convertView.setTag(holder);
        } else {
            holder = (HolderVie) convertView.getTag();
        }
        // Visibility changes persist on recycled rows, so both connectors are made visible again
        // before the first and last positions hide theirs.
        holder.xian4.setVisibility(View.VISIBLE);
        holder.xian5.setVisibility(View.VISIBLE);
        // On the first row xian4 is hidden and xian5 stays visible; INVISIBLE rather than GONE
        // keeps the row's layout the same size.
        if (position == 0) {
            holder.xian4.setVisibility(View.INVISIBLE);
            holder.xian5.setVisibility(View.VISIBLE);
        }
        // This is a separate check, not an else, so in a one-item list position 0 is also size - 1
        // and both connectors end up INVISIBLE.
        if (position == mlist.size() - 1) {
            holder.xian5.setVisibility(View.INVISIBLE);
        }
        // Loading into the same ImageView of a recycled row makes Glide drop that view's earlier
        // request, so a fast scroll does not show the previous user's avatar; SOURCE caches the
        // original downloaded data on disk.
        Glide.with(context).load(mlist.get(position).getSmall()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.mround_image);

        holder.name.setText(mlist.get(position).getUser_name());
        String Ip="(" +mlist.get(position).getArea() + ") " + "IP:" + mlist.get(position).getIp();
        holder.address_time.setText(Ip);
        // Html.fromHtml turns the font tag into a colour span, so with a count of 5 only the 5 is
        // drawn in #F65F4A between the fixed prefix and suffix.
        String mRenChi="参与了<font color=\"#F65F4A\">"+mlist.get(position).getCount()+"</font>人次";
        holder.person_renchi.setText(Html.fromHtml(mRenChi));
        holder.person_time.setText(mlist.get(position).getCreate_time());


        return convertView;
    }

    class HolderVie {
        public TextView xian4, xian5;

        public TextView name, address_time, person_renchi, person_time;

        /**
         * Private, but still reachable from getView because the holder is an inner class of the
         * adapter.
         */
        private RoundImageView mround_image;

    }
}
