/*
 * Lists invited friends, each row showing the friend's nickname or, if it is empty, the mobile
 * value from getMobileShow, along with the relation's time. Row views are inflated once and their
 * TextViews cached in a HolderVie stored as the tag. setList swaps in a new list reference without
 * refreshing, so the caller must call notifyDataSetChanged afterwards for the rows to change.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.InviteFriendsVo;

import java.util.List;

public class InviteFriendsAdpter extends BaseAdapter {

    private List<InviteFriendsVo.Relation> mlist;
    private Context context;
    private int mType;
    private int postions = -1;

    public InviteFriendsAdpter(Context c, List<InviteFriendsVo.Relation> relationList) {
        context = c;
        mlist = relationList;

    }

    public void setList(List<InviteFriendsVo.Relation> relationList) {
        // Replaces the reference with no copy; a later getCount reads the new list, which must be
        // non-null.
        mlist = relationList;
    }

    @Override
    public int getCount() {
        // Reads the current list on every call, so it reflects whatever setList last assigned.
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
            convertView = inflater.inflate(R.layout.invite_friends_adpter, null);

            holder.invite_adpter_moble = (TextView) convertView.findViewById(R.id.invite_adpter_moble);
            holder.invite_adpter_time = (TextView) convertView.findViewById(R.id.invite_adpter_time);
            convertView.setTag(holder);
        } else {
            // Any recycled view was built in the branch above, so its tag is a HolderVie.
            holder = (HolderVie) convertView.getTag();
        }

        // TextUtils.isEmpty is true for both null and "", so a friend with a nickname of "" shows
        // the mobile text instead.
        if (!TextUtils.isEmpty(mlist.get(position).getNickname())) {
            holder.invite_adpter_moble.setText(mlist.get(position).getNickname());
        } else {
            holder.invite_adpter_moble.setText(mlist.get(position).getMobileShow());
        }
        // The time is set on every bind, so recycled rows drop the previous friend's value.
        holder.invite_adpter_time.setText(mlist.get(position).getTime());
        return convertView;
    }

    class Onclic implements View.OnClickListener {
        private int postion;

        public Onclic(int position) {
            postion = position;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }

        }
    }

    class HolderVie {
        public TextView invite_adpter_moble, invite_adpter_time;

    }
}
