package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;

/**
 * 支付结果: one cell per draw code (the caller passes at most 8).
 */
public class ToViewResultsAdpter extends BaseAdapter {
    private String[] mlist;
    private Context context;

    public ToViewResultsAdpter(Context c, String[] mlists) {
        this.context = c;
        this.mlist = mlists;
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderVie holder;
        if (convertView == null) {
            holder = new HolderVie();
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_number_text, null);
            holder.draw_number = (TextView) convertView.findViewById(R.id.draw_number);
            convertView.setTag(holder);
        } else {
            holder = (HolderVie) convertView.getTag();
        }
        holder.draw_number.setText(mlist[position]);
        return convertView;
    }

    class HolderVie {
        TextView draw_number;
    }
}
