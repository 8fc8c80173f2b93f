/*
 * Feeds a list of ClassifyVo categories to an AdapterView, one row per item showing the category
 * name. A row is inflated only when no convertView is passed in. Its ViewHolder is stored as the
 * view's tag, so later calls reuse the found TextView instead of calling findViewById again.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.ClassifyVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类浏览 适配器: one row per category name; the activity handles the clicks.
 */
public class ClassifyAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassifyVo> mList;

    public ClassifyAdapter(Context context, List<ClassifyVo> list) {
        mContext = context;
        // No categories arrive as null; an empty list keeps getCount at 0.
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            // The given list is kept by reference, so changes the caller makes to it show up in
            // getCount and getView.
            mList = list;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ClassifyVo at that position as an Object, which the caller must cast;
        // List.get throws for a position outside 0..size-1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row its layout params without
            // adding it; AdapterView rejects addView, so true would throw.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_classify_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag is always a ViewHolder here, because only this method sets it on rows it
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mList.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
