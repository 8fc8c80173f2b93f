/*
 * Feeds a list of user posts. Each row shows avatar, user name, post time, title, a "(第N期)" prefix
 * before the product name, body text, and up to three images. Rows reuse their views through
 * HolderVie, and setList appends while setLists replaces the backing list. Tapping the row opens
 * BaskInSingleDetailsActivity with the post id; tapping the avatar or name opens
 * UserPersonalCenter through onclic.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.BaskInSingleVo;
import com.valrabex.yiyuanduobao.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class BaskInSingleAdpter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start activities from the click handlers.
     */
    private Context context;

    private List<BaskInSingleVo> mlist;

    private ImageView HeadquartesGridview;

    private DisplayImageOptions mOptions;

    /**
     * The list is kept by reference, so setList appends into the caller's list.
     */
    public BaskInSingleAdpter(Context ctx, List<BaskInSingleVo> mList) {
        context = ctx;
        mlist = mList;
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnFail(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Appends into the current list without notifying; the caller must call notifyDataSetChanged.
     */
    public void setList(List<BaskInSingleVo> list) {
        mlist.addAll(list);

    }

    /**
     * Swaps in a new list reference; later setList calls append to this one.
     */
    public void setLists(List<BaskInSingleVo> list) {
        mlist = list;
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
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            vh = new HolderVie();
            convertView = inflater.inflate(R.layout.bask_in_single_adpter, null);
            vh.bask_id_rl = (RelativeLayout) convertView.findViewById(R.id.bask_id_rl);
            vh.bask_insingle_image = (RoundImageView) convertView.findViewById(R.id.bask_insingle_image);
            vh.user_name = (TextView) convertView.findViewById(R.id.user_name);
            vh.bask_single_time = (TextView) convertView.findViewById(R.id.bask_single_time);
            vh.user_evaluation = (TextView) convertView.findViewById(R.id.user_evaluation);
            vh.banner = (TextView) convertView.findViewById(R.id.banner);
            vh.bask_single = (TextView) convertView.findViewById(R.id.bask_single);
            vh.baskinsingle_activity = (LinearLayout) convertView.findViewById(R.id.baskinsingle_activity);
            vh.image1 = (ImageView) convertView.findViewById(R.id.image1);
            vh.image2 = (ImageView) convertView.findViewById(R.id.imag2);
            vh.image3 = (ImageView) convertView.findViewById(R.id.image3);
            convertView.setTag(vh);
        } else {
            vh = (HolderVie) convertView.getTag();
        }
        // Clears the recycled avatar before Glide loads, so the previous user's picture is not
        // shown meanwhile; the placeholder covers the load.
        vh.bask_insingle_image.setImageDrawable(null);
        Glide.with(context).load(mlist.get(position).getLogo()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.zhanwei).into(vh.bask_insingle_image);
        vh.user_name.setText(mlist.get(position).getUser_name());
        vh.bask_single_time.setText(mlist.get(position).getCreate_time());
        vh.user_evaluation.setText(mlist.get(position).getTitle());
        // Example: turn 12 and product name "X" give "（第12期）X".
        String mBannerStr = "（第" + mlist.get(position).getTurn_no() + "期）" + mlist.get(position).getProduct_name();
        vh.banner.setText(mBannerStr);
        vh.bask_single.setText(mlist.get(position).getContent());
        mlist.get(position).getImage();
        // All three thumbnails are reset to visible and empty first because rows are recycled;
        // unused slots are hidden below.
        vh.image1.setVisibility(View.VISIBLE);
        vh.image2.setVisibility(View.VISIBLE);
        vh.image3.setVisibility(View.VISIBLE);
        vh.image1.setImageDrawable(null);
        vh.image2.setImageDrawable(null);
        vh.image3.setImageDrawable(null);
        // A null image array leaves all three slots visible and empty.
        if (mlist.get(position).getImage() != null) {
            // By array length: 0 hides all three, 1 fills image1, 2 fills image1 and image2, and 3
            // or more fill all three and ignore the rest. INVISIBLE keeps the slot's space in the
            // layout.
            if (mlist.get(position).getImage().length == 0) {
                vh.image1.setVisibility(View.INVISIBLE);
                vh.image2.setVisibility(View.INVISIBLE);
                vh.image3.setVisibility(View.INVISIBLE);
            } else if (mlist.get(position).getImage().length == 1) {
                Glide.with(context).load(mlist.get(position).getImage()[0]).asBitmap().into(vh.image1);
                vh.image2.setVisibility(View.INVISIBLE);
                vh.image3.setVisibility(View.INVISIBLE);
            } else if (mlist.get(position).getImage().length == 2) {
                Glide.with(context).load(mlist.get(position).getImage()[0]).asBitmap().into(vh.image1);
                Glide.with(context).load(mlist.get(position).getImage()[1]).asBitmap().into(vh.image2);
                vh.image3.setVisibility(View.INVISIBLE);
            } else if (mlist.get(position).getImage().length >= 3) {
                Glide.with(context).load(mlist.get(position).getImage()[0]).asBitmap().into(vh.image1);
                Glide.with(context).load(mlist.get(position).getImage()[1]).asBitmap().into(vh.image2);
                Glide.with(context).load(mlist.get(position).getImage()[2]).asBitmap().into(vh.image3);
            }

        }
        // A new listener is attached on each bind, capturing the final position, so a recycled row
        // opens the post now shown.
        vh.bask_id_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BaskInSingleDetailsActivity.class);
                intent.putExtra("id", mlist.get(position).getId());
                context.startActivity(intent);

            }
        });
        vh.bask_insingle_image.setOnClickListener(new onclic(position));
        vh.user_name.setOnClickListener(new onclic(position));
        return convertView;
    }

    public void settag(RoundImageView og, int positon, String url) {
        if (og.getTag() != null) {

        }
    }

    /**
     * Both the avatar and the name lead to the same user centre, with the row's user_id taken at
     * the captured position.
     */
    class onclic implements View.OnClickListener {

        private int postion;

        public onclic(int position) {
            postion = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.user_name:
                    intent = new Intent(context, UserPersonalCenter.class);
                    intent.putExtra("user_id", mlist.get(postion).getUser_id());
                    break;
                case R.id.bask_insingle_image:
                    intent = new Intent(context, UserPersonalCenter.class);
                    intent.putExtra("user_id", mlist.get(postion).getUser_id());
                    break;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Views found once per inflated row and stored as its tag, so recycled rows skip findViewById.
     */
    class HolderVie {
        RelativeLayout bask_id_rl;
        public RoundImageView bask_insingle_image;
        public TextView user_name;
        public TextView bask_single_time;
        public TextView user_evaluation;
        public TextView banner;
        public TextView bask_single;
        private LinearLayout baskinsingle_activity;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
    }

}
