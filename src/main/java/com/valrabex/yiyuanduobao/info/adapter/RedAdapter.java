/*
 * Lists red packets, styling each row by its type string as usable, expired or used. A usable
 * row's button sends the home-page tip string through the default EventBus and then closes the
 * hosting screen. setList turns a null list into an empty one, so the adapter can be shown and
 * extended before any data arrives.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.RedVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RedAdapter extends BaseAdapter {

    private Context mContext;
    private List<RedVo> mList;
    /**
     * This exact string object is posted on the EventBus, so subscribers receive it as a String
     * event.
     */
    private String homeTip = "打开首页";

    public RedAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<RedVo> list) {
        // A null list becomes an empty ArrayList. getCount then returns 0 and addList has a list
        // to append to.
        if (list==null) {
            mList = new ArrayList<>();
        }else{
            mList = list;
        }
    }

    /**
     * Appends into the list held by the adapter, which is the caller's own list when one was
     * passed to setList.
     */
    public void addList(List<RedVo> list){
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
        ViewHolder holder;
        // Inflates and binds a holder only for new rows. Recycled rows take their holder from the
        // tag and have every view reset below.
        if (convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.activity_redlist_adapter,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tvUse.setOnClickListener(null);
        // Type "1" is usable: red background and a 使用 button. Type "2" is expired and shows 过期.
        // Any other value is treated as used and shows 已用. The type must be non-null, because
        // equals is called on it.
        if (mList.get(position).getType().equals("1")){
            holder.relRed.setBackgroundResource(R.drawable.redtrue);
            holder.tvUse.setText("使用");
            holder.tvUse.setBackgroundResource(R.drawable.btn_redcolor_select);
            // Only usable rows get a listener; it is cleared above, so a recycled view does not
            // keep an earlier row's listener for expired or used rows.
            holder.tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(homeTip);
                    ((Activity)mContext).finish();
                }
            });

        }else if (mList.get(position).getType().equals("2")){
            holder.relRed.setBackgroundResource(R.drawable.redfalse);
            holder.tvUse.setText("过期");
            holder.tvUse.setBackgroundResource(R.drawable.btn_666_select);
        }else{
            holder.relRed.setBackgroundResource(R.drawable.redfalse);
            holder.tvUse.setText("已用");
            holder.tvUse.setBackgroundResource(R.drawable.btn_666_select);
        }

        holder.red_money.setText(mList.get(position).getMoney());
        holder.tvRedName.setText(mList.get(position).getName());
        // The value line wraps the amount in red HTML. For example, a money of "5" gives 价值: 5e币,
        // with "5e币" shown in red.
        holder.redSize.setText(Html.fromHtml("价值: <font color=\"#ED2323\">"+mList.get(position).getMoney()+"e币</font>"));
        holder.redTime.setText("有效期: "+mList.get(position).getDate());
        holder.redDesc.setText(mList.get(position).getTxt());
        holder.red_money.setText(mList.get(position).getMoney());
         return convertView;
    }

    class ViewHolder{
        @Bind(R.id.relRed)
        RelativeLayout relRed;
        @Bind(R.id.tvRedName) TextView tvRedName;
        @Bind(R.id.red_money) TextView red_money;
        @Bind(R.id.redSize) TextView redSize;
        @Bind(R.id.redTime) TextView redTime;
        @Bind(R.id.redDesc) TextView redDesc;
        @Bind(R.id.tvUse) TextView tvUse;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }


}
