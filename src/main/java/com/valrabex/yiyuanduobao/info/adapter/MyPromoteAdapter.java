/*
 * Shows one row per promoted member: avatar, nickname, a red-highlighted total count, account
 * text, a star level and a detail link. The caller supplies the list through setList and may
 * extend it with addList. The ListView then pulls rows through getView, which reuses inflated rows
 * through the tag-held ViewHolder. A tap on the detail link first records the row index in
 * mPosition and then calls the ISelectDetail callback. The callback can then read getPosition to
 * learn which row was tapped.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.PromotePresenter;
import com.valrabex.yiyuanduobao.info.vo.PromoteListVo;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

import java.util.List;

public class MyPromoteAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself. setList must run before the adapter is attached, because
     * getCount and getView read it with no null check.
     */
    private List<PromoteListVo> mList;
    private Context mContext;
    private PromotePresenter presenter;
    /**
     * Stays -1 until a detail link is tapped. After that it holds the index of the most recently
     * tapped row.
     */
    private int mPosition=-1;
    /**
     * One builder is shared by every getView call. It is emptied after each use, so the next row
     * starts from an empty buffer.
     */
    private StringBuilder stringBuilder=new StringBuilder();

    /**
     * Notified when a row's detail link is tapped. The callback takes no argument, so the receiver
     * asks getPosition for the row.
     */
    public interface ISelectDetail{
        void selectDetail();
    }


    public MyPromoteAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<PromoteListVo> list) {
        this.mList = list;
    }

    /**
     * Appends to the same list object given to setList, so the caller's list grows too. The
     * ListView only redraws after notifyDataSetChanged is called.
     */
    public void addList(List<PromoteListVo> list){
        this.mList.addAll(list);
    }

    public List<PromoteListVo> getList() {
        return mList;
    }

    public void setPresenter(PromotePresenter presenter) {
        this.presenter = presenter;
    }

    public int getPosition(){
        return mPosition;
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
        // Every row reports id 0, so the list cannot tell rows apart by id.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated only when there is no recycled view. Otherwise the holder stored
            // in the tag is reused and every field below is overwritten for the new position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_promotelist, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(mList.get(position).getAvatar()).asBitmap().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(holder.user_head);
        holder.promoteName.setText(mList.get(position).getNickname());
        // Builds the HTML text for the count. For example, a qty of 12 gives 发展总计: <font
        // color="#F25453">12人</font>, and Html.fromHtml shows it with the number part in red.
        stringBuilder.append("发展总计: <font color=\"#F25453\">");
        stringBuilder.append(mList.get(position).getQty());
        stringBuilder.append("人</font>");
        holder.promoteNum.setText(Html.fromHtml(stringBuilder.toString()));
        // Without this reset the next row's text would start with this row's count.
        stringBuilder.setLength(0);
        holder.promoteNo.setText("账号: "+mList.get(position).getMobileShow());

        // Members with a qty of zero get no detail link. Both branches set visibility, so a
        // recycled row does not keep the previous row's state.
        if (mList.get(position).getQty()==0) {
            holder.tvDetail.setVisibility(View.GONE);
        }else{
            holder.tvDetail.setVisibility(View.VISIBLE);
        }
            // Level "3" shows one star, "2" shows two, and any other value shows three. The level
            // string must be non-null, because equals is called on it.
            if (mList.get(position).getLevel().equals("3")){
                holder.tvLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.star_x1),null);
            }else if (mList.get(position).getLevel().equals("2")){
                holder.tvLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.star_x2),null);
            }else{
                holder.tvLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.star_x3),null);
            }
            // The star label is shown only for agents. The drawable is still set above either way.
            if (mList.get(position).isAgent()){
                holder.tvLevel.setVisibility(View.VISIBLE);
            }else{
                holder.tvLevel.setVisibility(View.GONE);
            }

        // A new listener replaces the old one on every bind, so the captured position always
        // matches the row now shown. iSelectDetail must be set before any tap.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition=position;
                iSelectDetail.selectDetail();
            }
        });

        return convertView;
    }

    public void setiSelectDetail(ISelectDetail iSelectDetail) {
        this.iSelectDetail = iSelectDetail;
    }

    public ISelectDetail iSelectDetail;

    class ViewHolder{
        @Bind(R.id.user_head) RoundImageView user_head;
        @Bind(R.id.promoteName) TextView promoteName;
        @Bind(R.id.promoteNum) TextView promoteNum;
        @Bind(R.id.promoteNo) TextView promoteNo;
        @Bind(R.id.tvLevel) TextView tvLevel;
        @Bind(R.id.tvDetail) TextView tvDetail;
        public ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
