/*
 * Fills list rows with winning records: product image, name, turn number, total needed, own
 * portion, lucky number, draw time, a status text and a type label chosen from the virtual flag
 * and the type code. The types field switches between two modes. When types is 1, the share area
 * and the status text are hidden and a row tap opens the goods details screen. Otherwise a row tap
 * opens the winning details screen with the whole record. Each row's three clickable views get a
 * listener tied to the row position, and that listener reads mlist again when clicked. One row
 * button opens a bottom dialog that shares to WeChat friends or Moments through ShareUtil; the
 * other opens a centered dialog that starts one of two bask-in-a-single screens.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.mvp.share.ShareInfoVo;
import com.valrabex.mvp.share.ShareUtil;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleNeetToKnowActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleSystemActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterTheWinningDetailsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterWinningRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo.WinningRecordData;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class PersonalCenterWinningRecordAdpter extends BaseAdapter{
    /**
     * Used for inflating rows, Glide loads, resources, dialogs and starting activities; both
     * constructors accept an activity here.
     */
    private  Context context;
    private  List<WinningRecordData> mlist;
    /**
     * Stays 0 when the two-argument constructor is used, so only the three-argument constructor
     * can turn on the mode-1 behaviour.
     */
    private int types;

    public PersonalCenterWinningRecordAdpter(PersonalCenterWinningRecordActivity context,List<WinningRecordData> mList) {
        this.context = context;
        this.mlist = mList;
    }
    public PersonalCenterWinningRecordAdpter(UserPersonalCenter context,List<WinningRecordData> mList,int type) {
        this.context = context;
        this.mlist = mList;
        this.types =type;
    }

    /**
     * Only swaps the reference; nothing here calls notifyDataSetChanged, so the caller must
     * refresh the list view itself.
     */
    public void setList(List<WinningRecordData> list){
         this.mlist=list;
    }
    /**
     * Appends in place to the list the adapter already holds, so that list must be mutable, and
     * the caller's own list object grows too.
     */
    public void setJiaList(List<WinningRecordData> jiaList){
        this.mlist.addAll(jiaList);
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
        // The row position doubles as the id, so ids are not stable across setList or setJiaList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        HolderVie vh;
        LayoutInflater inflater=LayoutInflater.from(context);
        // View-holder pattern: the child views are looked up once per inflated row and kept in the
        // tag, so recycled rows skip the findViewById calls.
        if(convertView==null){
            vh=new HolderVie();
            // Inflated with a null parent, so layout params from the row's root element are not
            // applied by the parent.
            convertView=inflater.inflate(R.layout.personalcenter_winningrecord_adpter,null);
            vh.rl_fengxiang= (RelativeLayout) convertView.findViewById(R.id.rl_fengxiang);
            vh.winningrecord_typt = (ImageView) convertView.findViewById(R.id.winningrecord_typt);
            vh.winning_record_rl= (RelativeLayout) convertView.findViewById(R.id.winning_record_rl);
            vh.winning_record_share= (TextView) convertView.findViewById(R.id.winning_record_share);
            vh.winning_record_single= (TextView) convertView.findViewById(R.id.winning_record_single);
            vh.winning_record_image= (ImageView) convertView.findViewById(R.id.winning_record_image);
            vh.winning_record_name= (TextView) convertView.findViewById(R.id.winning_record_name);
            vh.winning_record_turn_no= (TextView) convertView.findViewById(R.id.winning_record_turn_no);
            vh.winning_record_zong= (TextView) convertView.findViewById(R.id.winning_record_zong);
            vh.winning_record_count= (TextView) convertView.findViewById(R.id.winning_record_count);
            vh.winning_record_lucky_number= (TextView) convertView.findViewById(R.id.winning_record_lucky_number);
            vh.winning_record_draw_interval= (TextView) convertView.findViewById(R.id.winning_record_draw_interval);
            vh.winning_record_address= (TextView) convertView.findViewById(R.id.winning_record_address);
            convertView.setTag(vh);
        }else{
            vh= (HolderVie) convertView.getTag();
        }
        // API levels above 19 get one background drawable and level 19 and below get another; both
        // buttons always get the same one.
        if(SystemUtils.getOSVersionSDKINT() >19) {
            vh.winning_record_share.setBackgroundResource(R.drawable.btn_background_angle_green);
            vh.winning_record_single.setBackgroundResource(R.drawable.btn_background_angle_green);
        }else {
            vh.winning_record_share.setBackgroundResource(R.drawable.btn_green_select_angle);
            vh.winning_record_single.setBackgroundResource(R.drawable.btn_green_select_angle);
        }
        // Mode 1 hides the share area and the status text.
        if(types==1){
            vh.rl_fengxiang.setVisibility(View.GONE);
            vh.winning_record_address.setVisibility(View.GONE);
        }

        // DiskCacheStrategy.SOURCE keeps the original downloaded image on disk rather than the
        // resized result.
        Glide.with(context).load(mlist.get(position).getRes_img()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(vh.winning_record_image);
        vh.winning_record_name.setText(mlist.get(position).getProduct_name());
        // Html.fromHtml lets one TextView show a grey label followed by a coloured value; each
        // field below uses the same pattern.
        vh.winning_record_turn_no.setText(Html.fromHtml("<font color=\"#999999\">"+"参与期号:"+"</font>"+"<font color=\"#7C6670\">"+mlist.get(position).getTurn_no()+"</font>"));
        vh.winning_record_zong.setText(Html.fromHtml("<font color=\"#999999\">"+"总需:"+"</font>"+"<font color=\"#7C6670\">"+mlist.get(position).getTotal_portion()+"</font>"));
        vh.winning_record_count.setText(Html.fromHtml("<font color=\"#999999\">"+"参与人次:"+"</font>"+"<font color=\"#7C6670\">"+mlist.get(position).getMy_portion()+"</font>"));
        // Same pattern, but the lucky number value gets a red tone instead of the shared value
        // colour.
        vh.winning_record_lucky_number.setText(Html.fromHtml("<font color=\"#999999\">"+"幸运号码:"+"</font>"+"<font color=\"#EE2335\">"+mlist.get(position).getLucky_number()+"</font>"));
        vh.winning_record_draw_interval.setText(Html.fromHtml("<font color=\"#999999\">"+"揭晓时间:"+"</font>"+"<font color=\"#7C6670\">"+mlist.get(position).getDraw_time()+"</font>"));
        if(mlist.get(position).getStatus() == 4){

        }
      vh.winning_record_address.setText(mlist.get(position).getStatusText());

        // A new listener is made on every bind, so a recycled view always carries the position it
        // currently shows.
        vh.winning_record_single.setOnClickListener(new onclice(position));
        vh.winning_record_share.setOnClickListener(new onclice(position));
        vh.winning_record_rl.setOnClickListener(new onclice(position));
        // The single button is hidden only when status is 4 and is_bask is 4 together; any other
        // combination shows it, and the virtual branch below can still hide it.
        if(mlist.get(position).getStatus() == 4 &&mlist.get(position).getIs_bask()==4) {
            vh.winning_record_single.setVisibility(View.INVISIBLE);
        }else{
            vh.winning_record_single.setVisibility(View.VISIBLE);
        }
            // Picks the type label. For is_virtual "1", type "3" gets the luck-draw label and any
            // other type gets the top-up label, and the single button is hidden. For a non-virtual
            // record, type "2" gets the area label, type "3" gets the luck-draw label, and
            // anything else hides the label. Example: is_virtual "0" with type "2" shows the area
            // label.
            if(mlist.get(position).getIs_virtual().equals("1")){
                if(mlist.get(position).getType().equals("3")){
                    vh.winningrecord_typt.setVisibility(View.VISIBLE);
                    vh.winningrecord_typt.setImageResource(R.drawable.label_luck_draw);
                }else{

                    vh.winningrecord_typt.setImageResource(R.drawable.top_up);
                    vh.winningrecord_typt.setVisibility(View.VISIBLE);
                    vh.winning_record_single.setVisibility(View.INVISIBLE);
                }
            }
else if(mlist.get(position).getType().equals("2")){
                vh.winningrecord_typt.setVisibility(View.VISIBLE);
                vh.winningrecord_typt.setImageResource(R.drawable.label_area);
            }
           else if(mlist.get(position).getType().equals("3")){
                vh.winningrecord_typt.setVisibility(View.VISIBLE);
                vh.winningrecord_typt.setImageResource(R.drawable.label_luck_draw);
            }
else {
                vh.winningrecord_typt.setVisibility(View.GONE);
            }
        return convertView;
    }
    /**
     * Holds the child views of one inflated row; it is stored as that row's tag.
     */
    class HolderVie{
        RelativeLayout rl_fengxiang,winning_record_rl;
        TextView  winning_record_share,winning_record_single,winning_record_name,winning_record_turn_no,
                winning_record_zong,winning_record_count,winning_record_lucky_number,winning_record_draw_interval,winning_record_address;
        ImageView winning_record_image,winningrecord_typt;
    }
    /**
     * Shared by every listener of this adapter, so each dialog that opens replaces the reference
     * held here.
     */
    private DialogPlus dialog,dialog2;
    /**
     * Click handler bound to a single row position; one instance is shared by the single button,
     * the share button and the row area, and it chooses its action by the clicked view's id.
     */
    class onclice implements View.OnClickListener{

        private int posion;
        private String strUrl;
        public onclice(int posion) {
            this.posion = posion;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.winning_record_single:
                    showShareDialog();
                    break;
                case R.id.winning_record_share:
                    showShareDialogs();
                    break;
                case R.id.winning_record_rl:
                    // Mode 1 sends only the product id and the turn number. The other mode passes
                    // the whole record together with its turn id.
                    if(types==1){
                        Intent intent=new Intent(context,GoodsDetilsActivity.class);
                        intent.putExtra("product_id",mlist.get(posion).getProduct_id());
                        intent.putExtra("turn_no",mlist.get(posion).getTurn_no());
                        context.startActivity(intent);
                    }else{

                        Intent intent=new Intent(context,PersonalCenterTheWinningDetailsActivity.class);
                        // The cast picks the Serializable overload of putExtra; a record type that
                        // is not Serializable would throw ClassCastException here.
                        intent.putExtra("winningdecorddata", (Serializable) mlist.get(posion));
                        intent.putExtra("turn_id",mlist.get(posion).getTurn_id());
                        context.startActivity(intent);
                    }

                    break;
            }

        }
        private void showShareDialogs() {
            // Opens at the bottom of the screen. Every option click first dismisses the dialog and
            // then builds a fresh ShareInfoVo.
            dialog2 = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(R.layout.share_type_selectss))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {

                            dialog.dismiss();

                            ShareInfoVo shareinfoVo = new ShareInfoVo();
                            // Any clicked view other than cancel or the friend option ends up in
                            // the Moments branch.
                            if(view.getId()==R.id.share_cancel){
                                // cancel only closes the dialog
                            }else if(view.getId()==R.id.wechat_friend) {
                                String platformName = Wechat.NAME;
                                shareinfoVo.setPlatformName(platformName);
                                // The friend share uses a fixed title with the message as content.
                                // Type "3" gets the wording for a free win; any other type quotes
                                // my_portion as the amount spent.
                                shareinfoVo.setTitle("e元参与");
                                if(mlist.get(posion).getType().equals("3")){
                                    shareinfoVo.setContent("我在[e元参与]免费获得了"+mlist.get(posion).getProduct_name()+",真实好玩!快来围观哦!");
                                }else{
                                    shareinfoVo.setContent( "我在[e元参与]只用了"+mlist.get(posion).getMy_portion()+"元钱就获得了"+mlist.get(posion).getProduct_name()+",真实好玩!快来围观哦!");
                                }
                                shareinfoVo.setImgUrl(mlist.get(posion).getRes_img());
                                // The landing link carries the product id and the turn number as
                                // query parameters.
                                shareinfoVo.setUrl("http://www.share-host.example/mobile/draw_item?id="+mlist.get(posion).getProduct_id()+"&turn_no="+mlist.get(posion).getTurn_no());
                                ShareUtil.share(shareinfoVo,context);
                            }else{
                                // The Moments share puts the whole message in the title and sets
                                // no content, unlike the friend share.
                                String platformName = WechatMoments.NAME;
                                shareinfoVo.setPlatformName(platformName);
                                if(mlist.get(posion).getType().equals("3")){
                                    shareinfoVo.setTitle("我在[e元参与]免费获得了"+mlist.get(posion).getProduct_name()+",真实好玩!快来围观哦!");
                                }else{
                                    shareinfoVo.setTitle("我在[e元参与]只用了"+mlist.get(posion).getMy_portion()+"元钱就获得了"+mlist.get(posion).getProduct_name()+",真实好玩!快来围观哦!");
                                }
                                shareinfoVo.setImgUrl(mlist.get(posion).getRes_img());
                                shareinfoVo.setUrl("http://www.share-host.example/mobile/draw_item?id="+mlist.get(posion).getProduct_id()+"&turn_no="+mlist.get(posion).getTurn_no());
                                ShareUtil.share(shareinfoVo,context);
                            }

                        }
                    })

                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)

                    .create();
            dialog2.show();

        }
        /**
         * Opens in the centre of the screen. Its two options start the bask screens, and each
         * passes the record plus an isweixin flag.
         */
        private void showShareDialog() {
            dialog= DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(R.layout.share_type_select))
                    .setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            dialog.dismiss();
                            switch (view.getId()){
                                case R.id.wechat_moments:
                                    // The Moments option opens the system bask screen with
                                    // isweixin false. The friend option opens the need-to-know
                                    // screen with isweixin true.
                                    Intent intent1=new Intent(context,PersonalCenterBaskInASingleSystemActivity.class);
                                    intent1.putExtra("isweixin",false);
                                    intent1.putExtra("winningdecorddata", (Serializable) mlist.get(posion));

                                    context.startActivity(intent1);
                                    break;
                                case R.id.wechat_friend:
                                    Intent intent=new Intent(context,PersonalCenterBaskInASingleNeetToKnowActivity.class);
                                    intent.putExtra("isweixin",true);
                                    intent.putExtra("winningdecorddata", (Serializable) mlist.get(posion));
                                    context.startActivity(intent);
                                    break;
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .create();
            // The option views exist only after create(), so icons and clickability are set
            // between create() and show().
            TextView mWechatMoments=(TextView)dialog.getHolderView().findViewById(R.id.wechat_moments);
            TextView mWechat=(TextView)dialog.getHolderView().findViewById(R.id.wechat_friend);
            // Maps is_bask to the option icons and clickability. A value of 4 marks both options
            // not clickable. A value of 1 leaves both clickable. A value of 2 marks only the
            // friend option not clickable. Any other value, such as 0, marks only Moments not
            // clickable.
            if(mlist.get(posion).getIs_bask()==4){
                setDrawble(mWechatMoments,R.drawable.gm_sun);
                setDrawble(mWechat,R.drawable.wxsun_nodi);
                mWechatMoments.setClickable(false);
                mWechat.setClickable(false);
            }else if(mlist.get(posion).getIs_bask()==1){
                setDrawble(mWechatMoments,R.drawable.gm_sunis);
                setDrawble(mWechat,R.drawable.wxsun);
            }else if(mlist.get(posion).getIs_bask()==2){
                setDrawble(mWechatMoments,R.drawable.gm_sunis);
                setDrawble(mWechat,R.drawable.wxsun_nodi);
                mWechat.setClickable(false);
            }else {
                setDrawble(mWechatMoments,R.drawable.gm_sun);
                setDrawble(mWechat,R.drawable.wxsun);
                mWechatMoments.setClickable(false);
            }
            dialog.show();
        }
        /**
         * Puts the drawable above the text and clears the other three sides. setCompoundDrawables
         * does not size the drawable, so setBounds first gives it its minimum width and height;
         * without that it would draw with empty bounds.
         */
        public void setDrawble(TextView textView,int resId){
            Drawable drawable1= context.getResources().getDrawable(resId);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable1,null,null);
        }
    }

}
