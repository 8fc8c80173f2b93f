/*
 * Walks the home area's list screens, starting from MainActivity as HomeTest.start leaves it:
 * category to goods list, the ten-yuan and free lists, hot-word and typed searches, and the FAQ
 * reached from settings. Each screen is opened by clicking its entry and calling next on the
 * previous activity, then awaited until its adapter holds the expected count. layout is called
 * before reading row children, since a ListView creates child views only when laid out. Some
 * checks compare the screen with the Backend's turn data or stored cart.
 */
package com.valrabex.yiyuanduobao.main;

import static com.valrabex.yiyuanduobao.Ui.drag;
import static com.valrabex.yiyuanduobao.Ui.layout;
import static com.valrabex.yiyuanduobao.Ui.next;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.SetUpTheActivity;
import com.valrabex.yiyuanduobao.info.FragmentLogin;
import com.valrabex.yiyuanduobao.main.view.SearchSuccessActivity;
import com.valrabex.yiyuanduobao.main.view.TenGoodPhoneActivity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 4-6 of the home area: categories and goods lists, search, FAQ. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Counts adapter items rather than child views, so it works before layout; a list with no
     * adapter yet counts as 0.
     */
    static int rows(Activity a, int listId) {
        ListView lv = (ListView) a.findViewById(listId);
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    @Test
    public void categoryRowOpensThatCategorysGoods() throws Exception {
        MainActivity main = HomeTest.start();
        main.findViewById(R.id.tv_classify).performClick();
        Activity classify = next(main);
        Backend.await(() -> rows(classify, R.id.class_lv) == 5);
        ListView lv = (ListView) classify.findViewById(R.id.class_lv);
        // performItemClick with a freshly made view for position 1 acts as a tap on the second
        // category, whose goods screen is titled 手机数码.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);

        Activity goods = next(classify);
        assertEquals(TenGoodPhoneActivity.class, goods.getClass());
        assertEquals("手机数码", ((TextView) goods.findViewById(R.id.title)).getText().toString());
        Backend.await(() -> rows(goods, R.id.ten_lv) == 5);
        layout(goods);
        ListView list = (ListView) goods.findViewById(R.id.ten_lv);
        assertEquals("华为 Mate 手机 128G", text(list.getChildAt(0), R.id.good_name));
    }

    @Test
    public void tenYuanListCountsDownAndAddsTenAtATime() throws Exception {
        MainActivity main = HomeTest.start();
        // turn 180601 counts down to the draw time the stand-in set from its seed at its reset
        long drawMs = Backend.turn("180601").getLong("draw_ms");
        // opened is taken just before the tap, so the allowed error covers everything between it
        // and the check.
        long opened = System.currentTimeMillis();
        main.findViewById(R.id.tv_ten).performClick();
        Activity ten = next(main);
        assertEquals("十元参与", ((TextView) ten.findViewById(R.id.title)).getText().toString());
        Backend.await(() -> rows(ten, R.id.ten_lv) == 3);
        layout(ten);
        ListView list = (ListView) ten.findViewById(R.id.ten_lv);
        // the row shows (mm:ss:hundredths) the time left when the screen asked for the server's time
        Backend.await(() -> {
            String[] shown = text(list.getChildAt(2), R.id.countdown_time).split(":");
            return shown.length == 3 && Math.abs(Long.parseLong(shown[0]) * 60000 + Long.parseLong(shown[1]) * 1000
                    + Long.parseLong(shown[2]) * 10 - (drawMs - opened)) <= System.currentTimeMillis() - opened + 1000;
        });
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.relCountdown_time).getVisibility());
        // the countdown runs out: the list reloads its own rows, not the free goods
        ((CountdownView) list.getChildAt(2).findViewById(R.id.countdown_time)).start(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backend.await(() -> Backend.idle());
        layout(ten);
        // After the reload the first row is 蓝牙耳机 and there are still 3 rows.
        assertEquals("蓝牙耳机", text(list.getChildAt(0), R.id.good_name));
        assertEquals(3, rows(ten, R.id.ten_lv));

        // The row's button puts turn 180501 into the cart with 10 at once; the raw cart JSON is
        // searched for that exact pair and printed as the failure message if absent.
        list.getChildAt(0).findViewById(R.id.btn_free).performClick();
        Backend.await(() -> "已加入清单".equals(ShadowToast.getTextOfLatestToast()));
        String cart = Backend.get().store.data.getJSONObject("cart").toString();
        assertTrue(cart, cart.contains("\"turn_no\":\"180501\",\"num\":10"));
    }

    @Test
    public void freeListAsksALoggedOutUserToLogIn() throws Exception {
        MainActivity main = HomeTest.start();
        main.findViewById(R.id.tv_free).performClick();
        Activity free = next(main);
        assertEquals("免费参与", ((TextView) free.findViewById(R.id.title)).getText().toString());
        Backend.await(() -> rows(free, R.id.ten_lv) == 3);
        layout(free);
        View row = ((ListView) free.findViewById(R.id.ten_lv)).getChildAt(0);
        assertEquals("电饭煲", text(row, R.id.good_name));
        assertEquals("免费参与", text(row, R.id.btn_free));
        // A logged-out tap finishes the free list and leaves the login fragment showing in
        // MainActivity.
        row.findViewById(R.id.btn_free).performClick();
        assertTrue(free.isFinishing());
        assertTrue(HomeTest.shown(main) instanceof FragmentLogin);
    }

    @Test
    public void hotKeywordWithHitsOpensTheResults() throws Exception {
        MainActivity main = HomeTest.start();
        main.findViewById(R.id.tv_search).performClick();
        Activity search = next(main);
        Backend.await(() -> rows(search, R.id.search_lv) == 5);
        ListView hot = (ListView) search.findViewById(R.id.search_lv);
        // Tapping the first hot word leads the search screen to start the results and finish
        // itself once a started activity is recorded.
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        Backend.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertTrue(search.isFinishing());

        Activity result = next(search);
        assertEquals(SearchSuccessActivity.class, result.getClass());
        Backend.await(() -> rows(result, R.id.search_success_lv) == 1);
        assertEquals("共搜索到1件“手机”相关商品", ((TextView) result.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void noHitsAndEmptyInputShowTheEmptyStateWithGuessYouLike() throws Exception {
        MainActivity main = HomeTest.start();
        // A keyword with no hits and an empty string take the same path: a fresh search screen
        // each time, with Enter dispatched on the input.
        for (String word : new String[]{"冰箱", ""}) {
            main.findViewById(R.id.tv_search).performClick();
            Activity search = next(main);
            EditText input = (EditText) search.findViewById(R.id.search_name);
            input.setText(word);
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            RecyclerView like = (RecyclerView) search.findViewById(R.id.recyclerView);
            // Once the guess-you-like adapter is set, the empty message and layout are expected on
            // screen with 6 suggestions.
            Backend.await(() -> like.getAdapter() != null);
            assertEquals("您的搜索结果为空~", ((TextView) search.findViewById(R.id.tv_message)).getText().toString());
            assertEquals(View.VISIBLE, search.findViewById(R.id.layout_null).getVisibility());
            assertEquals(6, like.getAdapter().getItemCount());
        }
    }

    @Test
    public void faqLoadsTheNextPageOnPullUp() throws Exception {
        // The FAQ is reached from the settings screen, built directly rather than through
        // MainActivity.
        Activity setUp = Robolectric.buildActivity(SetUpTheActivity.class).setup().get();
        setUp.findViewById(R.id.common_problems).performClick();
        Activity help = next(setUp);
        Backend.await(() -> rows(help, R.id.help_lv) == 20);
        ListView lv = (ListView) help.findViewById(R.id.help_lv);
        // Selecting the last of the first 20 rows and laying out puts the list at its end, so the
        // upward drag on rel_pull from y 700 to 100 acts as a pull-up; after 2 s on the looper the
        // next page brings the count to 22.
        lv.setSelection(19);
        layout(help);
        drag(help.findViewById(R.id.rel_pull), help, 700, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Backend.await(() -> rows(help, R.id.help_lv) == 22);
    }
}
