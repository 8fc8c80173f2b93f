/*
 * Shows withdrawal records as three text lines each: points with the cash amount, the time, and
 * the status. It borrows the top-up list row layout and restyles it. setList turns null into an
 * empty list, so getCount and addList work before any data has been set.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.WithdrawalVo;

import java.util.ArrayList;
import java.util.List;

//提现记录适配器
public class WithdrawalAdapter extends BaseAdapter {

    private Context mContext;
    private List<WithdrawalVo> mList;

    public WithdrawalAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<WithdrawalVo> list) {
        // Null becomes an empty ArrayList, so the adapter never holds a null list after this call.
        if (list==null) {
            mList = new ArrayList<>();
        }else{
            mList = list;
        }
    }

    public void addList(List<WithdrawalVo> list){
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The views are found by id without a binder, and each one is cast to TextView.
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.activity_topuplist_adapter,null);
            holder.topName= (TextView) convertView.findViewById(R.id.topName);
            holder.topTime= (TextView) convertView.findViewById(R.id.topTime);
            holder.topMoney= (TextView) convertView.findViewById(R.id.topMoney);
            // Colour and size are the same for every row, so they are set once when the row is
            // inflated. Recycled rows keep this styling. The 16 passed to setTextSize is in sp.
            holder.topName.setTextColor(mContext.getResources().getColor(R.color.red666));
            holder.topMoney.setTextColor(mContext.getResources().getColor(R.color.drawcode));
            holder.topMoney.setTextSize(16);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Joins points and amount into one line. For example, a point of 100 and an amount of 1
        // give "100积分 (1元)".
        holder.topName.setText(mList.get(position).getPoint()+"积分 ("+mList.get(position).getAmount()+"元)");
        holder.topTime.setText(mList.get(position).getTime());
        holder.topMoney.setText(mList.get(position).getStatus());
        return convertView;
    }

    /**
     * Holds the three text views so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder{
        TextView topName;
        TextView topTime;
        TextView topMoney;
    }
}
