/*
 * Pages advertisement images in a ViewPager. Each page inflates one layout and loads the ad image
 * with Glide. On tap, the page parses the ad url for a product id and turn number and opens the
 * goods detail screen with them; a url that is empty or lacks an "=" or "&" does nothing.
 * instantiateItem adds each page view to the container and returns it as its key, and destroyItem
 * removes it.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.main.vo.AdvertisingVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告
 */
public class MainViewPageAdapter extends PagerAdapter {
    private List<AdvertisingVo> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public MainViewPageAdapter(Context context, List<AdvertisingVo> list) {
        // A null or empty list becomes a new empty list, so getCount returns zero instead of
        // dereferencing null.
        if (list == null || list.size() == 0) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and then attached to the container further down, only when
        // there is data.
        View imageLayout = mInflater.inflate(R.layout.main_viewpage, null);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ads_view);
        if (mList.size() != 0) {
            Glide.with(mContext).load(mList.get(position).getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_loading).error(R.drawable.default_loading).into(imageView);
            ((ViewPager) container).addView(imageLayout, 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断地址url中 是否拼接正确 ,产品id &turn_no=期数
                    if (!TextUtils.isEmpty(mList.get(position).getUrl())) {
                        // For a url ending "id=123&turn_no=7", the first "=" precedes 123 and the
                        // first "&" follows it, giving id "123". The last "=" precedes 7, giving
                        // turn_no "7".
                        int strOne = mList.get(position).getUrl().indexOf("=");
                        int strTwo = mList.get(position).getUrl().indexOf("&");
                        int strThree = mList.get(position).getUrl().lastIndexOf("=");
                        if ((strOne != -1 & strTwo != -1) & strThree != -1) {

                            String id = mList.get(position).getUrl().substring(strOne + 1, strTwo);//获取产品id
                            String turn_no = mList.get(position).getUrl().substring(strThree + 1);//获取期数
                            Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                            intent.putExtra("product_id", id);
                            intent.putExtra("turn_no", turn_no);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view returned by instantiateItem is its own key, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * Removes the page view that instantiateItem added, using the object it returned.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
