/*
 * Shows a rounded count label over a target view's top-right corner. The constructor styles the
 * label, then moves the target into a new FrameLayout placed at the target's old index with its
 * old layout params, and adds the label on top. The target must already have a parent at that
 * point. seti and increment update the count, the text and the visibility together, and the
 * margins are stored in dp and converted each time they are applied.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;

/**
 * A count bubble on the top right corner of a target view. The target is put into a FrameLayout
 * that takes its place in its parent, with the badge above it. The badge shows only while its
 * count is above 0.
 */
public class BadgeView extends TextView {
    /**
     * This holds the count last set by seti; show uses it to decide whether the badge is visible.
     */
    private int i;
    /**
     * Margins are stored in dp and converted by applyMargins; both start at 0, so by default the
     * badge sits flush in the corner.
     */
    private int rightMargin;
    private int topMargin;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(getResources().getColor(R.color.widget_badge_text));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = dip(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dip(16));
        setMinHeight(dip(16));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dip(8));
        background.setColor(getResources().getColor(R.color.widget_badge_bg));
        setBackgroundDrawable(background);
        setVisibility(GONE);
        applyTo(target);
    }

    private void applyTo(View target) {
        // The cast and indexOfChild need the target to be attached to a ViewGroup; for a detached
        // target getParent returns null here.
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The container takes the target's slot and layout params, so its siblings lay out as
        // before, and the target then fills the container.
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        applyMargins();
    }

    private int dip(int dip) {
        // Rounds dp to pixels: for example, 5 dp at density 1.5 is 7.5 + 0.5, which gives 8 px.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void applyMargins() {
        // This cast holds only after applyTo has added the badge to the FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.rightMargin = dip(rightMargin);
        lp.topMargin = dip(topMargin);
        setLayoutParams(lp);
    }

    /** 设置显示的数量，0 时隐藏 */
    public void seti(int i) {
        this.i = i;
        setText(String.valueOf(i));
        // The text is always updated, and a count of 0 or below hides the badge.
        setVisibility(i > 0 ? VISIBLE : GONE);
    }

    public int getI() {
        return i;
    }

    /** 数量加 offset，返回新的数量 */
    public int increment(int offset) {
        // A negative offset can take the count to 0 or below, which hides the badge.
        seti(i + offset);
        return i;
    }

    public void show() {
        show(false);
    }

    public void show(boolean animate) {
        setVisibility(i > 0 ? VISIBLE : GONE);
        // The fade-in runs only when the badge is actually shown.
        if (animate && i > 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(200);
            startAnimation(fadeIn);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** 距目标右边的距离（dp） */
    public void setBedgeReghtp(int right) {
        rightMargin = right;
        applyMargins();
    }

    /** 距目标上边的距离（dp） */
    public void setTopMarging(int top) {
        topMargin = top;
        applyMargins();
    }
}
