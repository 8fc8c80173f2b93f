package com.valrabex.yiyuanduobao.info.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.ScoreResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.text.ParseException;
import java.util.List;

/**
 * Lists score records. Each row shows a name, a type label, an order amount, a signed point value,
 * an optional extra note, and a date and time split from the record's timestamp. Two point views
 * alternate: tvScoreTwo is shown beside the extra note when there is one, and tvScore is shown
 * alone otherwise. A tap on the name passes the row position to the IScoreOnClick listener set
 * through setiScoreOnClick.
 */
public class ScoreAdapter extends BaseAdapter {

    private IScoreOnClick iScoreOnClick;
    private List<ScoreResultVo.ListEntity> mList;
    private Context mContext;
    public ScoreAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list. Passing null is allowed, since getCount treats it as empty, but
     * addList needs a non-null list.
     */
    public void setList(List<ScoreResultVo.ListEntity> list) {
        this.mList = list;
    }

    public void addList(List<ScoreResultVo.ListEntity> list){
        this.mList.addAll(list);
    }

    public List<ScoreResultVo.ListEntity> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A missing list counts as zero rows, so the adapter can be attached before data arrives.
        return mList!=null?mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.adapter_score,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        holder.tvMobile.setText(mList.get(position).getShowName());
        holder.tvInfo.setText(mList.get(position).getTypeStr());
        holder.tvMoney.setText(mList.get(position).getOrderAmount());
        // The point must be an integer string, or parseInt throws. Positive values get a plus
        // sign, so "5" shows as +5, while "0" and "-3" are shown unchanged.
        if (Integer.parseInt(mList.get(position).getPoint())>0){
            holder.tvScoreTwo.setText("+"+mList.get(position).getPoint());
            holder.tvScore.setText("+"+mList.get(position).getPoint());
        }else{
            holder.tvScoreTwo.setText(mList.get(position).getPoint());
            holder.tvScore.setText(mList.get(position).getPoint());
        }
        // With extra text both the info and tvScoreTwo are shown; otherwise only tvScore.
        // tvScoreInfo is cleared when the extra text is empty, so a recycled view shows no old text.
        if (!TextUtils.isEmpty(mList.get(position).getEwStr())) {
            holder.tvScoreInfo.setText(mList.get(position).getEwStr());
            holder.tvScoreTwo.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.GONE);
        }else{
            holder.tvScoreInfo.setText("");
            holder.tvScoreTwo.setVisibility(View.GONE);
            holder.tvScore.setVisibility(View.VISIBLE);
        }
        // iScoreOnClick must be set before a tap. Otherwise the call fails. The listener is
        // replaced on each bind, so it captures this row's position.
        holder.tvMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iScoreOnClick.onScoreItemClick(position);
            }
        });
        try {
             // The time field is read as seconds, and appending "000" turns it into milliseconds.
             // For example, "1500000000" becomes 1500000000000. The formatted string is split at
             // index 11: the first 11 characters go to the date view and the rest go to the time
             // view.
             holder.tvData.setText(CommonUtil.timeString(Long.parseLong(mList.get(position).getTime()+"000")).substring(0,11));
             holder.tvTime.setText(CommonUtil.timeString(Long.parseLong(mList.get(position).getTime()+"000")).substring(11));
        } catch (ParseException e) {
            e.printStackTrace();
        }



        return convertView;
    }

    public interface IScoreOnClick{
        void onScoreItemClick(int position);
    }
    /**
     * Must be called before the list can be tapped, since getView uses the listener without a null
     * check.
     */
    public void setiScoreOnClick(IScoreOnClick iScoreOnClick) {
        this.iScoreOnClick = iScoreOnClick;
    }

    class ViewHolder{
        @Bind(R.id.tvMobile) TextView tvMobile;
        @Bind(R.id.tvInfo) TextView tvInfo;
        @Bind(R.id.tvData) TextView tvData;
        @Bind(R.id.tvTime) TextView tvTime;
        @Bind(R.id.tvMoney) TextView tvMoney;
        @Bind(R.id.tvScore) TextView tvScore;
        @Bind(R.id.tvScoreInfo) TextView tvScoreInfo;
        @Bind(R.id.tvScoreTwo) TextView tvScoreTwo;
        public ViewHolder(View v) {
            ButterKnife.bind(this,v);
        }
    }
}
