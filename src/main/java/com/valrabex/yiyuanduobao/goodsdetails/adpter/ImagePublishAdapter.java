/*
 * Drives a grid of images picked for a post, with a trailing "add" cell until six images are
 * present. The adapter keeps its own copy of the ImageItem list; setList replaces it wholesale.
 * Each cell's delete button removes the image at that position from both this copy and the
 * activity's static mDataList, then refreshes, so the two lists must stay in the same order. Cells
 * are inflated fresh on every getView call, with no view recycling.
 */
package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleSystemActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ImageItem;
import com.valrabex.yiyuanduobao.goodsdetails.util.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {
    private PersonalCenterBaskInASingleSystemActivity mContext;
    private List<ImageItem> mDataListss = new ArrayList<>();

    public ImagePublishAdapter(PersonalCenterBaskInASingleSystemActivity context, List<ImageItem> dataList) {
        mContext = context;
        mDataListss.addAll(dataList);
    }


    public void setList(List<ImageItem> mDataList) {
        mDataListss.clear();
        mDataListss.addAll(mDataList);
    }

    @Override
    public int getCount() {
        // one extra cell for the "add" button until 6 images are selected
        if (mDataListss == null) {
            return 1;
        } else if (mDataListss.size() == 6) {
            return 6;
        } else {
            return mDataListss.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mDataListss != null && mDataListss.size() == 6) {
            return mDataListss.get(position);
        } else if (mDataListss != null && position - 1 >= 0 && position <= mDataListss.size()) {
            return mDataListss.get(position - 1);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view on every call, which is why the ViewHolder lint warning is suppressed.
        View view = View.inflate(mContext, R.layout.item_publish, null);
        ImageView imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
        ImageView item_publish_delete = (ImageView) view.findViewById(R.id.item_publish_delete);


        // The add cell is the one whose position equals the image count, so it is always last;
        // with 6 images no position reaches 6 and it never appears.
        if (isShowAddItem(position)) {
            imageIv.setImageResource(R.drawable.btn_add_pic);
            imageIv.setBackgroundResource(R.color.bg_gray);
            item_publish_delete.setVisibility(View.GONE);
        } else {
            ImageItem item = mDataListss.get(position);
            ImageDisplayer.getInstance(mContext).displayBmp(imageIv, item.thumbnailPath, item.sourcePath);
            item_publish_delete.setVisibility(View.VISIBLE);
        }
        // The listener is also set on the add cell, but its delete icon is GONE there and cannot
        // be tapped.
        item_publish_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalCenterBaskInASingleSystemActivity.mDataList.remove(position);
                mDataListss.remove(position);
                // The rebind shifts later images down one position, and each rebuilt cell's
                // listener captures its new position.
                notifyDataSetChanged();
            }
        });


        return view;
    }

    private boolean isShowAddItem(int position) {
        // A null list counts as empty, making position 0 the add cell.
        final int size = mDataListss == null ? 0 : mDataListss.size();
        return position == size;
    }

    class HolderVie {
        public ImageView item_grid_image, item_publish_delete;

    }


    class home {
    }

}
