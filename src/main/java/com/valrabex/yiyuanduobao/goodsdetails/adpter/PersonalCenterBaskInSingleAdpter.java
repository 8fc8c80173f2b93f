/*
 * Fills a list of shared-order posts, one row per PersonalCenterBaskInASingleVo, and opens
 * BaskInSingleDetailsActivity with the item's id when a row is tapped. Each row is built once and
 * its views are cached in a holder kept in the view's tag, so every bind must set every view it
 * uses. The list and a type flag come from the constructor and can later be replaced or appended
 * to; the type flag decides whether titles show. Labels, text and up to three photos are filled on
 * each bind from the item at that position.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.BaskInSingleDetailsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleVo;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterBaskInSingleAdpter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list object, so the adapter
     * and the caller share one list.
     */
    private List<PersonalCenterBaskInASingleVo> mlist = new ArrayList<PersonalCenterBaskInASingleVo>();
    /**
     * Applies to every row: "1" hides the title view, any other value sets the title text.
     */
    private String type;

    public PersonalCenterBaskInSingleAdpter(Context context, List<PersonalCenterBaskInASingleVo> mlist, String type) {
        this.context=context;
        this.mlist=mlist;
        this.type=type;
    }

    /**
     * Appends into the current list object. After the constructor that object is the caller's
     * list, so the caller's list grows too. The type is replaced for all rows.
     */
    public void setList2(List<PersonalCenterBaskInASingleVo> mlist,String type) {
        this.mlist.addAll(mlist);
        this.type=type;
    }

    /**
     * Swaps in the given list by reference, so later changes the caller makes to it show up on the
     * next redraw.
     */
    public void setList(List<PersonalCenterBaskInASingleVo> mlist,String type) {
        this.mlist=mlist;
        this.type=type;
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
        // The position is used as the id, so an id names a slot rather than a post and changes
        // when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderVie vh;
        LayoutInflater inflater=LayoutInflater.from(context);
        // Only a freshly inflated row looks up its views. A recycled row reuses the holder stored
        // in its tag.
        if (convertView == null){
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.personalcenter_baskinsingle_adpter, null);
            vh.rl_baskinsingle= (RelativeLayout) convertView.findViewById(R.id.rl_baskinsingle);
            vh.per_baskinsingle_img = (ImageView) convertView.findViewById(R.id.per_baskinsingle_img);
            vh.per_bask_status= (TextView) convertView.findViewById(R.id.per_bask_status);
            vh.per_baskinsingle_name= (TextView) convertView.findViewById(R.id.per_baskinsingle_name);
            vh.per_baskinsingle_turn_no= (TextView) convertView.findViewById(R.id.per_baskinsingle_turn_no);
            vh.per_baskinsingle_zong= (TextView) convertView.findViewById(R.id.per_baskinsingle_zong);
            vh.per_baskinsingle_count= (TextView) convertView.findViewById(R.id.per_baskinsingle_count);
            vh.per_baskinsingle_lucky_number= (TextView) convertView.findViewById(R.id.per_baskinsingle_lucky_number);
            vh.baskinsingle_type=(ImageView)convertView.findViewById(R.id.baskinsingle_type);
            vh.bask_image1=(ImageView)convertView.findViewById(R.id.bask_image1);
            vh.bask_image2=(ImageView)convertView.findViewById(R.id.bask_imag2);
            vh.bask_image3=(ImageView)convertView.findViewById(R.id.bask_image3);

            convertView.setTag(vh);
        }else {
            vh = (HolderVie) convertView.getTag();
        }
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk instead of resized
        // copies.
        Glide.with(context).load(mlist.get(position).getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(vh.per_baskinsingle_img);

        // Label rule. If is_virtual is "1", type "3" gives the luck-draw label and any other type
        // gives the top-up label. Otherwise "2" gives the area label, "3" gives the luck-draw
        // label, and anything else hides the label. Each branch sets visibility because a recycled
        // row may have been hidden before. is_virtual and type must not be null, since equals is
        // called on them.
        if (mlist.get(position).getIs_virtual().equals("1")){
            if (mlist.get(position).getType().equals("3")){
                vh.baskinsingle_type.setVisibility(View.VISIBLE);
                vh.baskinsingle_type.setImageResource(R.drawable.label_luck_draw);
            }else {
                vh.baskinsingle_type.setVisibility(View.VISIBLE);
                vh.baskinsingle_type.setImageResource(R.drawable.top_up);
            }
        }else {
            if (mlist.get(position).getType().equals("2")){
                vh.baskinsingle_type.setVisibility(View.VISIBLE);
                vh.baskinsingle_type.setImageResource(R.drawable.label_area);
            }else if (mlist.get(position).getType().equals("3")){
                vh.baskinsingle_type.setVisibility(View.VISIBLE);
                vh.baskinsingle_type.setImageResource(R.drawable.label_luck_draw);
            }else {
                vh.baskinsingle_type.setVisibility(View.GONE);
            }
        }
        if (mlist.get(position).getStatuees().equals("1")){
        }

        vh.per_baskinsingle_name.setText(mlist.get(position).getTitle());
        // With type "1" the title text is still set first, but the view is then hidden.
        if (type.equals("1")){
            vh.per_baskinsingle_name.setVisibility(View.GONE);
        }else {
            vh.per_baskinsingle_name.setText(mlist.get(position).getTitle());
        }

        vh.per_baskinsingle_turn_no.setText(mlist.get(position).getProduct_name());
        // The turn number is concatenated with a fixed prefix, so a null turn number shows as
        // "null".
        vh.per_baskinsingle_zong.setText("参与期号:"+mlist.get(position).getTurn_no()+"");
        vh.per_baskinsingle_count.setText("晒单时间:"+mlist.get(position).getCreate_time());
        vh.per_baskinsingle_lucky_number.setText(""+mlist.get(position).getContent());


        String[] image = mlist.get(position).getImage();
        Log.i("zhb",position+"/");
        // A null or empty image array hides all three photo slots.
        // Four or more photos still show only the first three.
        if(image==null||image.length==0){
            vh.bask_image1.setVisibility(View.INVISIBLE);
            vh.bask_image2.setVisibility(View.INVISIBLE);
            vh.bask_image3.setVisibility(View.INVISIBLE);
        }
        // Each length case sets all three slots explicitly, so a recycled row never keeps photos
        // from an earlier post. INVISIBLE keeps the slot's space. For example, a two-photo post
        // shows slots 1 and 2 and leaves slot 3 blank but sized.
        if(image!=null){
            Log.i("zhb","/"+position+"/"+image.length);
            if(image.length!=0){
                if(image.length==1){
                    Glide.with(context).load(image[0]).asBitmap().into(vh.bask_image1);
                    vh.bask_image1.setVisibility(View.VISIBLE);
                    vh.bask_image2.setVisibility(View.INVISIBLE);
                    vh.bask_image3.setVisibility(View.INVISIBLE);
                }else if(image.length==2){
                    Glide.with(context).load(image[0]).asBitmap().into(vh.bask_image1);
                    Glide.with(context).load(image[1]).asBitmap().into(vh.bask_image2);
                    vh.bask_image1.setVisibility(View.VISIBLE);
                    vh.bask_image2.setVisibility(View.VISIBLE);
                    vh.bask_image3.setVisibility(View.INVISIBLE);
                }else if(image.length>=3){
                    Glide.with(context).load(image[0]).asBitmap().into(vh.bask_image1);
                    Glide.with(context).load(image[1]).asBitmap().into(vh.bask_image2);
                    Glide.with(context).load(image[2]).asBitmap().into(vh.bask_image3);
                    vh.bask_image1.setVisibility(View.VISIBLE);
                    vh.bask_image2.setVisibility(View.VISIBLE);
                    vh.bask_image3.setVisibility(View.VISIBLE);
                }
            }
        }

        // A new listener is attached on every bind. It captures this bind's position, so a
        // recycled row opens the post it currently shows.
        vh.rl_baskinsingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, BaskInSingleDetailsActivity.class);
                intent.putExtra("id",mlist.get(position).getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }
    /**
     * Holds the row's view references, looked up once when the row is inflated and stored in its
     * tag.
     */
    class HolderVie {
        public ImageView per_baskinsingle_img;
        public TextView per_bask_status;
        public TextView per_baskinsingle_name;
        public TextView per_baskinsingle_turn_no;
        public TextView per_baskinsingle_zong;
        public TextView per_baskinsingle_count;
        private TextView per_baskinsingle_lucky_number;
        private LinearLayout baskinsingle_activity;
        public ImageView bask_image1;
        public ImageView bask_image2;
        public ImageView bask_image3;
        ImageView baskinsingle_type;
        public RelativeLayout rl_baskinsingle;
    }


}
