/*
 * Lists a user's order entries, each row showing a participation count and a participation time
 * after fixed Chinese labels. The first time a row is bound, it is inflated and its two TextViews
 * are cached in a HolderVie set as the view's tag; later binds reuse them. The list passed to the
 * constructor is kept by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaNumberVo;

import java.util.List;

public class InDianaIphoneListViewAdpter extends BaseAdapter {
    private List<PersonalCenterIndianaNumberVo.orderList> mlist;
    private Context context;
    private ImageView HeadquartesGridview;

    public InDianaIphoneListViewAdpter(Context c, List<PersonalCenterIndianaNumberVo.orderList> mlists) {

        this.context = c;
        this.mlist = mlists;

    }

    @Override
    public int getCount() {

        // The list must be non-null; an empty list simply shows no rows.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {

        return mlist.get(position);
    }


    @Override
    public long getItemId(int position) {

        // Ids are positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderVie holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new HolderVie();
            convertView = inflater.inflate(R.layout.indianaiphone_text, null);
            holder.indiana_text_renci = (TextView) convertView.findViewById(R.id.indiana_text_renci);
            holder.indiana_text_time = (TextView) convertView.findViewById(R.id.indiana_text_time);
            convertView.setTag(holder);
        } else {
            // Reused rows always come from the inflate branch above, so the tag is a HolderVie.
            holder = (HolderVie) convertView.getTag();
        }

        // Both fields are set on every bind, so recycled rows never keep an earlier order's
        // values.
        holder.indiana_text_renci.setText("参与人次:" + mlist.get(position).getCount() + "");
        holder.indiana_text_time.setText("参与时间:" + mlist.get(position).getCreate_time() + "");
        return convertView;
    }

    class HolderVie {
        public TextView indiana_text_renci;
        TextView indiana_text_time;

    }
}
