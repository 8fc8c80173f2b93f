/*
 * Checks the empty-state page (FragmentNullListing): the cart tab with its recommended-goods
 * strip, and for each host activity its message, button label and the intent the button starts.
 * shown looks through MainActivity's fragments for a visible instance of a class. check builds a
 * host, waits until its strip has an adapter, gathers the visible texts under the button's parent
 * and clicks the button, and collect walks the view tree for it.
 */
package com.valrabex.yiyuanduobao.listing;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.listing.ListingTest.openCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.BaskInSingleActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterWinningRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;
import com.valrabex.yiyuanduobao.goodsdetails.activity.ToPhaseOutActivity;
import com.valrabex.yiyuanduobao.info.RedListActivity;
import com.valrabex.yiyuanduobao.info.TopUpListActivity;
import com.valrabex.yiyuanduobao.main.view.FragmentMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The empty state (FragmentNullListing): the message, the recommended strip, the button home. */
@RunWith(RobolectricTestRunner.class)
public class EmptyListingTest {

    /**
     * isInstance also matches subclasses, and a hidden fragment does not count as shown.
     */
    static boolean shown(MainActivity a, Class<?> fragment) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && !f.isHidden()) return true;
        }
        return false;
    }

    @Test
    public void emptyCartTabShowsRecommendedGoodsAndGoesHome() throws Exception {
        MainActivity a = openCart(0);
        // The cart opened with openCart(0) shows the empty page and the 清单 title.
        assertTrue(shown(a, FragmentNullListing.class));
        assertEquals("清单", text(a.findViewById(R.id.tv_title)));
        RecyclerView strip = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The strip's rows exist only after data has arrived and the strip is laid out, so the
        // wait is on its children, not on its adapter.
        Backend.await(() -> strip.getChildCount() > 0);
        assertEquals(6, strip.getAdapter().getItemCount());
        assertEquals("蓝牙耳机", text(strip.getChildAt(0).findViewById(R.id.goods_name)));

        // Tapping the first recommended item starts the goods details screen with its product_id
        // and turn_no as string extras.
        click(strip.getChildAt(0).findViewById(R.id.rel_all));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetilsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("product_id"));
        assertEquals("180501", detail.getStringExtra("turn_no"));

        // The button switches MainActivity back to FragmentMain and hides the empty page in the
        // same activity.
        click(a.findViewById(R.id.btn_indiana));
        assertTrue(shown(a, FragmentMain.class));
        assertTrue(!shown(a, FragmentNullListing.class));
    }

    /** Each host's type: its own message and button; the button brings the home screen back. */
    @Test
    public void otherHostsShowTheirMessageAndReturnHome() throws Exception {
        Backend.login("13800000006", "123456"); // an account with no records, red packets or top-ups
        check(ToPhaseOutActivity.class, "暂无往期揭晓记录", "马上去参与", "product_id", "7");
        check(BaskInSingleActivity.class, "没有晒单分享记录", "立即参与", "product_id", "7");
        check(RedListActivity.class, "您还没有红包", "马上去参与", null, null);
        check(TopUpListActivity.class, "您没有充值记录", "马上去参与", null, null);
        check(PersonalCenterBaskInASingleActivity.class, "您还没有晒单哟", "立即参与", null, null);
        check(PersonalCenterIndianaRecordActivity.class, "您还没有参与", "立即参与", null, null);
        check(PersonalCenterWinningRecordActivity.class, "您还没有获得记录哟！", "马上去参与", null, null);
        check(UserPersonalCenter.class, "没有晒单记录", "马上去参与", "user_id", "6");
    }

    private static void check(Class<? extends Activity> host, String message, String button, String key, String value) throws Exception {
        // An explicit component intent gives the host its extra: product_id for goods pages,
        // user_id for a user's centre.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), host);
        if (key != null) intent.putExtra(key, value);
        Activity a = Robolectric.buildActivity(host, intent).setup().get();
        Backend.await(() -> {
            // Each turn of the wait advances the main looper by 100 ms so delayed posts run; the
            // strip may be missing or have no adapter yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView strip = (RecyclerView) a.findViewById(R.id.recyclerView);
            return strip != null && strip.getAdapter() != null;
        });
        // The button's parent is taken as the page, and only texts inside it are gathered.
        View page = (View) a.findViewById(R.id.btn_indiana).getParent();
        StringBuilder texts = new StringBuilder();
        collect(page, texts);
        // Each gathered text is followed by '|', so the message must end some visible text; the
        // failure message lists all gathered texts.
        assertTrue(host.getSimpleName() + ": " + texts, texts.toString().contains(message + "|"));
        assertEquals(button, text(a.findViewById(R.id.btn_indiana)));
        click(a.findViewById(R.id.btn_indiana));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal CLEAR_TOP|SINGLE_TOP exactly, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view skips its whole subtree, so texts of hidden parts are never gathered.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so the button label also ends up in the gathered texts.
        if (v instanceof android.widget.TextView) out.append(text(v)).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
