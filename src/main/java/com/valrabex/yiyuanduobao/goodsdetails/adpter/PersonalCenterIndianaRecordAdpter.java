/*
 * Fills a list of purchase-record rows for two screens: the own-record activity and another user's
 * personal center. The constructor used sets the button style, whether a user id is passed on, and
 * which screen's update() runs when a countdown finishes. Each bind shows product counts, then a
 * block chosen by the record's state, a product label, and either a live countdown or a fixed
 * draw-time text. The countdown is interval minus a reference time minus the time passed since
 * that reference was recorded, so setListNow or setaa must be called whenever new data brings a
 * new reference. Taps go through Onclist, which reads the list at click time.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaNumberActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaRecordVo;

import java.util.List;

public class PersonalCenterIndianaRecordAdpter extends BaseAdapter {
    private Context context;
    private UserPersonalCenter mUserPersonalCenter;
    private List<PersonalCenterIndianaRecordVo.IndianaRecordData> mlist;


    /**
     * Shared by all rows and reset at the start of each bind. Only a state-2 row sets it to a
     * waiting message, which is then appended to the draw-time text.
     */
    private String nullstr = "";
    private PersonalCenterIndianaRecordActivity indianaRecordActivity;
    /**
     * True only through the second constructor. It switches the action button to the fixed
     * buy-along text and the red drawables.
     */
    private boolean gengmai = false;
    /**
     * Empty with the first constructor, in which case the number page gets no user_id extra.
     */
    private String usertid = "";
    /**
     * Reference time, treated as milliseconds, that getTime2 subtracts from each draw interval.
     * The first constructor leaves it at 0 until setListNow or setaa is called.
     */
    private long listnow;
    /**
     * elapsedRealtime taken when listnow was recorded, so getTime2 can also subtract the time
     * passed since then.
     */
    private long listnowAt = SystemClock.elapsedRealtime();
    /**
     * True for the record-activity constructor. It picks whose update() runs when a countdown
     * ends.
     */
    private boolean user = false;


    public PersonalCenterIndianaRecordAdpter(PersonalCenterIndianaRecordActivity context, List<PersonalCenterIndianaRecordVo.IndianaRecordData> mlist) {
        this.context = context;
        user = true;
        this.mlist = mlist;
        this.indianaRecordActivity = context;
        gengmai = false;
    }

    public PersonalCenterIndianaRecordAdpter(UserPersonalCenter userPersonalCenter, List<PersonalCenterIndianaRecordVo.IndianaRecordData> mList, String user_id, String a) {
        this.context = userPersonalCenter;
        mUserPersonalCenter = userPersonalCenter;
        this.mlist = mList;
        gengmai = true;
        user = false;
        usertid = user_id;
        // Long.valueOf throws NumberFormatException if the string is not numeric.
        listnow = Long.valueOf(a);
    }
    /**
     * Recording listnowAt together with the value restarts the elapsed-time measurement. A null
     * argument fails when it is unboxed.
     */
    public void setListNow(Long listnow) {
        this.listnow=(listnow);
        listnowAt = SystemClock.elapsedRealtime();
    }
    /**
     * Only swaps the list reference. Rows change on the next redraw.
     */
    public void settypes(List<PersonalCenterIndianaRecordVo.IndianaRecordData> types) {
        this.mlist=types;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Without this reset, a state-2 row's waiting message would be appended to the draw time
        // of rows bound after it.
        nullstr = "";
        HolderVie vh;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.personalcenter_indianagrecord_adpter, null);
            vh.my_progress = (ProgressBar) convertView.findViewById(R.id.my_progress);
            vh.indiana_record_single = (TextView) convertView.findViewById(R.id.indiana_record_single);
            vh.indiana_record_image = (ImageView) convertView.findViewById(R.id.indiana_record_image);
            vh.indianag_type = (ImageView) convertView.findViewById(R.id.indianag_type);
            vh.indiana_record_name = (TextView) convertView.findViewById(R.id.indiana_record_name);
            vh.indiana_record_turn_no = (TextView) convertView.findViewById(R.id.indiana_record_turn_no);
            vh.indiana_record_zong = (TextView) convertView.findViewById(R.id.indiana_record_zong);
            vh.indiana_record_zong2 = (TextView) convertView.findViewById(R.id.indiana_record_zong2);

            vh.indiana_record_count = (TextView) convertView.findViewById(R.id.indiana_record_count);
            vh.indiana_record_user_name = (TextView) convertView.findViewById(R.id.indiana_record_user_name);
            vh.indiana_record_canyu = (TextView) convertView.findViewById(R.id.indiana_record_canyu);
            vh.indiana_record_lucky_number = (TextView) convertView.findViewById(R.id.indiana_record_lucky_number);

            vh.indiana_record_draw_time = (TextView) convertView.findViewById(R.id.indiana_record_draw_time);
            vh.indiana_record_draw_time2 = (CountdownView) convertView.findViewById(R.id.indiana_record_draw_time2);
            vh.rl_fengxiang = (RelativeLayout) convertView.findViewById(R.id.rl_fengxiang);
            vh.jiangpai = (ImageView) convertView.findViewById(R.id.jiangpai);
            vh.rl_ll = (LinearLayout) convertView.findViewById(R.id.rl_ll);
            vh.times=(TextView)convertView.findViewById(R.id.times);
            vh.indiana_number= (TextView) convertView.findViewById(R.id.indiana_number);

            convertView.setTag(vh);
        } else {
            vh = (HolderVie) convertView.getTag();
        }

        if (gengmai) {
            vh.indiana_record_single.setText("跟买");
            // Above API level 19 one background drawable is used, and on older systems a selector
            // variant.
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                vh.indiana_record_single.setBackgroundResource(R.drawable.btn_red_background);
            } else {
                vh.indiana_record_single.setBackgroundResource(R.drawable.btn_line_select);
            }
        } else {
            if (SystemUtils.getOSVersionSDKINT() > 19) {
                vh.indiana_record_single.setBackgroundResource(R.drawable.btn_background_angle_green);
            } else {
                vh.indiana_record_single.setBackgroundResource(R.drawable.btn_green_select_angle);
            }
        }

        Glide.with(context).load(mlist.get(position).getRes_img()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(vh.indiana_record_image);

        vh.indiana_record_name.setText(mlist.get(position).getProduct_name());
        vh.indiana_record_turn_no.setText(Html.fromHtml("<font color=\"#999999\">参与期号:</font><font color=\"#2E2E2E\">" + mlist.get(position).getTurn_no() + "</font>"));
        vh.indiana_record_zong.setText(Html.fromHtml("<font color=\"#999999\">总需:</font><font color=\"#2E2E2E\">" + mlist.get(position).getTotal_portion() + "</font>"));
        vh.indiana_record_count.setText(Html.fromHtml("<font color=\"#999999\">参与人次:</font><font color=\"#2E2E2E\">" + mlist.get(position).getMy_portion() + "</font>"));

        // The listener is cleared first, so only rows bound in state 1 end up with a clickable
        // action button, even when a row is recycled.
        vh.indiana_record_single.setOnClickListener(null);
        // State 1 shows the progress bar, the remaining-count text and the action button. State 2
        // shows the result block without the medal and marks the draw as calculating. Any other
        // state shows the finished layout with the medal.
        if (mlist.get(position).getState() == 1) {
            vh.jiangpai.setVisibility(View.GONE);
            vh.rl_ll.setVisibility(View.GONE);
            vh.my_progress.setVisibility(View.VISIBLE);
            vh.my_progress.setProgress(mlist.get(position).getProgess());
            vh.indiana_record_zong2.setVisibility(View.VISIBLE);
            vh.rl_fengxiang.setVisibility(View.VISIBLE);
            vh.indiana_record_single.setOnClickListener(new Onclist(position));
            vh.indiana_record_zong2.setText(Html.fromHtml("<font color=\"#999999\">剩余:</font><font color=\"#2E2E2E\">" + mlist.get(position).getRemain_portionl() + "</font>"));
        } else if (mlist.get(position).getState() == 2) {
            vh.jiangpai.setVisibility(View.INVISIBLE);
            vh.rl_ll.setVisibility(View.VISIBLE);
            nullstr = "计算中请稍候...";
        } else {
            vh.my_progress.setVisibility(View.GONE);
            vh.indiana_record_zong2.setVisibility(View.GONE);
            vh.jiangpai.setVisibility(View.VISIBLE);
            vh.rl_ll.setVisibility(View.VISIBLE);
            vh.rl_fengxiang.setVisibility(View.INVISIBLE);
        }

        // Same label rule as the shared-order list, but it compares type as an int.
        if (mlist.get(position).getIs_virtual().equals("1")) {
            vh.indianag_type.setVisibility(View.VISIBLE);
            if (mlist.get(position).getType() == 3) {
                vh.indianag_type.setImageResource(R.drawable.label_luck_draw);
            } else {
                vh.indianag_type.setImageResource(R.drawable.top_up);
            }
        } else {
            if (mlist.get(position).getType() == 2) {
                vh.indianag_type.setVisibility(View.VISIBLE);
                vh.indianag_type.setImageResource(R.drawable.label_area);
            } else if (mlist.get(position).getType() == 3) {
                vh.indianag_type.setVisibility(View.VISIBLE);
                vh.indianag_type.setImageResource(R.drawable.label_luck_draw);
            } else {
                vh.indianag_type.setVisibility(View.GONE);
            }
        }


        vh.indiana_record_user_name.setText(Html.fromHtml("<font color=\"#999999\">获得者:</font><font color=\"#EE2335\">" + mlist.get(position).getNickname() + "</font>"));
        vh.indiana_record_canyu.setText(Html.fromHtml("<font color=\"#999999\">参与人次:</font><font color=\"#2E2E2E\">" + mlist.get(position).getJoin_portion() + "</font>"));
        vh.indiana_record_lucky_number.setText(Html.fromHtml("<font color=\"#999999\">幸运号码:</font><font color=\"#2E2E2E\">" + mlist.get(position).getLucky_number() + "</font>"));


        // The result of this first call is discarded, but the call zeroes the stored interval if
        // time is already up. That sends the check below to the fixed-text branch.
        getTime2(mlist.get(position).getDraw_interval(), position);
        if (mlist.get(position).getDraw_interval() > 0) {
            vh.indiana_record_draw_time2.setVisibility(View.VISIBLE);
            vh.times.setVisibility(View.GONE);
            // Worked example: interval 5000, listnow 2000 and 1000 ms since it was set gives 5000
            // - 2000 - 1000 = 2000 ms to count down.
            vh.indiana_record_draw_time2.start(getTime2(mlist.get(position).getDraw_interval(), position));
            vh.indiana_record_draw_time2.customTimeShow(false, false, true, true, true);

            // A final copy lets the end listener reach this row's views.
            final HolderVie vie=vh;
            // When the countdown ends, the row swaps the countdown for a calculating text and asks
            // the owning screen to refresh its data.
            vh.indiana_record_draw_time2.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    vie.times.setVisibility(View.VISIBLE);

                    vie.times.setText(" 计算中，请稍候");
                    vie.indiana_record_draw_time2.setVisibility(View.GONE);
                    Log.i("zhbzhb", "//////////////////////////////");
                    if(user){
                        indianaRecordActivity.update();
                    }else {
                        mUserPersonalCenter.update();
                    }
                }
            });
            vh.indiana_record_draw_time2.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {

                }
            });


        } else {
            // Reached when getTime2 found no time left. A state-2 row gets the waiting message
            // appended here.
            vh.times.setVisibility(View.VISIBLE);
            vh.times.setText(mlist.get(position).getDraw_time()+nullstr);
            vh.indiana_record_draw_time2.setVisibility(View.GONE);
        }

        // Each bind attaches new listeners holding the current position. Onclist dispatches on the
        // view's id.
        vh.indiana_number.setOnClickListener(new Onclist(position));
        vh.indiana_record_image.setOnClickListener(new Onclist(position));

        return convertView;
    }

    // Time left until the draw relative to listnow plus the time passed since it was set; an
    // elapsed interval is reset to 0 on the item.
    public Long getTime2(long interval, int position) {
        // Example: interval 2500, listnow 2000 and 1000 ms elapsed gives -500. The item is then
        // set to 0 and 0 is returned, so later binds skip the countdown.
        long rtrn = interval - listnow - (SystemClock.elapsedRealtime() - listnowAt);
        if (rtrn <= 0) {
            mlist.get(position).setDraw_interval(0);
            rtrn = 0;
        }
        return rtrn;
    }

    /**
     * Same as setListNow but takes a string. Parsing a non-numeric string throws
     * NumberFormatException.
     */
    public void setaa(String aa) {
        listnow = Long.parseLong(aa);
        listnowAt = SystemClock.elapsedRealtime();
    }


    /**
     * Cached view references, looked up once per inflated row and stored in its tag.
     */
    class HolderVie {
        public ImageView indiana_record_image;
        public ImageView jiangpai;
        private RelativeLayout rl_fengxiang;
        private TextView indiana_number;
        private TextView indiana_record_zong2;
        private ProgressBar my_progress;
        public TextView indiana_record_single;
        public TextView indiana_record_name;
        public TextView indiana_record_turn_no;
        public TextView indiana_record_zong;
        public TextView indiana_record_count;
        public TextView indiana_record_user_name;
        public TextView indiana_record_canyu;
        public TextView indiana_record_lucky_number;
        public TextView indiana_record_draw_time;
        public CountdownView indiana_record_draw_time2;
        public ImageView indianag_type;
        public LinearLayout rl_ll;
        TextView times;
    }

    /**
     * Keeps the position from bind time and looks it up in mlist only when tapped, so it uses the
     * list that exists at click time.
     */
    class Onclist implements View.OnClickListener {
        private int posin;

        public Onclist(int position) {
            this.posin = position;
        }

        @Override
        public void onClick(View v) {
            // The action button and the product image both open goods details with product_id and
            // turn_no. The number view opens the number page with turn_id. Views with any other id
            // do nothing.
            switch (v.getId()) {
                case R.id.indiana_record_single:
                    Intent intent = new Intent(context, GoodsDetilsActivity.class);
                    intent.putExtra("product_id", mlist.get(posin).getProduct_id());
                    intent.putExtra("turn_no", mlist.get(posin).getTurn_no());
                    context.startActivity(intent);
                    break;
                case R.id.indiana_record_image:
                    Intent intent1 = new Intent(context, GoodsDetilsActivity.class);
                    intent1.putExtra("product_id", mlist.get(posin).getProduct_id());
                    intent1.putExtra("turn_no", mlist.get(posin).getTurn_no());
                    context.startActivity(intent1);
                    break;
                case R.id.indiana_number:
                    Intent intent2 = new Intent(context, PersonalCenterIndianaNumberActivity.class);
                    // The own-record screen leaves usertid empty, so no user_id is sent there.
                    if (!TextUtils.isEmpty(usertid)) {
                        intent2.putExtra("user_id", usertid);
                    }
                    intent2.putExtra("turn_id", mlist.get(posin).getTurn_id());
                    context.startActivity(intent2);
                    break;
            }
        }
    }


}
