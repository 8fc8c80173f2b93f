/*
 * Supplies a ViewPager with one center-cropped ImageView per URL in the array, each loaded through
 * Glide with the source image kept in the disk cache. Pages are built on demand in
 * instantiateItem, added to the pager, and removed again in destroyItem when the pager lets them
 * go. setList swaps the whole array.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 商品详情 图片轮播: one page per image URL.
 */
public class GoodsDetailsViewPageAdapter extends PagerAdapter {
    private String[] mList;
    private Context mContext;

    public GoodsDetailsViewPageAdapter(Context context, String[] list) {
        mContext = context;
        mList = list;
    }

    public void setList(String[] list) {
        mList = list;
        // The pager only rereads getCount after this notification, so skipping it would leave the
        // old page count in place.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array gives zero pages, so the pager shows nothing and asks for no page.
        return mList == null ? 0 : mList.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mList[position]).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough to match a view to its page.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
