/*
 * Drives the cart tab end to end under Robolectric against the shared Backend. Helpers put rows
 * into the logged-in user's cart through the app's own HTTP client, start MainActivity, wait for
 * the badge and then the list, and read back what the store holds. Each test logs in, joins goods,
 * then taps row and footer views and checks both the on-screen totals and the server's count per
 * turn number. Server-side effects are waited for with Backend.await, since the app sends its
 * updates in the background.
 */
package com.valrabex.yiyuanduobao.listing;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.drag;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.okhttp.Request;
import com.valrabex.mvp.network.HttpUtils;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The cart tab (FragmentListing in MainActivity's third tab): rows, steppers, edit/delete, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {

    /** What goods detail's 加入清单 sends, through the app's own client (same session). */
    static void join(String goodsId, String turnNo, int num) throws Exception {
        // Builds a GET with goods id, turn number and count in the query; e.g. join("1", "180102",
        // 2) asks for /api/join?goods_id=1&turn_no=180102&num=2.
        Request r = new Request.Builder().url(Backend.get().baseUrl() + "/api/join?goods_id=" + goodsId + "&turn_no=" + turnNo + "&num=" + num).build();
        // The call runs on the test thread; any reply whose status is not 1 fails the test at
        // once, and a missing status also fails because optInt reads it as 0.
        assertEquals(1, new JSONObject(HttpUtils.getOkHttpClient().newCall(r).execute().body().string()).optInt("status"));
    }

    /** The app as it starts; once the badge shows the server's count, the user taps the cart tab. */
    static MainActivity openCart(int rows) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = a.findViewById(R.id.main_three);
        // The badge is taken as the second child of the tab's parent, next to the tab view itself.
        View badge = ((ViewGroup) tab.getParent()).getChildAt(1);
        // Waiting for the badge to show the expected count means the app has loaded the cart
        // before the tab is tapped.
        Backend.await(() -> text(badge).equals(String.valueOf(rows)));
        click(tab);
        // With no rows the list is not waited on, because a child count of zero would already hold
        // before any load.
        if (rows > 0) {
            ListView lv = (ListView) a.findViewById(R.id.listing_lv);
            Backend.await(() -> lv.getChildCount() == rows);
        }
        return a;
    }

    /**
     * Reads user "1"'s cart straight from the Backend's store, without going through the app.
     */
    static JSONArray cart() throws Exception {
        return Backend.get().store.cart("1");
    }

    /**
     * Returns the num of the cart row with this turn number, or -1 when none matches; cart() is
     * read afresh on every call, so each poll by await sees the current store.
     */
    static int serverNum(String turnNo) throws Exception {
        for (int i = 0; i < cart().length(); i++) {
            if (cart().getJSONObject(i).optString("turn_no").equals(turnNo)) return cart().getJSONObject(i).optInt("num");
        }
        return -1;
    }

    @Test
    public void cartTabShowsRowsStepsCountsDeletesAndRefreshes() throws Exception {
        // Both rows exist before the app starts, so the first load holds them: 2 + 10 = 12
        // e-coins.
        Backend.login();
        join("1", "180102", 2);
        join("5", "180501", 10);
        MainActivity a = openCart(2);
        ListView lv = (ListView) a.findViewById(R.id.listing_lv);
        View row0 = lv.getChildAt(0), row1 = lv.getChildAt(1);
        assertEquals("华为 Mate 手机 128G", text(row0.findViewById(R.id.goods_name)));
        assertEquals("2", text(row0.findViewById(R.id.edit_text)));
        assertEquals("10", text(row1.findViewById(R.id.edit_text)));
        assertEquals("共2件商品,总计:12e币", text(a.findViewById(R.id.tv_goodMoney)));

        // Plus on this row adds one: the field goes 2 → 3 and the footer 12 → 13 right away, while
        // the server count is awaited afterwards.
        click(row0.findViewById(R.id.btnjia));
        assertEquals("3", text(row0.findViewById(R.id.edit_text)));
        assertEquals("共2件商品,总计:13e币", text(a.findViewById(R.id.tv_goodMoney)));
        Backend.await(() -> serverNum("180102") == 3);

        // tv_option switches to edit mode, where the bottom button reads 删除 and each row's is_sel
        // box selects it.
        click(a.findViewById(R.id.tv_option));
        assertEquals("删除", text(a.findViewById(R.id.btn_end)));
        click(lv.getChildAt(1).findViewById(R.id.is_sel));
        assertEquals("共选中1件商品", text(a.findViewById(R.id.tv_goodSum)));
        click(a.findViewById(R.id.btn_end));
        // The deletion goes ahead only after the dialog's tvConfrim is tapped; then the list and
        // the store each drop to one row.
        click(a.getWindow().getDecorView().findViewById(R.id.tvConfrim));
        Backend.await(() -> lv.getChildCount() == 1);
        assertEquals(1, cart().length());
        // Deleting also leaves edit mode, and the total is the remaining row alone: 3.
        assertEquals("结算", text(a.findViewById(R.id.btn_end)));
        assertEquals("共1件商品,总计:3e币", text(a.findViewById(R.id.tv_goodMoney)));

        // Rows changed elsewhere show after a pull (the reload runs a second later).
        join("9", "180901", 4);
        // Dragging pull_view down from y 10 to 410 starts a refresh, and the main looper is
        // advanced one second so the delayed reload fires.
        drag(a.findViewById(R.id.pull_view), a, 10, 410);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Backend.await(() -> lv.getChildCount() == 2);
        // The new row adds 4 to the remaining 3, giving 7.
        assertEquals("共2件商品,总计:7e币", text(a.findViewById(R.id.tv_goodMoney)));
    }

    @Test
    public void cartRulesStepsAndSelection() throws Exception {
        Backend.login();
        // The first row starts at 1 so that minus meets the lower bound.
        join("1", "180102", 1);
        join("5", "180501", 10);
        MainActivity a = openCart(2);
        ListView lv = (ListView) a.findViewById(R.id.listing_lv);

        // Minus at 1 is refused with a toast and the field keeps 1.
        click(lv.getChildAt(0).findViewById(R.id.btnjian));
        assertEquals("参与人次不能小于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(lv.getChildAt(0).findViewById(R.id.edit_text)));
        // The ten-yuan area steps by ten.
        click(lv.getChildAt(1).findViewById(R.id.btnjia));
        assertEquals("20", text(lv.getChildAt(1).findViewById(R.id.edit_text)));
        Backend.await(() -> serverNum("180501") == 20);

        click(a.findViewById(R.id.tv_option));
        // Delete with nothing selected only shows a toast.
        click(a.findViewById(R.id.btn_end));
        assertEquals("请选中要删除的商品", ShadowToast.getTextOfLatestToast());
        // Select-all marks both rows and flips its own label.
        click(a.findViewById(R.id.is_allSel));
        assertEquals("共选中2件商品", text(a.findViewById(R.id.tv_goodSum)));
        assertEquals("取消全选", text(a.findViewById(R.id.tvIsAll)));

        // Back out of edit mode: a count changed now is kept by the server too.
        click(a.findViewById(R.id.tv_option));
        assertEquals("结算", text(a.findViewById(R.id.btn_end)));
        // Outside edit mode plus works again on the first row: 1 → 2, and the store follows.
        click(lv.getChildAt(0).findViewById(R.id.btnjia));
        assertEquals("2", text(lv.getChildAt(0).findViewById(R.id.edit_text)));
        Backend.await(() -> serverNum("180102") == 2);
    }
}
