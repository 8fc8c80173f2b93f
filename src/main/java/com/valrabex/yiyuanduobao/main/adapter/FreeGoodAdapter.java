/*
 * Adapts a list of GoodListVo into rows for zero-price goods, with each row's look chosen by its
 * state string. State "1" shows coloured progress text, a progress bar and a button. When the user
 * is logged in, the button calls the presenter's isOkFree and records the row; otherwise it posts
 * loginMessage on EventBus. State "2" shows a countdown worked out from draw_interval, gmTime and
 * the time since getGmTime, and it reloads through the presenter when the countdown ends.
 * setPresenter must be called before any click or countdown end, because presenter starts out
 * null.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.main.presenter.MainPresenter;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FreeGoodAdapter extends  BaseAdapter{

    private Context mContext;
    private List<GoodListVo> mList;
    /**
     * 0元购商品显示进度
     */
    private StringBuilder strFree=new StringBuilder();
    private MainPresenter presenter;
    /**
     * 点击抢购获得点击的位置
     */
    private int mFreePosition;
    /**
     * 用于0元购商品的交易时间
     */
    private long gmTime;
    /**
     * 设置交易时间时的本地时钟
     */
    private long gmSetAt = SystemClock.elapsedRealtime();
    /**
     * 未登录时通过EventBus发送的消息
     */
    private String loginMessage = "登录首页免费";

    public FreeGoodAdapter(Context mContext, List<GoodListVo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Stores gmTime together with the current elapsedRealtime reading, so getView can subtract the
     * time passed since this call. Before any call, gmTime is 0 and gmSetAt is the construction
     * time.
     */
    public void getGmTime(long gmTime) {
        this.gmTime = gmTime;
        this.gmSetAt = SystemClock.elapsedRealtime();
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly rather than a copy, so the list must be non-null and
        // changes to it are seen by every later getCount and getView call.
        return mList.size();
    }

    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public int getFreePosition() {
        return mFreePosition;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row view is inflated and its holder bound once, then stored as the tag; recycled
        // views reuse that holder instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.freegood_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call because a recycled view still carries the
        // listener, and the position, of the row it last showed.
        holder.free_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                intent.putExtra("product_id", mList.get(position).getProduct_id());
                intent.putExtra("turn_no",mList.get(position).getTurn_no());
                mContext.startActivity(intent);
            }
        });
        ImageLoader.getInstance().displayImage(mList.get(position).getThumb(), holder.free_img1);
        holder.shop_name.setText(mList.get(position).getProduct_name());
        if (mList.get(position).getState().equals("1")) {//抢购中
            holder.relCountdown_time01.setVisibility(View.GONE);
            holder.layoutProgress01.setVisibility(View.VISIBLE);
            // With progress "45" the builder holds 开奖进度<font color="#6AD2EC">45%</font>, which
            // Html.fromHtml renders with only 45% coloured.
            strFree.append("开奖进度"+"<font color=\"#6AD2EC\">");
            strFree.append(mList.get(position).getProgress());
            strFree.append("%</font>");
            holder.free_num.setText(Html.fromHtml(strFree.toString()));
            // strFree is one builder shared by all rows, so it is emptied right after use; without
            // this, the next row's text would start with this row's text.
            strFree.setLength(0);
            // Progress must be a whole-number string such as "45"; parseInt throws
            // NumberFormatException on text like "45.5".
            holder.progress_view.setProgress(Integer.parseInt(mList.get(position).getProgress()));
            if (SystemUtils.getOSVersionSDKINT() > 19) {//大于4.4
                holder.btn_free.setBackgroundResource(R.drawable.btn_background);
            } else {//4.4及以下
                holder.btn_free.setBackgroundResource(R.drawable.btn_line_select);
            }
            //点击免费抢购按钮
            holder.btn_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainApplication.getInstance().isLogin()) {//已经登录
                        presenter.isOkFree(mList.get(position).getTurn_no());
                        // Recorded so the caller can later read which row was clicked through
                        // getFreePosition.
                        mFreePosition = position;
                    } else {//没登录的状态
                        // Not logged in: the fixed loginMessage string is posted and the presenter
                        // is not called.
                        EventBus.getDefault().post(loginMessage);
                    }
                }
            });
        } else if (mList.get(position).getState().equals("2")) {//等待开奖中
            holder.relCountdown_time01.setVisibility(View.VISIBLE);
            holder.layoutProgress01.setVisibility(View.GONE);
            // Draw_interval and gmTime must use the same clock and unit; for example 90000 - 30000
            // leaves 60000, less the time passed since gmTime was set, to count down.
            long time = mList.get(position).getDraw_interval() - gmTime
                    - (SystemClock.elapsedRealtime() - gmSetAt);
            // Only a positive remainder starts the countdown; a time at or past zero leaves the
            // view unstarted and registers no end listener.
            if (time > 0) {
                holder.countdown_time01.start(time);
                holder.countdown_time01.customTimeShow(false, false, true, true, true);
                /**
                 * 刷新数据
                 */
                holder.countdown_time01.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Reloads presenter data with a null argument when this row's countdown
                        // reaches zero.
                        presenter.loadData(null);
                    }
                });
                holder.countdown_time01.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.free_img1)
        ImageView free_img1;
        @Bind(R.id.shop_name)
        TextView shop_name;
        @Bind(R.id.free_num)
        TextView free_num;
        @Bind(R.id.progress_view)
        ProgressBar progress_view;
        @Bind(R.id.btn_free)
        TextView btn_free;
        @Bind(R.id.countdown_time01)
        CountdownView countdown_time01;
        @Bind(R.id.relCountdown_time01)
        RelativeLayout relCountdown_time01;//0元购等待开奖，显示时间
        @Bind(R.id.layoutProgress01)
        LinearLayout layoutProgress01;//0元购开奖进度，显示进度
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
