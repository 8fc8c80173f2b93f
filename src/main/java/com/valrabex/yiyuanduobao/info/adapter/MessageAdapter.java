/*
 * Backs the message list: each row shows a title, a time, and an unread label for messages not yet
 * read. setList replaces the list, addList appends the next page to the same list, and getList
 * exposes it. None of the three notifies, so the caller calls notifyDataSetChanged.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.MessageVo;

import java.util.ArrayList;
import java.util.List;

//站内信列表适配器
public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<MessageVo> mList;

    public MessageAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<MessageVo> list) {
        // A null list becomes an empty one, so getCount and a later addList still work.
        if (list==null) {
            mList = new ArrayList<>();
        }else{
            mList = list;
        }
    }

    public void addList(List<MessageVo> list){
        // Appends into the list held by the adapter. That may be the very list passed to setList,
        // so it grows too. setList must come first, and a null argument throws from addAll.
        this.mList.addAll(list);
    }

    public List<MessageVo> getList() {
        // Returns the live list rather than a copy, so changes made through it show up in the
        // adapter after a notify.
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
        // Every row reports id 0, so a caller finds a message by its position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.adapter_message,null);
            holder.msgTitle= (TextView) convertView.findViewById(R.id.msgTitle);
            holder.msgTime= (TextView) convertView.findViewById(R.id.msgTime);
            holder.msgRead= (TextView) convertView.findViewById(R.id.msgRead);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // All three views are set on every call, because a recycled row still shows the title,
        // time and label of the message it last held.
        holder.msgTitle.setText(mList.get(position).getTitle());
        holder.msgTime.setText(mList.get(position).getCreate_time());
        //未读的消息显示"未读"
        holder.msgRead.setVisibility(mList.get(position).isRead() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder{
        TextView msgTitle;
        TextView msgTime;
        TextView msgRead;
    }
}
