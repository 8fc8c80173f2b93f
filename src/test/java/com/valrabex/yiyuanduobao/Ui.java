package com.valrabex.yiyuanduobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What a user does on a screen in these tests: type, click, drag, follow to the screen a click
 * started; and what the screen shows.
 */
public final class Ui {
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A user's tap: ButterKnife's listeners take the next tap only after the main looper ran. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on v from y {@code from} to y {@code to}, the screen laid out after each move. */
    public static void drag(View v, Activity a, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves 10 ms apart: from 100 to 600 gives 150, 200 and so on up to
            // 600.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
            // Laid out after each move, so the scroll position and children read by
            // canPullDown/canPullUp follow the drag.
            layout(a);
        }
        // UP comes 120 ms after DOWN, 20 ms after the last move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, to, 0));
        layout(a);
    }

    /** The screen laid out at 720x1280. */
    public static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** A view (a list) laid out on its own, tall enough to show all its rows. */
    public static void layout(View v) {
        // At 4000 px, a list of ordinary rows lays all of them out as children. Rows beyond that
        // height stay unbound.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 4000);
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** A text of a list row as shown. */
    public static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A text of the list's row at position, as the list shows it. */
    public static String row(ListView list, int position, int id) {
        // A fresh row view from the adapter, not the one on screen, so no layout is needed.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    public static String toast() {
        // Idles first, so a toast posted to the main thread is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity the given one has just started, with the intent it passed. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        // Takes the intent off Robolectric's list, so the next call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the last click asked for, with the extras it was given. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checked before building, so a wrong or missing screen fails naming what was started.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started: " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
