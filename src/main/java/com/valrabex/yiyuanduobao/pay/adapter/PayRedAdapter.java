/*
 * Shows the red packets available for payment in a RecyclerView and marks the selected one with an
 * icon. onCreateViewHolder inflates each card and attaches the item click listener.
 * onBindViewHolder fills in the amount, name and expiry, then decides whether the icon is visible
 * from the selected id and the hide flag. The listener and the hide flag are plain fields read
 * during holder creation and binding. They only affect holders created or bound after they are
 * set.
 */
package com.valrabex.yiyuanduobao.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.listing.vo.ListingRedVo;

import java.util.List;

public class PayRedAdapter extends RecyclerView.Adapter<PayRedAdapter.MyViewHolder> {

    private List<ListingRedVo> mList;
    private Context mContext;
    /**
     * Id of the packet to mark; a row shows the icon only when its id equals this value.
     */
    private String mRedId;
    /**
     * Overrides the selection: when true no row shows the icon. It is read only during binding, so
     * a change shows after the next bind.
     */
    private boolean isHideRed;
    private OnItemRecyclerViewClickLitener mOnItemClickLitener;

    public PayRedAdapter(Context context, List<ListingRedVo> result, String redId) {
        mContext = context;
        mList = result;
        mRedId = redId;
    }

    public void setRedHide(boolean isHide) {
        isHideRed = isHide;
    }

    @Override
    public PayRedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.activity_payred_adapter, parent, false));
        // The listener is checked when a holder is created, so setOnItemClickLitener must be
        // called before the RecyclerView creates its holders. Holders created while it is null
        // never get a click handler.
        if (mOnItemClickLitener != null) {
            holder.rel_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not at creation, so a recycled holder
                    // reports the row it currently shows.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.rel_red, pos);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PayRedAdapter.MyViewHolder holder, int position) {
        // For a screen 1080 px wide: 1080 / 2 = 540, and the card's minimum width becomes 490 px,
        // about two cards per screen width.
        int widthPixels = SystemUtils.getResolution()[0];//获取屏幕宽度,单位像素
        widthPixels = widthPixels / 2;
        holder.rel_red.setMinimumWidth(widthPixels - 50);
        holder.red_money.setText(mList.get(position).getAmount());
        // The remaining amount text reuses the same amount field as the left label, with the
        // prefix 剩余: and the suffix e币.
        holder.remaining_redMoney.setText("剩余:" + mList.get(position).getAmount() + "e币");
        holder.redName.setText(mList.get(position).getName());
        // An end time of "0" means the packet never expires, so it shows 长期有效. Any other value is
        // shown as given, followed by 到期.
        if (mList.get(position).getEnd_time().equals("0")) {
            holder.tvTime.setText("长期有效");
        } else {
            holder.tvTime.setText(mList.get(position).getEnd_time() + "到期");
        }

        if (mList.get(position).getId().equals(mRedId)) {
            holder.red_icon.setVisibility(View.VISIBLE);
        } else {
            holder.red_icon.setVisibility(View.GONE);
        }
        // Applied after the id check so that hiding always wins over the selection.
        if (isHideRed) {
            holder.red_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_red;//红包图
        TextView tvTime;//红包到期时间
        TextView red_money;//左侧金额
        TextView redName;//红包名称
        TextView remaining_redMoney;//右侧金额
        ImageView red_icon;

        public MyViewHolder(View view) {
            super(view);
            rel_red = (RelativeLayout) view.findViewById(R.id.rel_red);
            red_money = (TextView) view.findViewById(R.id.red_money);
            remaining_redMoney = (TextView) view.findViewById(R.id.remaining_redMoney);
            redName = (TextView) view.findViewById(R.id.redName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            red_icon = (ImageView) view.findViewById(R.id.red_icon);
        }
    }

    //define interface
    public interface OnItemRecyclerViewClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemRecyclerViewClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
