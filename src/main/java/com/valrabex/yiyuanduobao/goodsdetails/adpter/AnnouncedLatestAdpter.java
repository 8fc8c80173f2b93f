/*
 * Backs the fragment's list of recent draws. Each row shows a product image, name, issue number
 * and type badge, then one of four states chosen in getView: a server-fault notice, a live
 * countdown, a "calculating" notice, or a winner block with lucky number and announce time. The
 * countdown length is the item's draw timestamp minus the shared reference time listnow, which the
 * constructor, settime, setList and setListtwp set. When a countdown ends, or a "calculating" row
 * is drawn on the first bind after a list update, the adapter calls the fragment's loading().
 * handlerView counts those delayed reloads so no more are queued once five have run since the last
 * setListtwp.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AnnouncedTheLatestFragment;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*** 揭晓最新 ****/
public class AnnouncedLatestAdpter extends BaseAdapter {

    private   int TIME=1000;
    /**
     * Hosting fragment: supplies the activity for inflating and intents, resources, Glide's
     * lifecycle, and the loading()/update() callbacks.
     */
    private AnnouncedTheLatestFragment context;
    private List<GoodListVo> mlist;
    Runnable runnable = null;
    /**
     * Reference "now" in the same units as getDraw_interval_timestamp(); getTime2 subtracts it to
     * get each row's remaining countdown.
     */
    private long listnow;
  Handler  handler = null;
    /**
     * One-shot flag: setList/setListtwp set it and the first getView afterwards clears it, so only
     * that bind may schedule a delayed reload.
     */
    private boolean refres=true;
    //最多自动刷新5次
    private int  mRefresNUmber;
    /**
     * The list reference is kept as given, so setList later appends into the caller's own list.
     */
    public AnnouncedLatestAdpter(AnnouncedTheLatestFragment ctx, List<GoodListVo> mList, long listnow) {
        context = ctx;
        this.mlist = mList;
        this.listnow=listnow;
    }

    public void settime(long listnow){
        this.listnow=listnow;
    }
  public void  setLists(String listnow){
  }
  /**
   * Appends to the current list and updates the reference time and refresh flag; nothing here
   * calls notifyDataSetChanged, so the caller must.
   */
  public void setList(List<GoodListVo> mLists,long listnow,boolean refresh){
      mlist.addAll(mLists);
      this.listnow=listnow;
      this.refres=refresh;
  }

    /**
     * Replaces the list outright and resets the retry counter, restarting the five-reload
     * allowance.
     */
    public void setListtwp(List<GoodListVo> mLists,long listnow,boolean refresh) {
        mRefresNUmber=0;
        mlist=mLists;
        this.listnow=listnow;
        this.refres=refresh;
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
        final HolderVie vh;
        LayoutInflater inflater = LayoutInflater.from(context.getActivity());
        if (convertView == null) {
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.announced_the_latest_adpter, null);
            vh.announced_type=(ImageView)convertView.findViewById(R.id.announced_type);
            vh.announcedee_the_latext_imge = (ImageView) convertView.findViewById(R.id.announcedee_the_latext_imge);
            vh.announcedee_the_latext_name = (TextView) convertView.findViewById(R.id.announcedee_the_latext_name);
            vh.announcedee_the_latext_qihao = (TextView) convertView.findViewById(R.id.announcedee_the_latext_qihao);
            vh.announcedee_the_latext_type = (TextView) convertView.findViewById(R.id.announcedee_the_latext_type);
            vh.announcedee_the_latext_time = (CountdownView) convertView.findViewById(R.id.announcedee_the_latext_time);
            vh.ll_announced = (LinearLayout) convertView.findViewById(R.id.ll_announced);
            vh.user_name = (TextView) convertView.findViewById(R.id.user_name);
            vh.user_cont = (TextView) convertView.findViewById(R.id.user_cont);
            vh.user_numbers = (TextView) convertView.findViewById(R.id.user_numbers);
            vh.time_is = (TextView) convertView.findViewById(R.id.time_is);
            vh.guzhang=(TextView)convertView.findViewById(R.id.guzhang);
            convertView.setTag(vh);
        } else {
            vh = (HolderVie) convertView.getTag();
        }
        // Rows are recycled, so every optional block is hidden first and each branch below
        // re-shows only what its state needs.
        vh.ll_announced.setVisibility(View.GONE);
        vh.announcedee_the_latext_time.setVisibility(View.GONE);
        vh.announcedee_the_latext_type.setVisibility(View.GONE);

        // Badge choice: virtual items show lucky_draw for type "3" and top_up otherwise; other
        // items show label_area for "2", lucky_draw for "3", and no badge for anything else.
        if (mlist.get(position).getIs_virtual().equals("1")){
            vh.announced_type.setVisibility(View.VISIBLE);
            if (mlist.get(position).getType().equals("3")){
                vh.announced_type.setImageResource(R.drawable.lucky_draw);
            }else {
                vh.announced_type.setImageResource(R.drawable.top_up);
            }

        }else{
            if (mlist.get(position).getType().equals("2")){
                vh.announced_type.setVisibility(View.VISIBLE);
                vh.announced_type.setImageResource(R.drawable.label_area);
            }else  if (mlist.get(position).getType().equals("3")){
              //  <!--//幸运购//-->
                vh.announced_type.setVisibility(View.VISIBLE);
                vh.announced_type.setImageResource(R.drawable.lucky_draw);
            }else {
                vh.announced_type.setVisibility(View.GONE);
            }
        }
        vh.announcedee_the_latext_qihao.setText(Html.fromHtml("<font color=\"#A6A6A6\" >期号："+"</font>" +"<font color\"#3B3B3B\">"+mlist.get(position).getTurn_no()+"</font"));
        Glide.with(context).load(mlist.get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(vh.announcedee_the_latext_imge);
        vh.announcedee_the_latext_imge.setOnClickListener(new Onclicke(position));
        vh.announcedee_the_latext_name.setText(mlist.get(position).getProduct_name());
        // Only states "1" and "2" set the status text here.
        if (mlist.get(position).getState().equals("1")) {
        //  <!--进行中-->
            vh.announcedee_the_latext_type.setText("进行中");
        } else if (mlist.get(position).getState().equals("2")) {
         //   <!--即将-->
            vh.announcedee_the_latext_type.setText("即将揭晓");
        }

        vh.guzhang.setVisibility(View.GONE);
        // Tick status "-1" on an about-to-announce item shows the fault message instead of any
        // countdown or result.
        if (mlist.get(position).getTick_status().equals("-1")
                &&mlist.get(position).getState().equals("2")){
            vh.guzhang.setText(Html.fromHtml("<font color=\"#A9A9A9\">非常抱歉~<br>" +
                    "福彩中心通讯故障~<br>" +
                    "等待恢复中...</font>"));
            vh.guzhang.setVisibility(View.VISIBLE);
            vh.guzhang.setTextSize(14);
            vh.ll_announced.setVisibility(View.GONE);
            vh.announcedee_the_latext_time.setVisibility(View.GONE);
            vh.announcedee_the_latext_type.setVisibility(View.VISIBLE);
        }else {
          //  <!--揭晓中-->
            getTime2(mlist.get(position).getDraw_interval_timestamp(),position);

            if (mlist.get(position).getDraw_interval_timestamp() > 0) {
                vh.announcedee_the_latext_type.setVisibility(View.VISIBLE);
                vh.announcedee_the_latext_time.setVisibility(View.VISIBLE);
                // start receives timestamp minus listnow, already clamped to at least zero by
                // getTime2.
                vh.announcedee_the_latext_time.start(getTime2(mlist.get(position).getDraw_interval_timestamp(),position));
                vh.announcedee_the_latext_time.customTimeShow(false, false, true, true, true);
                vh.announcedee_the_latext_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Marks the item as drawn with no result yet (-1 and an empty lucky
                        // number), so the redraw shows "calculating" until the fragment's reload
                        // brings real data.
                        mlist.get(position).setDraw_interval_timestamp(-1);
                        mlist.get(position).setLucky_number("");
                        notifyDataSetChanged();
                        context.loading();
                    }
                });

                vh.announcedee_the_latext_time.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                    }
                });
            } else {

                // An empty lucky number means the draw time has passed but the result has not
                // arrived.
                if (TextUtils.isEmpty(mlist.get(position).getLucky_number())) {
                    vh.guzhang.setText("请稍后，正在计算...");
                    vh.guzhang.setTextColor(context.getResources().getColor(R.color.reds));
                    vh.guzhang.setTextSize(14);
                    vh.guzhang.setVisibility(View.VISIBLE);
                    vh.ll_announced.setVisibility(View.GONE);
                    vh.announcedee_the_latext_time.setVisibility(View.GONE);
                    vh.announcedee_the_latext_type.setVisibility(View.VISIBLE);
                } else {//揭晓
                    vh.ll_announced.setVisibility(View.VISIBLE);
                    vh.announcedee_the_latext_time.setVisibility(View.GONE);
                    vh.announcedee_the_latext_type.setVisibility(View.GONE);
                    vh.announcedee_the_latext_qihao.setVisibility(View.VISIBLE);
                    vh.user_name.setText(Html.fromHtml("获得者：" + "<font color=\"#69D6EE\">" + mlist.get(position).getWinner_name() + "</font>"));
                    vh.user_cont.setText(Html.fromHtml("参与人次：" + "<font color=\"#484848\">" + mlist.get(position).getJoin_portion() + "</font>"));
                    vh.user_numbers.setText(Html.fromHtml("幸运号码：" + "<font color=\"#F65B45\">" + mlist.get(position).getLucky_number() + "</font>"));
                    vh.user_name.setOnClickListener(new Onclicke(position));
                    // The current time is formatted and parsed back, dropping milliseconds. It is
                    // compared with the item's raw draw time string, which must match this
                    // pattern; otherwise the ParseException is only printed and time_is keeps its
                    // recycled text.
                    SimpleDateFormat format   =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        String dateBefore=format.format(new Date());
                        vh.time_is.setText(Html.fromHtml("揭晓时间：" + "<font color=\"#373737\">" +
                                turnTimeTimestamp(format.parse(dateBefore).getTime(),
                                        format.parse(mlist.get(position).getDraw_intervalYuanSi()).getTime())
                                + "</font>"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // getJisnull guards the callback so context.update() fires once per item whose
                    // isRunNo is true; the flag is set right after.
                    if (!mlist.get(position).getJisnull()&&mlist.get(position).isRunNo()){
                        context.update();
                        mlist.get(position).setJisnull(true);
                    }
                }
            }
        }

         // Only the first bind after a list update checks. If that row shows "calculating" and
         // fewer than five reloads have run, a reload is posted 3000 ms later.
         if (refres){
             if (vh.guzhang.getVisibility()==View.VISIBLE){
                 if (vh.guzhang.getText().toString().equals("请稍后，正在计算...")&&mRefresNUmber<5){
                     handlerView.sendEmptyMessageDelayed(0,3000);
                 }
             }
           refres=false;
         }

        return convertView;
    }

    /**
     * Remaining time is timestamp − listnow, clamped at zero; e.g. 12000 − 10000 gives 2000, while
     * 5000 − 8000 gives 0 and also writes 0 into the item.
     */
    public Long getTime2(long timestamp,int position) {
        Long rtrn=timestamp-listnow;

        if (rtrn<=0){
            mlist.get(position).setDraw_interval_timestamp(0);
            rtrn=0l;
        }

        return rtrn;
    }

    /**
     * Each delayed message counts one retry and then asks the fragment to reload; the counter is
     * what caps the retries at five.
     */
    private Handler handlerView = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mRefresNUmber++;
            context.loading();
        }
    };

    /**
     * date为long 类型的
     */
    public String turnTimeTimestamp(long  dateBefore ,long  dateAfter ) {
        // dateBefore is now and dateAfter the draw time; their difference is split into whole days
        // and leftover hours. Example: draw 23:00, now 02:30 next day gives diff 3.5 h, day 0,
        // hour 3, star 23+3=26 > 24, so "昨天 23:00:00". Draw 22:10, now 00:20 gives star 22+2=24,
        // not > 24, so the full date is shown. Any exception returns null.
        String returna=null;
        SimpleDateFormat df1,df,hourSimple;
        df = new SimpleDateFormat("HH:mm:ss");
        hourSimple=new SimpleDateFormat("HH");
      
        int hour;
        try {
            Long diff = dateBefore -dateAfter;
            Long day = diff / (24 * 60 * 60 * 1000);

            hour =(int) (diff / (60 * 60 * 1000) - day * 24);
            String sd = df.format(dateAfter);
            if (hour<24){
                int star=Integer.parseInt(hourSimple.format(dateAfter))+hour;
               //如果和大于24，为昨天
                if (day==0&&star>24){
                    returna="昨天"+" "+sd;
                }else {
                    df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    returna=df1.format(dateAfter) ;
                }
            }else {
                df1  =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
                returna= df1.format(dateAfter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returna;
    }

    /**
     * Captures the row position at bind time; the image opens the goods details with product_id
     * and turn_no, and the winner name opens the user centre with user_id passed as a string.
     */
    class Onclicke implements View.OnClickListener{
        private int posin;
        public Onclicke(int position){
            posin=position;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.announcedee_the_latext_imge:
                    Intent intent=new Intent(context.getActivity(), GoodsDetilsActivity.class);
                    intent.putExtra("product_id",mlist.get(posin).getProduct_id());
                    intent.putExtra("turn_no",mlist.get(posin).getTurn_no());
                    context.startActivity(intent);
                    break;
                case  R.id.user_name:

                    Intent  inty=new Intent(context.getActivity(),UserPersonalCenter.class);
                    inty.putExtra("user_id",String.valueOf(mlist.get(posin).getUser_id() ));
                    context.startActivity(inty);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Views found once per inflated row and stored as its tag, so recycled rows skip findViewById.
     */
    class HolderVie {

        public ImageView  announcedee_the_latext_imge;//<!--图片-->
        public  TextView announcedee_the_latext_name;//<!--标题-->
        public  TextView  announcedee_the_latext_qihao;//<!--期号-->
        public  TextView     announcedee_the_latext_type;//<!--状态-->
        public CountdownView announcedee_the_latext_time;//<!--时分秒-->
        /**
         * Shows either the fault message or "calculating"; getView's refresh check compares its
         * exact text.
         */
        public TextView  guzhang;
        public LinearLayout ll_announced;
        public  TextView   user_name;//<!--获得者-->
        public  TextView   user_cont;//<!--参与人次-->
        public  TextView  user_numbers;//<!--幸运号码-->
        public  TextView time_is;//<!--揭晓时间-->
        public ImageView announced_type;//类型角标
    }

}
