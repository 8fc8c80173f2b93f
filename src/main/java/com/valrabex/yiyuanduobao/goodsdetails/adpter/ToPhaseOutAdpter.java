/*
 * Lists earlier finished turns of one product, one row each: the winner avatar loaded with Glide,
 * the turn and finish time, nickname and area, mobile, lucky number and participation count, all
 * built as HTML snippets. The adapter keeps its own ArrayList. setList appends to it, vleart
 * empties it, and setList2 replaces it with the caller's list, after which the other two calls
 * change that caller's list. None of the three calls notifyDataSetChanged, so the caller must do
 * it to refresh the view. Clicks go through onclic, which branches on the view id to open a user
 * page or the goods details for that turn.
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
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ToPhaseOutVo;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ToPhaseOutAdpter extends BaseAdapter {
	/**
	 * Created up front so the constructor can addAll into it; copying the elements means later
	 * changes to the constructor argument do not reach this list.
	 */
	private List<ToPhaseOutVo> mlist = new ArrayList<>();
	private Context context;
	/**
	 * Shared by every row; only the turn number differs per row when opening details.
	 */
	private String product_id;

	public ToPhaseOutAdpter(Context context, List<ToPhaseOutVo> mlist, String product_id) {
		this.context = context;
		this.mlist.addAll(mlist);
		this.product_id = product_id;
	}

	/**
	 * Appends without checking for duplicates, so passing the same page twice shows its rows
	 * twice.
	 */
	public void setList(List<ToPhaseOutVo> mlists) {
		this.mlist.addAll(mlists);
	}

	public void setList2(List<ToPhaseOutVo> mlists) {
		// Replaces the list with the caller's object rather than copying it.
		this.mlist = mlists;
	}

	public void vleart() {
		this.mlist.clear();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderVie vh;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			vh = new HolderVie();
			convertView = inflater.inflate(R.layout.tophase_outactivity_adpter, null);
			vh.rl_tophase = (RelativeLayout) convertView.findViewById(R.id.rl_tophase);
			vh.tophase_out_time = (TextView) convertView.findViewById(R.id.tophase_out_time);
			vh.mround_image = (RoundImageView) convertView.findViewById(R.id.mround_image);
			vh.winners = (TextView) convertView.findViewById(R.id.winners);
			vh.user_id = (TextView) convertView.findViewById(R.id.user_id);
			vh.lucky_number = (TextView) convertView.findViewById(R.id.lucky_number);
			vh.participation_number = (TextView) convertView.findViewById(R.id.participation_number);
			convertView.setTag(vh);
		} else {
			vh = (HolderVie) convertView.getTag();
		}
		// DiskCacheStrategy.SOURCE keeps the downloaded source data in the disk cache, and
		// asBitmap decodes it as a still bitmap for the round view.
		Glide.with(context).load(mlist.get(position).getSmall()).asBitmap()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(vh.mround_image);
		StringBuffer stringBufferTime = new StringBuffer();
		// finish_time is treated as seconds: appending "000" as text multiplies it by 1000 before
		// parseLong, so 1500000000 becomes 1500000000000 ms. A value that is not all digits makes
		// parseLong throw from inside getView.
		vh.tophase_out_time.setText(Html.fromHtml(stringBufferTime.append("<font>第").append(mlist.get(position).getTurn_no())
				.append("期&nbsp;&nbsp;").append("揭晓时间：").append(getTime2(Long.parseLong(mlist.get(position).getFinish_time() + "000"))).append("</font>")
				.toString()));
		StringBuffer stringBuffer = new StringBuffer();
		// The nickname is drawn in one colour, and the area follows in grey inside full-width
		// parentheses.
		vh.winners.setText(
				Html.fromHtml(stringBuffer.append("<font color=\"#42D0E8\">").append(mlist.get(position).getNickname()).append("</font>")
						.append("<font color=\"#BFBFBF\">" + "（" + mlist.get(position).getArea() + "）<font>").toString()));
		StringBuffer user_idSB = new StringBuffer();
		// The mobile field is what is displayed as the user ID.
		vh.user_id.setText(Html.fromHtml(user_idSB.append("用户ID：<font color=\"#000000\">").append(mlist.get(position).getMobile()).append("</font>").append("（唯一不变表示）")
				.toString()));
		StringBuffer lucky_numberSB = new StringBuffer();
		vh.lucky_number.setText(Html.fromHtml(
				lucky_numberSB.append("幸运号码：<font color=\"#F27964\">").append(mlist.get(position).getLucky_number()).append("</font>").append("").toString()));
		StringBuffer participation_numberSB = new StringBuffer();
		vh.participation_number.setText(Html.fromHtml(
				participation_numberSB.append("本期参与：") .append("<font color=\"#F27964\">").append(mlist.get(position).getCount()).append("</font>").append("人次").toString()));

		// A fresh onclic is made for each of the three views on every bind, so each captures the
		// row's current position; one class serves all three by switching on the clicked view id.
		vh.winners.setOnClickListener(new onclic(position));
		vh.rl_tophase.setOnClickListener(new onclic(position));
		vh.mround_image.setOnClickListener(new onclic(position));
		return convertView;
	}

	class HolderVie {
		RelativeLayout rl_tophase;
		public TextView tophase_out_time, winners, user_id, lucky_number, participation_number;
		public RoundImageView mround_image;
	}

	/**
	 * Formats an epoch value in milliseconds with the device's default time zone and locale; a new
	 * SimpleDateFormat is built on every call, so no formatter is shared.
	 */
	public String getTime2(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String times = sdf.format(time);
		return times;
	}

	class onclic implements View.OnClickListener {
		/**
		 * The row index captured at bind time; the record itself is looked up in mlist only when
		 * the click happens.
		 */
		private int posin;

		public onclic(int posin) {
			this.posin = posin;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.winners:
				Intent intent = new Intent(context, UserPersonalCenter.class);
				// Avatar and nickname clicks both send the member id as a String under the
				// "user_id" key.
				intent.putExtra("user_id", String.valueOf(mlist.get(posin).getMemver_id()));
				context.startActivity(intent);
				break;
			case R.id.rl_tophase:
				// The event is posted before the details activity is started.
				EventBus.getDefault().post(new FirstEvent(100));
				Intent intent2 = new Intent(context, GoodsDetilsActivity.class);
				intent2.putExtra("product_id", product_id);
				intent2.putExtra("turn_no", mlist.get(posin).getTurn_no());
				context.startActivity(intent2);
				break;
			case R.id.mround_image:
				Intent intent3 = new Intent(context, UserPersonalCenter.class);
				intent3.putExtra("user_id", String.valueOf(mlist.get(posin).getMemver_id()));
				context.startActivity(intent3);
				break;
			}
		}
	}
}
