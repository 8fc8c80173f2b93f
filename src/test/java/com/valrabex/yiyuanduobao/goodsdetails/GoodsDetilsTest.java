/*
 * Exercises the goods detail screen against the test Backend. Each test opens it with the same
 * extras the lists use and waits until tv_oncli is hidden before acting. Posted records every
 * String the screen posts on EventBus, so tests can check what it asked the home screen to do.
 * Cart rows and user fields are read straight from the Backend store. Time-driven steps advance
 * the main looper clock with idleFor.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.BaskInSingleActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.CalculateDetilActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GraphicDetailsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaNumberActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ResultsOfActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ToPhaseOutActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The goods detail screen, started as the lists start it (product_id, turn_no). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetilsTest {
    /** What the detail screen posts to the home screen (open the list, open login, ...). */
    public static class Posted {
        /**
         * Filled in posting order and kept for one test only, since a new instance is created per
         * test.
         */
        final List<String> texts = new ArrayList<>();

        public void onEvent(String text) {
            texts.add(text);
        }
    }

    private final Posted posted = new Posted();

    @Before
    public void listen() {
        // Registered before each test and unregistered after it, so one test's posts never reach
        // another's list.
        EventBus.getDefault().register(posted);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(posted);
    }

    static GoodsDetilsActivity open(String productId, String turnNo) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetilsActivity.class)
                .putExtra("product_id", productId).putExtra("turn_no", turnNo);
        GoodsDetilsActivity a = Robolectric.buildActivity(GoodsDetilsActivity.class, i).setup().get();
        // The detail screen counts as loaded once tv_oncli is hidden.
        Backend.await(() -> a.findViewById(R.id.tv_oncli).getVisibility() == View.GONE);
        return a;
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int records(Activity a) {
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
    }

    static JSONArray cart(String uid) throws Exception {
        // A user with no cart entry gets an empty array instead of null.
        JSONArray rows = Backend.get().store.data.getJSONObject("cart").optJSONArray(uid);
        return rows == null ? new JSONArray() : rows;
    }

    @Test
    public void addToListWithQuantity() throws Exception {
        Backend.login();
        GoodsDetilsActivity a = open("1", "180102");
        assertTrue(text(a, R.id.goods_name).contains("华为 Mate 手机 128G"));
        assertEquals("期号: 180102", text(a, R.id.turn_no));
        assertEquals("剩余120", text(a, R.id.remaining_text));
        // Product 1, turn 180102 has three participation records in the Backend data.
        assertEquals(3, records(a));
        assertTrue(a.findViewById(R.id.insert_listing).isShown());

        click(a, R.id.insert_listing);
        // Two increments from the default of one give the 3 checked below.
        click(a, R.id.btnjia);
        click(a, R.id.btnjia);
        click(a, R.id.Lottery_free);
        idleFor(500);
        // goodsCount is cached: a cached count may come first, the server's follows
        Backend.await(() -> posted.texts.contains("打开清单") && MainApplication.getInstance().getShopCount() == 1);
        JSONObject row = cart("1").getJSONObject(0);
        assertEquals("180102", row.getString("turn_no"));
        assertEquals(3, row.getInt("num"));
    }

    @Test
    public void buyNowGoesToTheList() throws Exception {
        Backend.login();
        GoodsDetilsActivity a = open("3", "180301");
        click(a, R.id.participate);
        click(a, R.id.yiyuan_gou);
        idleFor(500);
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Buying now switches to MainActivity, which then opens the list.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // goodsCount is cached: the cached empty count may come first, the server's follows
        Backend.await(() -> {
            idleFor(100);
            return posted.texts.contains("打开清单");
        });
        assertEquals("180301", cart("1").getJSONObject(0).getString("turn_no"));
    }

    @Test
    public void buyNowLoggedOutOpensLogin() throws Exception {
        GoodsDetilsActivity a = open("3", "180301");
        click(a, R.id.participate);
        click(a, R.id.yiyuan_gou);
        idleFor(500);
        // Without a login the same button still goes to MainActivity, but asks it to open login
        // instead.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        idleFor(200);
        assertTrue(posted.texts.contains("打开登录"));
    }

    @Test
    public void freeDrawEndsInResult() throws Exception {
        Backend.login();
        GoodsDetilsActivity a = open("7", "180701");
        // Product 7 starts with two records; the free draw adds a third.
        assertEquals(2, records(a));
        click(a, R.id.Lucky_draw);
        Backend.await(() -> a.findViewById(R.id.mianfeicoujiang).getVisibility() == View.VISIBLE);
        click(a, R.id.mianfeicoujiang);
        Backend.await(() -> {
            idleFor(100);
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultsOfActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("order_no").length() > 0);
        // One free draw is taken from the user's remaining free times in the Backend store.
        assertEquals("2", Backend.get().store.user("1").getString("remain_free_time"));

        // Back from the result screen (it asks the detail to reload): each record once.
        ResultsOfActivity r = Robolectric.buildActivity(ResultsOfActivity.class, result).setup().get();
        // Wait until the reload triggered by the result screen changes the count, then let any
        // further replies arrive.
        Backend.await(() -> records(a) != 2);
        idleFor(500);
        // Exactly one new record, so the reload added nothing twice.
        assertEquals(3, records(a));
    }

    @Test
    public void freeDrawRefusedAsksForInvitesOrLogin() throws Exception {
        Backend.login();
        GoodsDetilsActivity a = open("8", "180801");
        click(a, R.id.Lucky_draw);
        // The refusal shows in a dialog, so the view is looked up in the window's decor view
        // rather than the activity's layout.
        Backend.await(() -> a.getWindow().getDecorView().findViewById(R.id.level_text) != null);
        assertEquals("还需累计邀请1人注册", ((TextView) a.getWindow().getDecorView().findViewById(R.id.level_text)).getText().toString());

        // Logged out, the same free draw on product 7 posts a login request and closes the screen.
        MainApplication.getInstance().setIsLogin(false);
        GoodsDetilsActivity b = open("7", "180701");
        click(b, R.id.Lucky_draw);
        assertTrue(posted.texts.contains("打开登录"));
        assertTrue(b.isFinishing());
    }

    @Test
    public void announcedTurnShowsWinnerAndLinks() throws Exception {
        Backend.login();
        GoodsDetilsActivity a = open("1", "180101");
        Backend.await(() -> text(a, R.id.lucky_number).length() > 0);
        JSONObject turn = null;
        JSONArray turns = Backend.get().store.data.getJSONArray("turns");
        for (int i = 0; i < turns.length(); i++) if (turns.getJSONObject(i).getInt("turn_id") == 101) turn = turns.getJSONObject(i);
        assertEquals("幸运号码：" + turn.getString("lucky_number"), text(a, R.id.lucky_number));
        assertEquals("已揭晓", text(a, R.id.goods_type));
        assertEquals(View.GONE, a.findViewById(R.id.fucai).getVisibility());
        assertEquals("新180102期正在火热进行中...", text(a, R.id.text_jingxing));

        // Each row gives a view id name, the activity it must start, an extra key and that extra's
        // expected value.
        String[][] links = {
                {"calculation_details", CalculateDetilActivity.class.getName(), "turn_id", "101"},
                {"goods_graphicdetaile", GraphicDetailsActivity.class.getName(), "productId", "1"},
                {"goods_before", ToPhaseOutActivity.class.getName(), "product_id", "1"},
                {"goods_share", BaskInSingleActivity.class.getName(), "product_id", "1"},
                {"see_more", PersonalCenterIndianaNumberActivity.class.getName(), "turn_id", "101"},
                {"user_name", UserPersonalCenter.class.getName(), "user_id", turn.getString("winner_uid")},
                {"btn_qianwang", GoodsDetilsActivity.class.getName(), "turn_no", "180102"},
        };
        for (String[] link : links) {
            // The id name is resolved at run time, so the table can stay in plain strings.
            click(a, a.getResources().getIdentifier(link[0], "id", a.getPackageName()));
            // getNextStartedActivity removes the Intent it returns, so each click is checked
            // against only the activity it started itself.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertNotNull(link[0], next);
            assertEquals(link[0], link[1], next.getComponent().getClassName());
            assertEquals(link[0], link[3], next.getStringExtra(link[2]));
        }
    }
}
