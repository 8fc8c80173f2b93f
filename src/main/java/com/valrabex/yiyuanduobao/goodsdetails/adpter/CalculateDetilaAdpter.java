/*
 * Binds a list of CalulateVo records to list rows, each row showing the record's date_time,
 * stringtext and user_name in three TextViews. A row view is inflated only when the list passes no
 * convertView; its TextViews are found once and stored in a HolderVie attached as the view's tag,
 * so recycled rows skip the findViewById lookups.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.CalulateVo;

import java.util.List;

public class CalculateDetilaAdpter extends BaseAdapter {
    /**
     * Held by reference, not copied, so a caller's later edits to this list show up after
     * notifyDataSetChanged; it must be non-null, since getCount calls size() on it.
     */
    private List<CalulateVo> mlist;
    private Context context;
    private ImageView HeadquartesGridview;

    public CalculateDetilaAdpter(Context c, List<CalulateVo> mLists) {

        context = c;
        mlist = mLists;

    }

    @Override
    public int getCount() {

        return mlist.size();
    }

    @Override
    public Object getItem(int position) {

        return mlist.get(position);
    }


    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids are not stable once items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderVie holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new HolderVie();
            convertView = inflater.inflate(R.layout.calculate_detil_adpter, null);
            holder.calculate_time = (TextView) convertView.findViewById(R.id.calculate_time);
            holder.calculate_iphone = (TextView) convertView.findViewById(R.id.calculate_iphone);
            holder.calculate_username = (TextView) convertView.findViewById(R.id.calculate_username);
            convertView.setTag(holder);
        } else {
            // Every recycled view this adapter receives was built in the branch above, so its tag
            // is always a HolderVie.
            holder = (HolderVie) convertView.getTag();
        }

        // All three fields are rewritten on every bind, so a recycled row never keeps text from
        // its previous record.
        holder.calculate_time.setText(mlist.get(position).getDate_time());
        holder.calculate_iphone.setText(mlist.get(position).getStringtext());
        holder.calculate_username.setText(mlist.get(position).getUser_name());
        return convertView;
    }

    class HolderVie {
        public TextView calculate_time, calculate_iphone, calculate_username;

    }
}
