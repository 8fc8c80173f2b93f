/*
 * Renders a fixed array of strings as tappable text tiles in which at most one is highlighted.
 * Tapping a tile stores its index in postions and calls notifyDataSetChanged, so every visible
 * tile is bound again. Each bind first resets the grey border and text colour, because a recycled
 * view may still carry the red style. Only the tile at postions is then painted red. When the type
 * is 1, the last tile gets text size 12.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;

public class TopVpAdpter extends BaseAdapter {
	private String[] mlist;
	private Context context;
	private int mType;
	/**
	 * -1 means no tile is selected, and the adapter starts that way.
	 */
	private int postions = -1;
	public TopVpAdpter(Context context, String[] mlist,int type) {
		this.context = context;
		this.mlist = mlist;
		this.mType = type;
	}
	@Override
	public int getCount() {
		return mlist.length;
	}
	@Override
	public Object getItem(int position) {
		return mlist[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderVie vh;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			vh = new HolderVie();
			convertView = inflater.inflate(R.layout.top_up_text, null);
			vh.top_adpter_text = (TextView) convertView.findViewById(R.id.top_adpter_text);
			convertView.setTag(vh);
		} else {
			vh = (HolderVie) convertView.getTag();
		}
		
		// The default style is applied before the selection check, so a recycled view that was red
		// turns grey again unless it is still the selected tile.
		vh.top_adpter_text.setBackgroundResource(R.drawable.border_topup);
		vh.top_adpter_text.setTextColor(context.getResources().getColor(R.color.text_hui));
		vh.top_adpter_text.setText(mlist[position]);
		if (mType == 1) {
			if(position==mlist.length-1){
				// With a single-argument setTextSize the value is in sp.
				vh.top_adpter_text.setTextSize(12);
			}
		}
		// For example, tapping the third tile sets postions to 2; after the rebind only position 2
		// gets border_topup_red and red666.
		if (postions!=-1) {
			if(position==postions){
				vh.top_adpter_text.setBackgroundResource(R.drawable.border_topup_red);
				vh.top_adpter_text.setTextColor(context.getResources().getColor(R.color.red666));
			}
		}
		vh.top_adpter_text.setOnClickListener(new Onclic(position));
		return convertView;
	}
	
	class HolderVie {
		public TextView top_adpter_text;
	}
	class Onclic implements View.OnClickListener{
		private int postion;
		public Onclic(int position) {
			this.postion = position;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.top_adpter_text:
				// Only the index is stored; the text is not passed to any listener outside this
				// adapter.
				postions = postion;
				notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}
}
