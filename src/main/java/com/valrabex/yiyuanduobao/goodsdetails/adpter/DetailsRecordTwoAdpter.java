/*
 * Shows GoodVo.Records in a list grouped by date: a kaishi_time header appears on the first row
 * and on each row whose getTime differs from the row before. Each row displays an avatar, name,
 * area and IP, a coloured count and the create time. Tapping the row's details_rl opens
 * UserPersonalCenter with that record's user id. The adapter keeps its own list: setList appends a
 * page, setLists replaces everything, and neither refreshes the view, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailsRecordTwoAdpter extends BaseAdapter {
    /**
     * Owned list, filled with addAll, so later changes to a list the caller passed in do not reach
     * the adapter.
     */
    private List<GoodVo.Records> mlist = new ArrayList<GoodVo.Records>();
    private Context context;


    public DetailsRecordTwoAdpter(Context c, List<GoodVo.Records> mLists) {

        context = c;
        mlist.addAll(mLists);

    }

    /**
     * Appends rather than replaces; for example, 20 loaded records plus a next page of 20 gives a
     * count of 40.
     */
    public void setList(List<GoodVo.Records> mLists) {

        mlist.addAll(mLists);

    }

    /**
     * Clearing first makes this a full reset, for example when the first page is fetched again.
     */
    public void setLists(List<GoodVo.Records> mLists) {
        mlist.clear();
        mlist.addAll(mLists);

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

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderVie holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new HolderVie();
            convertView = inflater.inflate(R.layout.details_record_two_adpter, null);
            holder.details_rl = (RelativeLayout) convertView.findViewById(R.id.details_rl);
            holder.mround_image = (RoundImageView) convertView.findViewById(R.id.mround_image);
            holder.xian4 = (TextView) convertView.findViewById(R.id.xian4);
            holder.xian5 = (TextView) convertView.findViewById(R.id.xian5);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.address_time = (TextView) convertView.findViewById(R.id.address_time);
            holder.person_renchi = (TextView) convertView.findViewById(R.id.person_renchi);
            holder.person_time = (TextView) convertView.findViewById(R.id.person_time);
            holder.kaishi_time = (TextView) convertView.findViewById(R.id.kaishi_time);
            convertView.setTag(holder);
        } else {
            holder = (HolderVie) convertView.getTag();
        }

        // The header text is set on every bind; whether it is shown is decided below.
        holder.kaishi_time.setText(mlist.get(position).getTime());
        // show the date header only where the date changes from the previous record
        if (position > 0) {
            // Because records are compared with their neighbour, times "A", "A", "B" at positions
            // 0 to 2 show the header on rows 0 and 2 and hide it on row 1.
            if (!mlist.get(position).getTime().equals(mlist.get(position - 1).getTime())) {
                holder.kaishi_time.setVisibility(View.VISIBLE);
            } else {
                holder.kaishi_time.setVisibility(View.GONE);
            }
        }
        // The first row has no previous record to compare with, so its header is always shown.
        if (position == 0) {
            holder.kaishi_time.setVisibility(View.VISIBLE);
            holder.xian5.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(mlist.get(position).getSmall()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.mround_image);

        holder.name.setText(mlist.get(position).getUser_name());
        String Ip = "(" + mlist.get(position).getArea() + ") " + "IP:" + mlist.get(position).getIp();
        holder.address_time.setText(Ip);
        String mRenChi = "参与了<font color=\"#F65F4A\">" + mlist.get(position).getCount() + "</font>人次";
        holder.person_renchi.setText(Html.fromHtml(mRenChi));
        holder.person_time.setText(mlist.get(position).getCreate_time());

        // A new listener is made on each bind, capturing this bind's position, so a recycled row
        // opens the user it currently displays rather than an earlier one.
        holder.details_rl.setOnClickListener(new onclic(position));
        return convertView;
    }


    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone; for example, 0
     * gives "1970-01-01" in a UTC zone. A new formatter is made on each call.
     */
    public String getTime2(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String d = sdf.format(time);
        return d;
    }

    class onclic implements View.OnClickListener {
        private int postion;

        public onclic(int position) {
            postion = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.details_rl:
                    intent = new Intent(context, UserPersonalCenter.class);
                    // The id is turned into a String, so the receiving activity must read the
                    // "user_id" extra as a string.
                    intent.putExtra("user_id", String.valueOf(mlist.get(postion).getUser_id()));
                    break;

            }
            context.startActivity(intent);
        }
    }

    class HolderVie {
        public TextView xian4, xian5, kaishi_time;

        public TextView name, address_time, person_renchi, person_time;

        private RoundImageView mround_image;
        RelativeLayout details_rl;
    }
}
