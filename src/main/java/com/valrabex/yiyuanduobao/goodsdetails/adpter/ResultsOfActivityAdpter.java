/*
 * Binds a list of ResultsOfVo records into rows of the results_if_activity layout for
 * ResultsOfActivity, keeping each row's views in a HolderVie stored as the row tag so a recycled
 * row skips the findViewById calls. Each row shows the goods name, turn number and count, and
 * hands at most eight draw numbers to a ToViewResultsAdpter that fills the nested CustomGridView.
 * Tapping the name opens GoodsDetilsActivity for that product and turn. When a record has more
 * than eight numbers, gengduo becomes visible and opens BabyNumberActivity with the full array.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.BabyNumberActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ResultsOfActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ResultsOfVo;
import com.valrabex.yiyuanduobao.widget.CustomGridView;

import java.util.List;

public class ResultsOfActivityAdpter extends BaseAdapter {

	private ImageView HeadquartesGridview;
	private List<ResultsOfVo> mlist;
	/**
	 * Typed as ResultsOfActivity rather than a plain Context; it serves both as the inflater
	 * context and as the caller of startActivity.
	 */
	private ResultsOfActivity context;

	/**
	 * The list is stored by reference, not copied, so changes the caller makes to it show up once
	 * the adapter is notified.
	 */
	public ResultsOfActivityAdpter(ResultsOfActivity context, List<ResultsOfVo> mlist) {
		this.context = context;
		this.mlist = mlist;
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
		// The id is just the index, so it does not follow a record when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderVie vh;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			vh = new HolderVie();
			convertView = inflater.inflate(R.layout.results_if_activity, null);
			vh.results_goods_name = (TextView) convertView.findViewById(R.id.results_goods_name);
			vh.results_goods_turn_no = (TextView) convertView.findViewById(R.id.results_goods_turn_no);
			vh.results_goods_renci = (TextView) convertView.findViewById(R.id.results_goods_renci);
			vh.results_indiana_number = (TextView) convertView.findViewById(R.id.results_indiana_number);
			vh.gengduo = (TextView) convertView.findViewById(R.id.gengduo);
			vh.numbert_listview = (CustomGridView) convertView.findViewById(R.id.numbert_listview);
			// The holder is stored as the tag so the else branch can recover the same view
			// references when the row is recycled.
			convertView.setTag(vh);
		} else {
			vh = (HolderVie) convertView.getTag();
		}
		vh.results_goods_name.setText(mlist.get(position).getGoods_name());
		vh.results_goods_turn_no.setText("商品期号：" + mlist.get(position).getTurn_no());
		vh.results_goods_renci.setText(
				Html.fromHtml("<font color=\"#F65B44\">" + mlist.get(position).getCount() + "</font>人次"));
		// only the first 8 numbers are shown here; the rest via the "more" button
		ToViewResultsAdpter toViewResultsAdpter;
		// Arrays of up to eight numbers are passed whole; longer ones are cut to their first
		// eight, so with 12 numbers indices 0 to 7 are shown and the remaining 4 are only
		// reachable through BabyNumberActivity.
		if (mlist.get(position).getDraw_numgers().length <= 8) {
			toViewResultsAdpter = new ToViewResultsAdpter(context, mlist.get(position).getDraw_numgers());
		} else {
			String[] draw_numgers = new String[8];
			for (int i = 0; i < 8; i++) {
				draw_numgers[i] = mlist.get(position).getDraw_numgers()[i];
			}
			toViewResultsAdpter = new ToViewResultsAdpter(context, draw_numgers);
		}
		// A new inner adapter is set on every bind, so a recycled row never keeps the previous
		// record's numbers.
		vh.numbert_listview.setAdapter(toViewResultsAdpter);
		// Listeners are set again on every bind so that the captured position matches the record
		// now in this row; mlist is read at click time, not at bind time.
		vh.results_goods_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, GoodsDetilsActivity.class);
				intent.putExtra("product_id", mlist.get(position).getProduct_id());
				intent.putExtra("turn_no", mlist.get(position).getTurn_no());
				context.startActivity(intent);
			}
		});
		// Uses the same threshold of eight as the truncation above, so gengduo appears exactly
		// when numbers were left out.
		if (mlist.get(position).getDraw_numgers().length <= 8) {
			vh.gengduo.setVisibility(View.GONE);
		} else {
			vh.gengduo.setVisibility(View.VISIBLE);
		}
		vh.gengduo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,BabyNumberActivity.class);
				// The count is passed as a String extra, not as an int.
				intent.putExtra("count", String.valueOf(mlist.get(position).getCount()));
				intent.putExtra("goods_name", mlist.get(position).getGoods_name());
				intent.putExtra("turn_no", mlist.get(position).getTurn_no());
				// The untruncated array is passed here, unlike the grid above.
				intent.putExtra("draw_numbers", mlist.get(position).getDraw_numgers());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Cached child views of one row; reused through the view tag.
	 */
	class HolderVie {
		public TextView results_goods_name;
		public TextView results_goods_turn_no;
		public TextView results_goods_renci;
		public TextView results_indiana_number;
		private CustomGridView numbert_listview;
		public TextView gengduo;
	}
}
