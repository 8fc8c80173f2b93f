/*
 * Decorates another adapter: every data query and every observer call goes straight to it, and
 * getView adds only the slide-in effect. mLastAnimatedPosition records the highest position
 * animated so far, so each position slides in once, the first time it appears while scrolling
 * down. setAbsListView must be called before rows are shown, or nothing animates.
 */
package com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps an adapter and slides each row in from the bottom the first time it is shown. Everything
 * else goes to the wrapped adapter, incl. the data set observers, so notifyDataSetChanged on the
 * wrapped adapter updates the list.
 */
public class SwingBottomInAnimationAdapter extends BaseAdapter {
    private static final long DURATION = 300;

    private final BaseAdapter mDecoratedBaseAdapter;
    private AbsListView mAbsListView;
    /**
     * This value only grows and is never reset, so after a data change, rows at positions already
     * passed appear without animation.
     */
    private int mLastAnimatedPosition = -1;

    public SwingBottomInAnimationAdapter(BaseAdapter baseAdapter) {
        mDecoratedBaseAdapter = baseAdapter;
    }

    public void setAbsListView(AbsListView absListView) {
        mAbsListView = absListView;
    }

    @Override
    public int getCount() {
        return mDecoratedBaseAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDecoratedBaseAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDecoratedBaseAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mDecoratedBaseAdapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return mDecoratedBaseAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mDecoratedBaseAdapter.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mDecoratedBaseAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mDecoratedBaseAdapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mDecoratedBaseAdapter.getView(position, convertView, parent);
        // Convert views are recycled, so a row may arrive mid-animation or still offset.
        // Cancelling the animation and zeroing the translation first stops a reused row from
        // keeping an old position.
        view.animate().cancel();
        view.setTranslationY(0);
        if (mAbsListView != null && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            // The row starts a full list height below its slot, using the parent's height when the
            // list has not been laid out yet (height 0), then moves up to 0 over DURATION ms.
            view.setTranslationY(mAbsListView.getHeight() > 0 ? mAbsListView.getHeight() : parent.getHeight());
            view.animate().translationY(0).setDuration(DURATION).start();
        }
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDecoratedBaseAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDecoratedBaseAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        // Calling this on the wrapper has the same effect as calling it on the wrapped adapter,
        // since the wrapper keeps no observers of its own.
        mDecoratedBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        mDecoratedBaseAdapter.notifyDataSetInvalidated();
    }
}
