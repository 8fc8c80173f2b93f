/*
 * Lists the items of a payment order in a ListView, one row per item showing its issue number, its
 * name and a red participation count. getView reuses rows through a ViewHolder stored in the row
 * tag and rebuilds both texts in two StringBuilders shared by every row.
 */
package com.valrabex.yiyuanduobao.pay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.listing.vo.ListingItemVo;

import java.util.ArrayList;
import java.util.List;

public class PayItemAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;
    private List<ListingItemVo> mList;
    /**
     * Reused for every row and cleared with setLength(0) before each build, so no text carries
     * over from the previous row.
     */
    private StringBuilder payItemName = new StringBuilder();
    private StringBuilder payItemNum = new StringBuilder();

    public PayItemAdapter(Context context, List<ListingItemVo> result) {
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 and no row is drawn.
        if (result == null) {
            mList = new ArrayList<>();
        } else {
            mList = result;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // for each inflated row.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_payitem_adapter, null);
            holder = new ViewHolder();
            holder.tv_turnNo = (TextView) view.findViewById(R.id.tv_turnNo);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            view.setTag(holder);
        }

        payItemName.setLength(0);
        // For turn number 12 and name "X" this builds "(第12期) X".
        payItemName.append("(第");
        payItemName.append(mList.get(i).getTurn_no());//期号
        payItemName.append("期) ");
        payItemName.append(mList.get(i).getName());
        holder.tv_turnNo.setText(payItemName);

        payItemNum.setLength(0);
        // The count is wrapped in a font tag so that Html.fromHtml colours only the number, e.g.
        // "<font color=...>3</font>人次" shows a red 3 followed by 人次.
        payItemNum.append("<font color=\"#F25453\">");
        payItemNum.append(mList.get(i).getNum());
        payItemNum.append("</font>");
        payItemNum.append("人次");
        holder.tv_money.setText(Html.fromHtml(payItemNum.toString()));
        return view;
    }

    class ViewHolder {
        TextView tv_turnNo;//期号
        TextView tv_money;//金钱

    }
}
