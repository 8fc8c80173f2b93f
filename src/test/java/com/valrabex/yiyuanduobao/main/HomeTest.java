/*
 * Drives MainActivity's home area against the test Backend. start() builds the launcher, waits
 * until the goods grid has an adapter and the backend is idle, then lays the views out so that
 * rows can be read by position. shown() finds which tab fragment is visible and cartBadge() reads
 * the count on the list tab. The tests cover remembered login, the tabs before and after login,
 * paging, the cart, free draws and a double back press.
 */
package com.valrabex.yiyuanduobao.main;

import static com.valrabex.yiyuanduobao.Ui.drag;
import static com.valrabex.yiyuanduobao.Ui.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AnnouncedTheLatestFragment;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.InviteFriendsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ResultsOfActivity;
import com.valrabex.yiyuanduobao.info.FragmentLogin;
import com.valrabex.yiyuanduobao.info.FragmentMe;
import com.valrabex.yiyuanduobao.listing.FragmentListing;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.util.PasswordUtil;
import com.valrabex.yiyuanduobao.widget.BadgeView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1-3 and 7 of the home area: start, the five tabs, the home tab's actions, back twice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The launcher with the home tab filled from the stand-in (first grid page shown). */
    static MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> grid(main).getAdapter() != null && Backend.idle());
        // Laying out creates the child views, so getChildAt on the grid and the free list returns
        // rows in the tests.
        layout(main);
        return main;
    }

    static GridView grid(MainActivity main) {
        return (GridView) main.findViewById(R.id.main_gv);
    }

    /** The tab's fragment now shown in fl_content. */
    static Fragment shown(MainActivity main) {
        // Idling first commits the fragment work posted by a tab click; the tab whose fragment in
        // fl_content is not hidden is the one shown, and null means none is.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) return f;
        }
        return null;
    }

    static BadgeView cartBadge(MainActivity main) {
        // The badge is the second child of the list tab button's parent, beside the button itself.
        return (BadgeView) ((ViewGroup) main.findViewById(R.id.main_three).getParent()).getChildAt(1);
    }

    @Test
    public void startShowsHomeFromTheStandInAndLogsInTheRememberedAccount() throws Exception {
        // Stored through PasswordUtil.encrypt, in the same form the login screen saves; commit
        // writes it before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("mobile", "13800000000").putString("password", PasswordUtil.encrypt("123456")).commit();
        JSONArray cart = Backend.get().store.cart("1");
        // One cart entry with num 2 gives a badge of 1: the badge counts entries, not units.
        cart.put(new org.json.JSONObject().put("goods_id", "1").put("turn_no", "180102").put("num", 2).put("is_choose", "1"));
        MainActivity main = start();
        Backend.await(() -> MainApplication.getInstance().isLogin());
        Backend.await(() -> cartBadge(main).getI() == 1);

        assertEquals("13800000000", MainApplication.getInstance().getUserInfoVo().getMobile());
        assertTrue(((TextView) main.findViewById(R.id.tv_notice)).getText().toString().contains("新用户注册即送3次免费参与机会"));
        // Seeded home content: 3 banner pages, 3 free goods and a first grid page of 10.
        assertEquals(3, ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());
        assertEquals(3, ((ListView) main.findViewById(R.id.free_lv)).getAdapter().getCount());
        assertEquals(10, grid(main).getAdapter().getCount());
        assertEquals("1", cartBadge(main).getText().toString());
    }

    @Test
    public void fiveTabsShowTheirScreensByLoginState() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.main_two).performClick();
        assertTrue(shown(main) instanceof AnnouncedTheLatestFragment);
        main.findViewById(R.id.main_three).performClick();
        assertTrue(shown(main) instanceof FragmentNullListing);
        main.findViewById(R.id.main_four).performClick();
        assertTrue(shown(main) instanceof FragmentLogin);
        main.findViewById(R.id.main_five).performClick();
        assertTrue(shown(main) instanceof FragmentLogin);

        // Logging in after start changes what tabs four and five show on the next tap.
        Backend.login();
        main.findViewById(R.id.main_four).performClick();
        assertTrue(shown(main) instanceof InviteFriendsActivity);
        main.findViewById(R.id.main_five).performClick();
        assertTrue(shown(main) instanceof FragmentMe);
        main.findViewById(R.id.main_one).performClick();
        // The red-packet dialog is searched among all dialogs shown, so it passes whichever dialog
        // opened last.
        assertTrue(shown(main) instanceof com.valrabex.yiyuanduobao.main.view.FragmentMain);
        // the me tab's own dialog (a red packet) may open after the home pop-up
        Backend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog
                && "新人注册即送红包，邀请好友可免费参与夺宝！".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()))));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsTheNextGoodsPage() throws Exception {
        MainActivity main = start();
        View pull = main.findViewById(R.id.main_refresh_view);
        ScrollView scroll = (ScrollView) ((ViewGroup) pull).getChildAt(0);
        assertEquals(10, grid(main).getAdapter().getCount());

        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, main, 700, 100);
        // Pulling up from 700 to 100 at the bottom loads the next page: 10 + 4 = 14 goods.
        Backend.await(() -> grid(main).getAdapter().getCount() == 14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        layout(main);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, main, 700, 100);
        // A second pull-up with all 14 shown gives the no-more-data toast instead of a page.
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());

        // A notice added to the backend's data must show after a pull-down, which also brings the
        // grid back to its first page of 10.
        Backend.get().store.data.getJSONArray("notices").put(new org.json.JSONObject().put("title", "通知").put("content", "新品上架"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        scroll.scrollTo(0, 0);
        drag(pull, main, 100, 700);
        Backend.await(() -> ((TextView) main.findViewById(R.id.tv_notice)).getText().toString().contains("新品上架"));
        assertEquals(10, grid(main).getAdapter().getCount());
    }

    @Test
    public void gridAddsToTheListWithBadgeAndOpensTheDetail() throws Exception {
        MainActivity main = start();
        // Row 0 of the grid holds goods 1 at turn 180102, as the cart and the detail extras below
        // show.
        View row = grid(main).getChildAt(0);
        row.findViewById(R.id.btn_free).performClick();
        Backend.await(() -> cartBadge(main).getI() == 1);
        assertEquals("已加入清单", ShadowToast.getTextOfLatestToast());
        String turnNo = Backend.get().store.data.getJSONObject("cart").toString();
        assertTrue(turnNo, turnNo.contains("180102"));
        // With an item in the cart, the list tab shows FragmentListing instead of the
        // FragmentNullListing of an empty cart.
        main.findViewById(R.id.main_three).performClick();
        assertTrue(shown(main) instanceof FragmentListing);

        row.findViewById(R.id.goods_img).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetilsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("product_id"));
        assertEquals("180102", detail.getStringExtra("turn_no"));
    }

    @Test
    public void freeGoodsAskForLoginThenDrawOrNeedInvitationsAndCountDown() throws Exception {
        MainActivity main = start();
        ListView free = (ListView) main.findViewById(R.id.free_lv);
        // Before login, a free row's button leads to the login tab.
        free.getChildAt(0).findViewById(R.id.btn_free).performClick();
        assertTrue(shown(main) instanceof FragmentLogin);

        Backend.login();
        main.findViewById(R.id.main_one).performClick();
        Backend.await(() -> free.getChildAt(2) != null && ((TextView) free.getChildAt(2).findViewById(R.id.countdown_time01)).getText().toString().startsWith("09:"));
        layout(main);
        // Row 1 still needs invitations and answers with a toast; row 0 draws and opens
        // ResultsOfActivity with a non-empty order number.
        free.getChildAt(1).findViewById(R.id.btn_free).performClick();
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("还需累计邀请"));
        free.getChildAt(0).findViewById(R.id.btn_free).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultsOfActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getStringExtra("order_no").isEmpty());
        assertEquals("2", Backend.get().store.user("1").optString("remain_free_time"));
    }

    @Test
    public void backTwiceWithinASecondAndAHalfExits() throws Exception {
        MainActivity main = start();
        main.onBackPressed();
        assertEquals("再按一次退出程序...", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1600 ms of real sleep passes the 1.5 s window, so the next back press counts as a first
        // press again and only the third, right after it, exits.
        Thread.sleep(1600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
