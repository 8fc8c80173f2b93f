package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.HelpVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题 适配器: each row shows a question and its answer.
 */
public class HelpAdapter extends BaseAdapter {
    private Context mContext;
    private List<HelpVo> mList;

    public HelpAdapter(Context context, List<HelpVo> list) {
        mContext = context;
        // A page without entries arrives as null; an empty list keeps getCount and addList working.
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
    }

    /**
     * Appends a later page in place; the caller refreshes the view. A null page adds nothing.
     */
    public void addList(List<HelpVo> list) {
        if (list != null) {
            // When a list was given, mList is that same list, so addAll also grows the caller's
            // list.
            mList.addAll(list);
        }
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false gives the row its layout params without
            // attaching it; the ListView attaches it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_help_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, because a recycled row still shows the previous
        // question and answer.
        holder.tv_title.setText(mList.get(position).getTitle());
        holder.tv_content.setText(mList.get(position).getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_content;

        public ViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
