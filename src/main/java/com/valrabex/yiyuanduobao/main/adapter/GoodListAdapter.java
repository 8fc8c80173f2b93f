/*
 * Feeds a ListView with goods rows, showing either a sales progress block or a draw countdown for
 * each item. getView reuses rows through a ViewHolder stored as the row's tag. It loads the
 * thumbnail with Glide and sets the visible block from the item's state. For state "2", it starts
 * the countdown from the item's draw interval minus the gmTime value set by the caller. The button
 * text and the button action depend on mType. Button taps, the end of a countdown and each
 * one-second countdown tick call into the MainPresenter. The value passed to getGmTime has to be
 * set before rows are drawn, or countdowns are measured against 0.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.main.presenter.MainPresenter;
import com.valrabex.yiyuanduobao.main.view.TenGoodPhoneActivity;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 十元夺宝 适配器
 */
public class GoodListAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodListVo> mList;
    private int mType;
    private TenGoodPhoneActivity activity;
    private MainPresenter presenter;
    long time;
    private  String startTime="1459417085000";
    /**
     * Subtracted from each item's draw interval when a state "2" row is drawn, so a new value only
     * affects rows drawn after it is set.
     */
    private   long gmTime;

    /**
     * Despite its name, this method stores gmTime and returns nothing.
     */
    public void getGmTime(long gmTime){
        this.gmTime = gmTime;
    }

    private String loginTip ="登录免费";
    private int mPosition;

    /**
     * The list held so far is emptied, and then the given list is used as is, without copying.
     * Neither this method nor addList calls notifyDataSetChanged, so the caller must do it.
     */
    public void setList(List<GoodListVo> list){
        mList.clear();
        mList = list;
    }
    /**
     * Appends in place to the held list, which may be the same object the caller passed in.
     */
    public void addList(List<GoodListVo> list){
        mList.addAll(list);
    }
    public List<GoodListVo> getList(){
        return mList;
    }
    public void setMethod(TenGoodPhoneActivity method){
        this.activity =method;
    }

    /**
     * Holds the row whose "免费参与" button was last tapped while logged in; it is recorded just
     * before presenter.isOkFree runs.
     */
    public int getPosition() {
        return mPosition;
    }

    private LayoutInflater mInfalter;

    /**
     * 初始化
     *
     * @param context  上下文
     * @param list     数据源
     * @param flag     列表类型，为 3 时按钮显示“免费参与”并需要登录
     */
    public GoodListAdapter(Context context,List<GoodListVo> list, int flag, MainPresenter presenter) {
        this.mContext = context;
        // A null list becomes an empty ArrayList, so getCount and getView never dereference null.
        if (list==null){
            mList = new ArrayList();
        }else{
            this.mList = list;
            }
        this.mType = flag;
        this.presenter = presenter;
        mInfalter = LayoutInflater.from(context);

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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row already has its ViewHolder as the tag; a new row is inflated once and
        // gets a holder attached for later reuse.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInfalter.inflate(R.layout.activity_ten_good_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Devices above SDK 19 get btn_background and older devices get btn_line_select; this is
        // reset on every bind because rows are reused.
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            holder.btn_free.setBackgroundResource(R.drawable.btn_background);
        }else{
            holder.btn_free.setBackgroundResource(R.drawable.btn_line_select);
        }
        // The source image is cached on disk, and default_loading is shown both while loading and
        // on failure.
        Glide.with(mContext).load(mList.get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_loading)
                .error(R.drawable.default_loading)
                .into(holder.goods_img);
        // Tapping the image or the whole row opens GoodsDetilsActivity with the product_id and
        // turn_no of this position. Both listeners are replaced on each bind, so a recycled row
        // never opens a stale item.
        holder.goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                    intent.putExtra("product_id", mList.get(position).getProduct_id());
                    intent.putExtra("turn_no", mList.get(position).getTurn_no());
                    mContext.startActivity(intent);

            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                    intent.putExtra("product_id", mList.get(position).getProduct_id());
                    intent.putExtra("turn_no", mList.get(position).getTurn_no());
                    mContext.startActivity(intent);
            }
        });
        holder.good_name.setText(mList.get(position).getProduct_name());
        // State "1" shows the progress block and the button. State "2" shows the countdown block
        // and hides the button. Any other state leaves the visibilities the recycled row had last.
        if (mList.get(position).getState().equals("1")) { //进行中
            holder.layoutProgress.setVisibility(View.VISIBLE);
            holder.relCountdown_time.setVisibility(View.GONE);
            // getProgress must be an integer string such as "45"; otherwise parseInt throws
            // NumberFormatException.
            holder.progress_view.setProgress(Integer.parseInt(mList.get(position).getProgress()));
            holder.tv_sum.setText("总需" + mList.get(position).getTotal_portion());
            holder.tv_surplus.setText(Html.fromHtml("剩余" + "<font color=" + "\"" + "#6AD2EC" + "\"" + ">" + mList.get(position).getRemain_portion() + "</font>"));
            holder.btn_free.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getState().equals("2")){ //开奖倒计时
            holder.layoutProgress.setVisibility(View.GONE);
            holder.relCountdown_time.setVisibility(View.VISIBLE);
            // CountdownView takes milliseconds. For example, a draw interval of 1000065000 minus a
            // gmTime of 1000000000 gives 65000, a countdown of 65 seconds.
            long time = mList.get(position).getDraw_interval()-gmTime;
            holder.btn_free.setVisibility(View.GONE);
            if (time>0) {
                holder.countdown_time.start(time);
                holder.countdown_time.customTimeShow(false, false, true, true, true);
                // When the countdown finishes, the presenter is asked to reload with arguments 1
                // and 10 and the list is redrawn.
                holder.countdown_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView countdownView) {
                        presenter.getFreeGoods(1, 10);
                        notifyDataSetChanged();
                    }
                });
                // Once per second while the countdown runs, the presenter's getGmTime is called.
                holder.countdown_time.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView countdownView, long remainTime) {
                        presenter.getGmTime();
                    }
                });
                holder.tvMsg.setVisibility(View.GONE);
                holder.countdown_time.setVisibility(View.VISIBLE);
            }else{
                holder.tvMsg.setVisibility(View.VISIBLE);
                holder.countdown_time.setVisibility(View.GONE);
            }
        }
        if (mType!=3){
            holder.btn_free.setText("加入清单");
        }else{
            holder.btn_free.setText("免费参与");
        }

        holder.btn_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without type 3, the tap lists the item with quantity 10 for item type "2" and
                // quantity 1 otherwise. With type 3, the tap depends on login.
                if(mType !=3) {
                    if (mList.get(position).getType().equals("2")) {
                        presenter.freeListing(mList.get(position).getProduct_id(), 10,mList.get(position).getTurn_no(),2);
                    } else {
                        presenter.freeListing(mList.get(position).getProduct_id(), 1,mList.get(position).getTurn_no(),2);
                    }
                }else{
                    if (MainApplication.getInstance().isLogin()) {
                        // Stores the position before the request so that getPosition can report
                        // which row was tapped.
                        mPosition = position;
                            presenter.isOkFree(mList.get(position).getTurn_no());
                    }else{
                        // A logged-out user causes the login tip string to be posted on EventBus
                        // and the host to be finished; mContext must be an Activity or the cast
                        // throws.
                        EventBus.getDefault().post(loginTip);
                        ((Activity) mContext).finish();
                    }

                }
            }
        });

        // Badge by item type: "2" shows the area label, "3" shows the luck-draw label, and "1" or
        // any other value clears the background with 0.
        if (mList.get(position).getType().equals("1")){
            holder.goods_icon.setBackgroundResource(0);
        }else if (mList.get(position).getType().equals("2")){
            holder.goods_icon.setBackgroundResource(R.drawable.label_area);
        }else if (mList.get(position).getType().equals("3")){
            holder.goods_icon.setBackgroundResource(R.drawable.label_luck_draw);
        }else{
            holder.goods_icon.setBackgroundResource(0);
        }
        // A virtual item that is not type "3" gets the top_up badge over whatever was set above.
        // The non-short-circuit & evaluates both comparisons.
        if ((mList.get(position).getIs_virtual().equals("1"))&(!mList.get(position).getType().equals("3"))){
            holder.goods_icon.setBackgroundResource(R.drawable.top_up);
        }
        return convertView;
    }

    /**
     * 初始化item布局
     */
    class ViewHolder {
        /**
         * Each field is filled by ButterKnife.bind in the constructor, from the view with the
         * matching id in activity_ten_good_adapter.
         */
        @Bind(R.id.goods_icon)
        ImageView goods_icon;
        @Bind(R.id.goods_img)
        ImageView goods_img;
        @Bind(R.id.good_name)
        TextView good_name;
        @Bind(R.id.progress_view)
        ProgressBar progress_view;
        @Bind(R.id.tv_sum)
        TextView tv_sum;
        @Bind(R.id.tv_surplus)
        TextView tv_surplus;
        @Bind(R.id.btn_free)
        Button btn_free;
        @Bind(R.id.tvMsg)
        TextView tvMsg;
        @Bind(R.id.layoutProgress)
        LinearLayout layoutProgress;
        @Bind(R.id.relCountdown_time)
        RelativeLayout relCountdown_time;
        @Bind(R.id.countdown_time)
        CountdownView countdown_time;
        /**
         * Binding happens once per inflated row; after that, the holder is reached through the
         * row's tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
