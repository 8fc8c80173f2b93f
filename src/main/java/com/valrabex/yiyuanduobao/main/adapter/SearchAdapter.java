/*
 * Shows a list of keyword strings, one row per string, with the text placed in the row's tv_name
 * view.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;

import java.util.List;

/**
 * 热门搜索 适配器: one row per keyword; SearchActivity searches the tapped one.
 */
public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public SearchAdapter(Context context, List<String> list) {
        mContext = context;
        // The list is stored as given with no null check, so the caller must pass a non-null list;
        // getCount calls size() on it.
        mList = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as is; with no holder kept, the TextView is looked
            // up again on every call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_search_adapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position));
        return convertView;
    }
}
