/*
 * Turns a list of addresses into rows for AddressManagementActivity and sends row clicks back to
 * it. Each row shows name, mobile and region, a default marker and an edit button, and two flags
 * set by the caller decide which of these are shown and clickable. Choosing a row or its marker
 * calls context.setDefault with the address id and stores the position in defolt. Later redraws
 * then mark that row instead of following the items' is_default values. The edit button opens
 * InsertAddressActivity for a result, with the chosen address attached.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AddressManagementActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.InsertAddressActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.AddressManagementVo;

import java.io.Serializable;
import java.util.List;

public class AddressManagementAdpter extends BaseAdapter {
    private List<AddressManagementVo> mlist;
    private AddressManagementActivity context;
    /**
     * Position the user has picked since the list was last set, or -1 when nothing is picked, in
     * which case rows follow each item's is_default.
     */
    private int defolt = -1;
    /**
     * When true, every row shows the selection icon and the whole row selects that address.
     */
    private boolean isdefout;

    public AddressManagementAdpter(AddressManagementActivity context, List<AddressManagementVo> mlist, boolean isdefout) {
        this.context = context;
        this.mlist = mlist;
        this.isdefout = isdefout;
        defolt=-1;
    }

    /**
     * Resets the pick because positions from the old list may point at other items. Nothing is
     * redrawn here; the caller must call notifyDataSetChanged.
     */
    public void setList(List<AddressManagementVo> mlist) {
        this.mlist=mlist;
        defolt=-1;
    }
    /**
     * Edit mode flag: shows the edit button and drops the row click. It starts as false.
     */
    private boolean isUpdataDefount;

    public void setDefote(boolean is,boolean isupdata) {
        isdefout = is;
        isUpdataDefount = isupdata;
    }

    @Override
    public int getCount() {
        // mlist must not be null, or this throws a NullPointerException.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderVie vh = null;
        LayoutInflater from = LayoutInflater.from(context);
        // Recycled rows reuse their HolderVie tag, so every state set below must be set on both
        // paths or a stale value carries over.
        if (convertView == null) {
            vh = new HolderVie();
            convertView = from.inflate(R.layout.address_nanagement_adpter, null);

            vh.rl_nanagement = (RelativeLayout) convertView.findViewById(R.id.rl_nanagement);
            vh.address_defut = (ImageView) convertView.findViewById(R.id.address_defut);
            vh.address_namegment_username = (TextView) convertView.findViewById(R.id.address_namegment_username);
            vh.address_namegment_iphone = (TextView) convertView.findViewById(R.id.address_namegment_iphone);
            vh.address_namegment_defuate = (TextView) convertView.findViewById(R.id.address_namegment_defuate);
            vh.address_namegment_update = (TextView) convertView.findViewById(R.id.address_namegment_update);
            vh.address_namegment_sheng_shi_qu = (TextView) convertView.findViewById(R.id.address_namegment_sheng_shi_qu);
            convertView.setTag(vh);

        } else {
            vh = (HolderVie) convertView.getTag();

        }
        vh.address_namegment_username.setText(mlist.get(position).getName());
        vh.address_namegment_iphone.setText(mlist.get(position).getMobile());
        // For example, after tapping row 2, defolt is 2 and only row 2 gets icon_choice_on,
        // whatever is_default says. In this branch only the icon is updated.
        if(defolt==-1){
            if (mlist.get(position).is_default()) {
                vh.address_namegment_defuate.setVisibility(View.VISIBLE);
                vh.address_namegment_defuate.setText("默认");
                vh.address_defut.setImageResource(R.drawable.icon_choice_on);
            }else {
                vh.address_namegment_defuate.setVisibility(View.INVISIBLE);
                vh.address_defut.setImageResource(R.drawable.icon_choice_off);
            }
        }else {
            if(defolt==position){
                vh.address_defut.setImageResource(R.drawable.icon_choice_on);
            }else {
                vh.address_defut.setImageResource(R.drawable.icon_choice_off);
            }
        }
        // Outside edit mode the row itself is clickable and the label and edit button are hidden.
        // In edit mode the row listener is cleared.
        if (!isUpdataDefount) {
            vh.rl_nanagement.setOnClickListener(new onclic(position));
            vh.address_namegment_defuate.setVisibility(View.INVISIBLE);
            vh.address_namegment_update.setVisibility(View.GONE);
        } else {
            vh.rl_nanagement.setOnClickListener(null);
            vh.address_namegment_update.setVisibility(View.VISIBLE);
        }

        vh.address_namegment_sheng_shi_qu.setText(mlist.get(position).getRegion_name());
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            vh.address_namegment_update.setBackgroundResource(R.drawable.btn_background);
        } else {
            vh.address_namegment_update.setBackgroundResource(R.drawable.btn_redcolor_select);
        }
        // Every row's edit button and icon get a listener; onclic tells them apart by view id.
        vh.address_namegment_update.setOnClickListener(new onclic(position));
        vh.address_defut.setOnClickListener(new onclic(position));
        // This runs last, so in selection mode the row listener is restored even when edit mode
        // cleared it, and the default label is hidden in either mode.
        if (isdefout) {
            vh.address_defut.setVisibility(View.VISIBLE);
            vh.rl_nanagement.setOnClickListener(new onclic(position));
            vh.address_namegment_defuate.setVisibility(View.INVISIBLE);
        }else {
            vh.address_defut.setVisibility(View.GONE);
        }
        return convertView;
    }

    class HolderVie {
        RelativeLayout rl_nanagement;
        ImageView address_defut;
        TextView address_namegment_username;
        TextView address_namegment_iphone;
        TextView address_namegment_sheng_shi_qu;
        TextView address_namegment_defuate;
        TextView address_namegment_update;
    }

    /**
     * Captures the row position at bind time. A new instance is made on each getView, so a
     * recycled view always refers to its current row.
     */
    class onclic implements View.OnClickListener {

        private int position;

        public onclic(int position) {
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A row click and an icon click do the same thing: tell the activity the new
                // default id, then redraw so that only this position shows as checked.
                case R.id.rl_nanagement:
                    context.setDefault(mlist.get(position).getId());
                    defolt=position;
                    notifyDataSetChanged();
                    break;
                case R.id.address_defut:
                    context.setDefault(mlist.get(position).getId());
                    defolt=position;
                    notifyDataSetChanged();
                    break;
                case R.id.address_namegment_update:
                    Intent intnet = new Intent(context, InsertAddressActivity.class);
                    // The item is cast to Serializable, so AddressManagementVo must implement it
                    // or this throws ClassCastException.
                    intnet.putExtra("addressnmnagementvo",(Serializable) mlist.get(position));
                    // Request code 1; Android returns the result to AddressManagementActivity's
                    // onActivityResult.
                    context.startActivityForResult(intnet,1);
                    break;
            }
        }
    }
}
