/*
 * Backs the recharge record list: each row shows the handler, the handling time and the amount
 * followed by 元. setList replaces the rows and addList appends the next page. Neither notifies, so
 * the caller calls notifyDataSetChanged.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.TopUpVo;

import java.util.ArrayList;
import java.util.List;

//充值记录适配器
public class TopUpAdapter extends BaseAdapter {

    private Context mContext;
    private List<TopUpVo> mList;

    public TopUpAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<TopUpVo> list) {
        // A null list becomes an empty one, so getCount returns 0 and addList has a list to append
        // to.
        if (list==null) {
            mList = new ArrayList<>();
        }else{
            mList = list;
        }
    }

    public void addList(List<TopUpVo> list){
        // Appends into the held list, which may be the caller's own list. setList must run first,
        // since mList starts null.
        this.mList.addAll(list);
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
        // Every row reports id 0, so ids cannot tell records apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.activity_topuplist_adapter,null);
            holder.topName= (TextView) convertView.findViewById(R.id.topName);
            holder.topTime= (TextView) convertView.findViewById(R.id.topTime);
            holder.topMoney= (TextView) convertView.findViewById(R.id.topMoney);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Every view is rebound on each call, because a recycled row still shows the last record's
        // values.
        holder.topName.setText(mList.get(position).getHandler());
        holder.topTime.setText(mList.get(position).getHandlertime());
        // The amount is joined with 元 by string concatenation, so an amount of 50 shows as 50元.
        holder.topMoney.setText(mList.get(position).getMoney()+"元");
        return convertView;
    }

    class ViewHolder{
        TextView topName;
        TextView topTime;
        TextView topMoney;
    }
}
