/*
 * RecyclerView that, when built by the two- or three-argument constructor, installs its own
 * decoration drawing a divider under every visible child. The divider starts as the theme's
 * listDivider and can be swapped through setDivider. The getter methods each build a separate view
 * with the one-argument constructor and a linear, grid or staggered layout manager in the given
 * orientation. They read nothing from the instance they are called on.
 */
package com.valrabex.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.valrabex.mvp.utils.UIUtils;

public class StyleableRecyclerView extends RecyclerView {

    /**
     * Set by the two- and three-argument constructors; the one-argument constructor leaves it
     * null, so setDivider throws for views built with it.
     */
    private DividerItemDecoration dividerItemDecoration;

    public StyleableRecyclerView(Context context) {
        super(context);
    }

    public StyleableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One decoration per view, registered once; setDivider swaps the drawable inside it
        // instead of adding another decoration.
        dividerItemDecoration = new DividerItemDecoration(context);
        addItemDecoration(dividerItemDecoration);
    }

    public StyleableRecyclerView getLinearVertical(Context context) {
        // Built with the one-argument constructor, so the returned view gets no divider
        // decoration.
        StyleableRecyclerView recyclerView = new StyleableRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        return recyclerView;
    }

    public StyleableRecyclerView getLinearHorizontal(Context context) {
        StyleableRecyclerView recyclerView = new StyleableRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        return recyclerView;
    }

    public StyleableRecyclerView getGridVertical(Context context, int spanCount) {
        StyleableRecyclerView recyclerView = new StyleableRecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, VERTICAL, false));
        return recyclerView;
    }

    public StyleableRecyclerView getGridHorizontal(Context context, int spanCount) {
        StyleableRecyclerView recyclerView = new StyleableRecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, HORIZONTAL, false));
        return recyclerView;
    }

    public StyleableRecyclerView getStaggeredGridVertical(Context context, int spanCount) {
        StyleableRecyclerView recyclerView = new StyleableRecyclerView(context);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, VERTICAL));
        return recyclerView;
    }

    public StyleableRecyclerView getStaggeredGridHorizontal(Context context, int spanCount) {
        StyleableRecyclerView recyclerView = new StyleableRecyclerView(context);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, HORIZONTAL));
        return recyclerView;
    }

    public void setDivider(int colorId) {
        // The color resource is resolved through UIUtils and wrapped in a ColorDrawable, then
        // handled like any other drawable.
        int color = UIUtils.getColor(colorId);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        setDivider(colorDrawable);
    }

    public void setDivider(Drawable drawable) {
        dividerItemDecoration.setDividerDrawable(drawable);
    }


    private static class DividerItemDecoration extends ItemDecoration {

        /**
         * A single-entry array, so index 0 in the constructor reads listDivider.
         */
        private static final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };

        private Drawable dividerDrawable;

        public DividerItemDecoration(Context context) {
            final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
            this.dividerDrawable = styledAttributes.getDrawable(0);
            // The TypedArray is recycled only after the drawable has been read out of it.
            styledAttributes.recycle();
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The divider spans the inner width. For example, width 1080 with paddings 16 and 16
            // gives left 16 and right 1064.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider sits just below the child's margin box. For example, child bottom
                // 200, bottom margin 8 and intrinsic height 2 give bounds 208 to 210, for every
                // visible child including the last.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerDrawable.getIntrinsicHeight();
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // Reserves the divider's height under each item, whatever its position or the layout
            // manager, so drawing it never covers the next item.
            outRect.set(0, 0, 0, dividerDrawable.getIntrinsicHeight());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Delegates with position 0, which the three-argument version ignores.
            getItemOffsets(outRect, 0, parent);
        }


        public void setDividerDrawable(Drawable dividerDrawable) {
            // Both the offsets and the drawing read this field on their next pass, so the new
            // drawable governs spacing and look together.
            this.dividerDrawable = dividerDrawable;
        }
    }

}
