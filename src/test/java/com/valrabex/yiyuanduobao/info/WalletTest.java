/*
 * Exercises the wallet screens for the default user: the red packet list with its two tabs, top-up
 * history, and the top-up form up to payment. The payment outcome is set by PayPlugin.setPaid, a
 * static flag, so an @After resets it to unpaid after every test. topUp() holds the path both
 * payment tests share, from the records list to pressing confirm.
 */
package com.valrabex.yiyuanduobao.info;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.next;
import static com.valrabex.yiyuanduobao.Ui.row;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import android.support.design.widget.TabLayout;
import com.switfpass.pay.activity.PayPlugin;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.util.WxPayUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Red packets (two tabs), top-up records, top up through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The paid flag is static, so without this reset a paid test would carry over into whichever
     * test runs next.
     */
    @After
    public void unpaid() {
        PayPlugin.setPaid(false);
    }

    @Test
    public void redPacketTabs() throws Exception {
        Backend.login();
        RedListActivity reds = Robolectric.buildActivity(RedListActivity.class).setup().get();
        ListView list = (ListView) reds.findViewById(R.id.redLv);
        // The first tab lists two packets, and the first one can be used.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("使用", row(list, 0, R.id.tvUse));
        assertEquals("新人红包", row(list, 0, R.id.tvRedName));

        TabLayout tabs = (TabLayout) reds.findViewById(R.id.tabRedLayout);
        tabs.getTabAt(1).select();
        // Selecting the second tab reloads the list. The wait lasts until the first row no longer
        // offers 使用.
        Backend.await(() -> !"使用".equals(row(list, 0, R.id.tvUse)));
        assertEquals(2, list.getAdapter().getCount());
        // Concatenating the two row labels checks both rows and their order in one assert: 过期
        // first, then 已用.
        assertEquals("过期已用", row(list, 0, R.id.tvUse) + row(list, 1, R.id.tvUse));
    }

    private TopPayActivity topUp() throws Exception {
        Backend.login();
        TopUpListActivity records = Robolectric.buildActivity(TopUpListActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.topUpLv);
        // Three records are expected, with 40.00元 in the first row.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("40.00元", row(list, 0, R.id.topMoney));
        click(records, R.id.menuView);
        TopPayActivity pay = next(records, TopPayActivity.class);
        // The payment options become visible only after the form's reply arrives.
        Backend.await(() -> pay.findViewById(R.id.tvWeixinPay).getVisibility() == View.VISIBLE);
        assertEquals("微信支付", text(pay, R.id.tvWeixinPay));
        assertEquals("支付宝支付", text(pay, R.id.tvAlipay));
        assertEquals("银联支付", text(pay, R.id.tvUnionPay));
        // Picks the fifty amount before confirming. It reappears as 50e币 in the paid test.
        click(pay, R.id.tvFifty);
        click(pay, R.id.btnConfrim);
        return pay;
    }

    @Test
    public void topUpIsUnpaid() throws Exception {
        TopPayActivity pay = topUp();
        // getPuFaPay, then the WeChat billing stand-in answers unpaid: onFail, which is empty in
        // the given code, so the form stays and nothing is credited.
        Backend.await(() -> WxPayUtil.contextSoftReference != null && WxPayUtil.contextSoftReference.get() == pay);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.relTop).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.layout_two).getVisibility());
        // The wallet stays at its starting 100, since nothing was credited.
        assertEquals(100, Backend.get().store.user("1").optInt("walletAmount"));
    }

    @Test
    public void paidTopUpShowsTheSuccessPanel() throws Exception {
        // Set before topUp so that the payment answer received during topUp is already a paid one.
        PayPlugin.setPaid(true);
        TopPayActivity pay = topUp();
        Backend.await(() -> pay.findViewById(R.id.layout_two).getVisibility() == View.VISIBLE);
        // The fifty picked in topUp is reported as 50 e-coins.
        assertEquals("50e币", text(pay, R.id.tvNumMoney));
    }
}
