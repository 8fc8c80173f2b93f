/*
 * Checks checkout from the cart tab. A logged-out tap on the bottom button shows the login
 * fragment and starts nothing; after login the same tap opens PayOrderActivity, which is built
 * from the recorded intent and driven through balance, red packets and the payment channel.
 * Helpers reuse ListingTest's join and openCart and read orders from the Backend's store to see
 * what each payment recorded. Both payment paths end with the result text visible and the stored
 * order marked unpaid.
 */
package com.valrabex.yiyuanduobao.listing;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.listing.ListingTest.join;
import static com.valrabex.yiyuanduobao.listing.ListingTest.openCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.FragmentLogin;
import com.valrabex.yiyuanduobao.pay.PayOrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Checkout from the cart tab: login first, then 确认订单 (PayOrderActivity) and paying, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    /**
     * Robolectric only records started activities, so the activity is built from the recorded
     * intent; it is returned once the pay line has text, which means the order data has loaded.
     */
    static PayOrderActivity confirm(MainActivity a) throws Exception {
        click(a.findViewById(R.id.btn_end));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), started.getComponent().getClassName());
        PayOrderActivity p = Robolectric.buildActivity(PayOrderActivity.class, started).setup().get();
        Backend.await(() -> !text(p.findViewById(R.id.tv_payMoney)).isEmpty());
        return p;
    }

    /**
     * Orders sit in the store's raw data; optJSONArray gives null while none has been written.
     */
    static JSONArray orders() {
        return Backend.get().store.data.optJSONArray("orders");
    }

    @Test
    public void checkoutLogsInThenPaysAndEndsUnpaid() throws Exception {
        // join runs here before Backend.login, and openCart still expects one row.
        join("1", "180102", 2);
        MainActivity a = openCart(1);
        click(a.findViewById(R.id.btn_end));
        boolean loginShown = false;
        // Any visible FragmentLogin among the activity's fragments counts as the login screen
        // being shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            loginShown |= f instanceof FragmentLogin && !f.isHidden();
        }
        assertTrue(loginShown);
        // Nothing was started, so checkout did not go ahead without a login.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        Backend.login();
        PayOrderActivity p = confirm(a);
        assertEquals(1, ((ListView) p.findViewById(R.id.pay_lv)).getAdapter().getCount());
        assertEquals("使用余额:100e币", text(p.findViewById(R.id.tv_balance)));
        // The balance of 100 is used by default and covers the 2 e-coin order, leaving 0 to pay.
        assertEquals("总计:2e币,还需支付:0e币", text(p.findViewById(R.id.tv_payMoney)));

        // Tapping the balance toggle stops using it: the full 2 is due and the channel group
        // appears with 微信支付 checked.
        click(p.findViewById(R.id.img_balance));
        assertEquals("总计:2e币,还需支付:2e币", text(p.findViewById(R.id.tv_payMoney)));
        RadioGroup channels = (RadioGroup) p.findViewById(R.id.rg_pay);
        assertEquals(View.VISIBLE, channels.getVisibility());
        assertEquals("微信支付", text(channels.findViewById(channels.getCheckedRadioButtonId())));

        // Paying stores one order for user 1 with total 2 and channel code SPDBWxpay, and the
        // result reports failure with the order unpaid.
        click(p.findViewById(R.id.btn_pay));
        Backend.await(() -> p.findViewById(R.id.tv_payResult).getVisibility() == View.VISIBLE);
        assertEquals("支付失败,订单未支付", text(p.findViewById(R.id.tv_payResult)));
        JSONObject order = orders().getJSONObject(0);
        assertEquals(1, orders().length());
        assertEquals("1", order.optString("uid"));
        assertEquals(2, order.optInt("total_amount"));
        assertEquals("SPDBWxpay", order.optString("pay_code"));
        assertFalse(order.optBoolean("paid"));
    }

    @Test
    public void redPacketLowersTotalAndBalancePaymentStaysUnpaid() throws Exception {
        Backend.login();
        // 12 tickets on turn 180901 give a 12 e-coin total before any packet.
        join("9", "180901", 12);
        PayOrderActivity p = confirm(openCart(1));
        RecyclerView reds = (RecyclerView) p.findViewById(R.id.red_rv);
        // The seeded account's usable packets only (one used and one expired are left out).
        assertEquals(2, reds.getAdapter().getItemCount());
        View red = reds.getChildAt(0);
        // Expiry shows as a yyyy-MM-dd date followed by 到期.
        assertTrue(text(red.findViewById(R.id.tvTime)).matches("\\d{4}-\\d\\d-\\d\\d到期"));

        // Choosing the first packet takes the total from 12 to 7 and hides the channel group.
        click(red.findViewById(R.id.rel_red));
        Backend.await(() -> text(p.findViewById(R.id.tv_payMoney)).startsWith("总计:7e币"));
        assertEquals(View.GONE, p.findViewById(R.id.rg_pay).getVisibility());
        // This payment records an order of 7 and the result reads only 订单未支付.
        click(p.findViewById(R.id.btn_pay));
        Backend.await(() -> p.findViewById(R.id.tv_payResult).getVisibility() == View.VISIBLE);
        assertEquals("订单未支付", text(p.findViewById(R.id.tv_payResult)));
        assertEquals(7, orders().getJSONObject(0).optInt("total_amount"));

        // Paying again asks about the same order.
        click(p.findViewById(R.id.btn_pay));
        Backend.await(() -> p.findViewById(R.id.tv_payResult).getVisibility() == View.VISIBLE);
        // The store still holds a single order after the second tap.
        assertEquals(1, orders().length());
    }
}
