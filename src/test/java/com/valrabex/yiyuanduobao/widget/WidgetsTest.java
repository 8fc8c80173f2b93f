/*
 * Checks that the BadgeView beside the cart tab follows the cart and EventBus strings. Two rows go
 * straight into user 1's stored cart before MainActivity starts, and the badge must come to show
 * 2. Posting 清单加1 then raises text and getI to 3, and 清单为空 sets the count to 0 and hides the
 * badge.
 */
package com.valrabex.yiyuanduobao.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/** The app's widgets at work inside the app's own layouts. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void cartBadgeOnMainScreenShowsTheCountAndHidesAtZero() throws Exception {
        Backend.login();
        // The rows carry only turn_no; the badge is expected to show the number of entries.
        Backend.get().store.cart("1").put(new JSONObject().put("turn_no", "a")).put(new JSONObject().put("turn_no", "b"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tab = (ViewGroup) main.findViewById(R.id.main_three).getParent();
        final BadgeView badge = (BadgeView) tab.getChildAt(1);
        Backend.await(() -> badge.isShown());
        assertEquals("2", badge.getText().toString());

        EventBus.getDefault().post("清单加1");
        assertEquals("3", badge.getText().toString());
        assertEquals(3, badge.getI());

        // The empty event both zeroes the count and hides the view.
        EventBus.getDefault().post("清单为空");
        assertEquals(0, badge.getI());
        assertFalse(badge.isShown());
    }
}
