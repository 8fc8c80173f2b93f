/*
 * Lists banks by name for a picker, one row per AgentBankVo, reusing recycled rows through a
 * holder kept as the tag. mList starts null, so setList must be called before the adapter is
 * attached, because getCount reads it with no null check.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.AgentBankVo;

import java.util.ArrayList;
import java.util.List;

//选择银行的列表适配器
public class BankListAdapter extends BaseAdapter {

    private Context mContext;
    private List<AgentBankVo> mList;

    public BankListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<AgentBankVo> list) {
        // A null list becomes an empty one, so getCount returns 0. Nothing is notified here, so a
        // caller changing the list of an attached adapter must call notifyDataSetChanged itself.
        if (list==null) {
            mList = new ArrayList<>();
        }else{
            // The list is kept by reference, so later changes to the caller's list show up here
            // after a notify.
            mList = list;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.adapter_banklist,null);
            holder.tvBankName= (TextView) convertView.findViewById(R.id.tvBankName);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Only the bank name is shown. The code of the AgentBankVo is left for the caller, which
        // gets the whole object through getItem.
        holder.tvBankName.setText(mList.get(position).getName());
        return convertView;
    }

    class ViewHolder{
        TextView tvBankName;
    }
}
