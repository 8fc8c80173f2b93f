/*
 * Drives the home screen's latest-announced tab against the test Backend. It checks a drawn row,
 * moves a counting-down turn's draw to now, advances the main looper clock past its countdown and
 * waits for the winner row. Finally it checks that no turn is listed twice. row() finds a turn's
 * view by the turn number label in the visible grid children.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.layout;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The latest-announced tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncedTheLatestTest {

    /** The row of a turn as the grid shows it, or null. */
    static View row(GridView grid, String turnNo) {
        // Lays out the grid first so its children exist; only rows currently laid out are
        // searched, and an off-screen turn yields null.
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (text(row, R.id.announcedee_the_latext_qihao).equals("期号：" + turnNo)) return row;
        }
        return null;
    }

    @Test
    public void countdownEndsInWinnerRow() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // main_two is the tab that shows the announced grid.
        a.findViewById(R.id.main_two).performClick();
        Backend.await(() -> a.findViewById(R.id.announced_latest_content_view) != null
                && ((GridView) a.findViewById(R.id.announced_latest_content_view)).getAdapter() != null);
        GridView grid = a.findViewById(R.id.announced_latest_content_view);
        // Turn 180201 is already drawn, so its row shows the lucky number.
        assertEquals("幸运号码：10000017", text(row(grid, "180201"), R.id.user_numbers));
        View counting = row(grid, "180202");
        assertEquals("即将揭晓", text(counting, R.id.announcedee_the_latext_type));
        assertEquals(View.VISIBLE, counting.findViewById(R.id.announcedee_the_latext_time).getVisibility());

        // The draw moment of 180202 comes (seed: in 300 s): the server draws, the row's countdown ends.
        JSONObject turn = null;
        // The turn is edited directly in the Backend's stored JSON, which is what the server
        // answers from.
        JSONArray turns = Backend.get().store.data.getJSONArray("turns");
        for (int i = 0; i < turns.length(); i++) if (turns.getJSONObject(i).getString("turn_no").equals("180202")) turn = turns.getJSONObject(i);
        turn.put("draw_ms", System.currentTimeMillis());
        // Advances the main looper clock by 300 s so the row's countdown callbacks run without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        // Once the draw is shown, the winner block of the row becomes visible.
        Backend.await(() -> row(grid, "180202").findViewById(R.id.ll_announced).getVisibility() == View.VISIBLE);
        View drawn = row(grid, "180202");
        // The lucky number must match the one the Backend stored for that turn.
        assertEquals("幸运号码：" + turn.getString("lucky_number"), text(drawn, R.id.user_numbers));
        assertTrue(text(drawn, R.id.user_name).startsWith("获得者："));
        Set<String> shown = new HashSet<>();
        // Collects turn numbers over every adapter item, not just the visible rows; a turn added
        // twice when the countdown ended would make the set smaller than the count.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) shown.add(((GoodListVo) grid.getAdapter().getItem(i)).getTurn_no());
        assertEquals("each turn once", shown.size(), grid.getAdapter().getCount());
    }
}
