/*
 * Robolectric tests for the screens a goods detail leads to: the free-draw result and its codes, a
 * product's share posts with paging, the lucky-number calculation, the HTML detail, past turns,
 * and the share-posted countdown. Each test seeds or reads the shared Backend store and opens a
 * screen with an Intent. It then polls with Backend.await until the asynchronous reply has reached
 * the views. Each next screen is built from the Intent the previous one started, so the extras the
 * app passes are exercised rather than invented by the test.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.layout;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.goodsdetails.GoodsDetilsTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.BabyNumberActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.BaskInSingleActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.BaskInSingleDetailsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.CalculateDetilActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GraphicDetailsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ResultsOfActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.SuccessfulActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ToPhaseOutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3-7: the screens the goods detail (and the free-draw result) lead to. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

    /**
     * Extras are read as key/value pairs: start(X.class, "product_id", "2") puts product_id=2. An
     * odd count makes extras[k + 1] run past the end, which throws ArrayIndexOutOfBoundsException.
     */
    static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        // setup() runs create, start and resume, so the screen's first request has already been
        // issued when the activity is returned.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Jobs 6 and 3: a free draw of 9 shares; its result shows 8 codes, "more" shows all 9. */
    @Test
    public void freeDrawResultAndAllCodes() throws Exception {
        // User 1 gets ten free draws before login, so the free-draw button (mianfeicoujiang) can
        // become visible once Lucky_draw is clicked.
        Backend.get().store.user("1").put("remain_free_time", "10");
        Backend.login();
        GoodsDetilsActivity a = GoodsDetilsTest.open("7", "180701");
        click(a, R.id.Lucky_draw);
        Backend.await(() -> a.findViewById(R.id.mianfeicoujiang).getVisibility() == View.VISIBLE);
        // The result expects 9 shares after eight clicks of btnjia, so the count starts at one and
        // each click adds one.
        for (int i = 0; i < 8; i++) click(a, R.id.btnjia);
        click(a, R.id.mianfeicoujiang);
        Backend.await(() -> {
            // Each poll advances the main looper by 100 ms, so the draw reply is handled and the
            // result screen can be started.
            idleFor(100);
            return shadowOf(a).peekNextStartedActivity() != null;
        });

        // getNextStartedActivity consumes the Intent peeked at above, and the result screen is
        // built from that exact Intent.
        ResultsOfActivity r = Robolectric.buildActivity(ResultsOfActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = r.findViewById(R.id.listview);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("您成功参与了1件商品共9人次参与,信息如下;", text(r, R.id.to_view_indiana_text));
        // A ListView creates its rows only when it is laid out, so getChildAt(0) would have
        // nothing before this call.
        layout(list);
        View row = list.getChildAt(0);
        // The row's grid shows 8 codes although 9 shares were bought; all 9 appear only on the
        // screen that gengduo opens.
        assertEquals(8, ((android.widget.GridView) row.findViewById(R.id.numbert_listview)).getAdapter().getCount());
        row.findViewById(R.id.gengduo).performClick();
        Intent more = shadowOf(r).getNextStartedActivity();
        assertEquals(BabyNumberActivity.class.getName(), more.getComponent().getClassName());

        BabyNumberActivity b = Robolectric.buildActivity(BabyNumberActivity.class, more).setup().get();
        // The count and the turn number must match the draw made above: 9 shares in the turn the
        // detail was opened with.
        assertEquals("参与次数:9", text(b, R.id.baby_number_count));
        assertEquals("参与期号:180701", text(b, R.id.baby_number_turn_no));
        assertEquals(9, ((android.widget.GridView) b.findViewById(R.id.baby_number_gridview)).getAdapter().getCount());
    }

    /** The share posts of a product; a post opens its detail. */
    @Test
    public void sharePostsAndOnePost() throws Exception {
        // Product 2 has exactly one share post in the seeded store.
        BaskInSingleActivity a = start(BaskInSingleActivity.class, "product_id", "2");
        ListView list = a.findViewById(R.id.bask_in_single_content_view);
        Backend.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        layout(list);
        assertEquals("平板到手啦", text(list.getChildAt(0), R.id.user_evaluation));
        // Clicking a post passes its id ("1") as the extra "id", and the detail screen reads that
        // extra.
        list.getChildAt(0).findViewById(R.id.bask_id_rl).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("id"));

        BaskInSingleDetailsActivity d = Robolectric.buildActivity(BaskInSingleDetailsActivity.class, next).setup().get();
        // The detail loads asynchronously, so the test waits for non-empty evaluation text before
        // checking it.
        Backend.await(() -> text(d, R.id.user_evaluation).length() > 0);
        assertEquals("没想到真的中了，平板很好用，感谢平台！", text(d, R.id.user_evaluation));
        assertEquals(2, ((ListView) d.findViewById(R.id.bask_in_details_listview)).getAdapter().getCount());
        // The event button shows a popup window, which is checked through the application's latest
        // popup.
        click(d, R.id.event);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Paging: with 15 posts the second, partial page is loaded on scrolling. */
    @Test
    public void sharePostsLoadTheLastPartialPage() throws Exception {
        // The baskets array is padded to 15 posts by copying the first one with fresh ids and
        // timestamps one second apart, so the copies sort from newest to oldest.
        JSONArray posts = Backend.get().store.data.getJSONArray("baskets");
        // Counting starts from the existing length, so seeded posts count toward the 15. If the
        // store already holds 15 or more, nothing is added.
        for (int i = posts.length(); i < 15; i++) {
            posts.put(new JSONObject(posts.getJSONObject(0).toString()).put("id", "p" + i).put("time_ms", System.currentTimeMillis() - i * 1000L));
        }
        BaskInSingleActivity a = start(BaskInSingleActivity.class);
        ListView list = a.findViewById(R.id.bask_in_single_content_view);
        Backend.await(() -> list.getAdapter() != null);
        // The first page holds 10 rows. With 15 posts the second page holds the remaining 5, and
        // the total reaches 15.
        assertEquals(10, list.getAdapter().getCount());
        // Selecting the last row of the first page and laying the list out is what triggers
        // loading the next page on scroll.
        list.setSelection(9);
        layout(list);
        Backend.await(() -> {
            idleFor(20);
            return list.getAdapter().getCount() == 15;
        });
    }

    /** How the lucky number was computed; the goods' HTML. */
    @Test
    public void calculationAndGraphicDetail() throws Exception {
        JSONObject t = Backend.turn("180101");
        // The assertions below tie turn_id "101" to turn 180101: its tick_number and lucky_number
        // must appear on this screen.
        CalculateDetilActivity c = start(CalculateDetilActivity.class, "turn_id", "101");
        Backend.await(() -> text(c, R.id.calculation_results).length() > 0);
        // The expected format is "=" followed by the tick number, then the turn number in
        // full-width brackets.
        assertEquals("=" + t.getLong("tick_number") + "（第180101期）", text(c, R.id.numberb));
        assertTrue(text(c, R.id.calculation_results).endsWith(t.getString("lucky_number")));

        GraphicDetailsActivity g = start(GraphicDetailsActivity.class, "productId", "1");
        WebView web = g.findViewById(R.id.webView_graphic);
        // The HTML arrives through loadDataWithBaseURL, and the shadow records the last such call,
        // so this poll passes once the detail is loaded.
        Backend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("华为 Mate 手机 128G，正品保证"));
    }

    /** Earlier turns of a goods; the share-posted screen counts down and closes. */
    @Test
    public void pastTurnsAndSharePosted() throws Exception {
        JSONObject t = Backend.turn("180101");
        // Passes product_id 1 with type "1"; the list must then show that product's single past
        // turn.
        ToPhaseOutActivity p = start(ToPhaseOutActivity.class, "product_id", "1", "type", "1");
        ListView list = p.findViewById(R.id.tophase_list);
        Backend.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        layout(list);
        assertEquals("幸运号码：" + t.getString("lucky_number"), text(list.getChildAt(0), R.id.lucky_number));

        // The screen shows a countdown starting at 3. The second await passes only when the
        // activity finishes itself.
        SuccessfulActivity s = start(SuccessfulActivity.class);
        Backend.await(() -> text(s, R.id.return_success).startsWith("3"));
        Backend.await(s::isFinishing);
    }
}
