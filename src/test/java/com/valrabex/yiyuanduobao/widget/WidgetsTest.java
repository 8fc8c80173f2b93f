package com.valrabex.yiyuanduobao.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;
import de.greenrobot.event.EventBus;

/** The app's widgets at work inside the app's own layouts. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private int refreshes, loads, ends;

    private static Activity show(int layout) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(layout);
        layout(activity.findViewById(android.R.id.content));
        return activity;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** A finger drag from y {@code from} to y {@code to}, laid out after each move. */
    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
            layout(v);
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, to, 0));
        layout(v);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMoreInTheHelpLayout() {
        Activity activity = show(R.layout.activity_help);
        PullToRefreshLayout pull = (PullToRefreshLayout) activity.findViewById(R.id.rel_pull);
        ListView list = (ListView) activity.findViewById(R.id.help_lv);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("问题1", "问题2", "问题3")));
        layout(pull);
        pull.setOnRefreshPullListener(new PullToRefreshLayout.OnRefreshPullListener() {
            public void onRefresh(PullToRefreshLayout l) { refreshes++; }
            public void onLoadMore(PullToRefreshLayout l) { loads++; }
        });

        drag(pull, 100, 700);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
        assertTrue(list.getTop() > 0);
        pull.refreshFinish(PullToRefreshLayout.SUCCEED);
        idle(2000);
        layout(pull);
        assertEquals(0, list.getTop());

        drag(pull, 700, 100);
        assertEquals(1, loads);
        assertEquals(1, refreshes);
        assertTrue(list.getTop() < 0);
        pull.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        idle(2000);
        layout(pull);
        assertEquals(0, list.getTop());
    }

    @Test
    public void cartBadgeOnMainScreenShowsTheCountAndHidesAtZero() throws Exception {
        Backend.login();
        Backend.get().store.cart("1").put(new JSONObject().put("turn_no", "a")).put(new JSONObject().put("turn_no", "b"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tab = (ViewGroup) main.findViewById(R.id.main_three).getParent();
        final BadgeView badge = (BadgeView) tab.getChildAt(1);
        Backend.await(() -> badge.isShown());
        assertEquals("2", badge.getText().toString());

        EventBus.getDefault().post("清单加1");
        assertEquals("3", badge.getText().toString());
        assertEquals(3, badge.getI());

        EventBus.getDefault().post("清单为空");
        assertEquals(0, badge.getI());
        assertFalse(badge.isShown());
    }

    @Test
    public void swingListShowsRowsAddedToTheInnerAdapter() {
        Activity activity = show(R.layout.address_nanagement_activity);
        ListView list = (ListView) activity.findViewById(R.id.address_namegement_content_view);
        List<String> rows = new ArrayList<>(Arrays.asList("地址1", "地址2"));
        ArrayAdapter<String> inner = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        inner.setNotifyOnChange(false);
        CommonUtil.setSwingListAdapter(inner, list);
        layout(list.getRootView());
        assertEquals(2, list.getChildCount());

        rows.add("地址3");
        inner.notifyDataSetChanged();
        layout(list.getRootView());
        assertEquals(3, list.getChildCount());
        assertEquals("地址3", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void countdownInAnnouncedRowCountsDownAndEndsAtZero() {
        Activity activity = show(R.layout.announced_the_latest_adpter);
        CountdownView time = (CountdownView) activity.findViewById(R.id.announcedee_the_latext_time);
        time.setVisibility(View.VISIBLE);
        time.start(3000L);
        time.customTimeShow(false, false, true, true, true);
        time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            public void onEnd(CountdownView cv) { ends++; }
        });
        assertEquals("00:03:00", time.getText().toString());

        idle(1500);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:01:5"));
        assertEquals(0, ends);

        idle(2000);
        assertEquals("00:00:00", time.getText().toString());
        assertEquals(1, ends);
    }
}
