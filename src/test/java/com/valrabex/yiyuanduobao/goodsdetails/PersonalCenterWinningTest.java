/*
 * Walks the prize-claim flows over Backend's seeded wins. win returns the store's own win object
 * for a record id, so tests change states in place and read back the statuses the screens send.
 * records opens the winning record list and waits for the rows of turns 180201 and 180401; row
 * finds a row by the end of its turn label, and details clicks that row and builds the details
 * screen from the intent it started. In the goods flow the status goes from "1" to "2" on address
 * confirmation, is set to "3" by the test, and becomes "4" once receipt is confirmed.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterTheWinningDetailsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterWinningRecordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** 获得记录 and claiming a prize: a goods win to the default address, a phone top-up win. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterWinningTest {

    static JSONObject win(String turnId) {
        // Records are keyed by id ("103", "106"), not by turn number.
        return Backend.get().store.data.optJSONObject("wins").optJSONObject(turnId);
    }

    /**
     * The winning record screen as 我的 opens it, once it shows the seeded wins 180201 (goods) and
     * 180401 (phone top-up). Turn 180101's winner follows the clock, so it may be listed too.
     */
    static PersonalCenterWinningRecordActivity records() throws Exception {
        PersonalCenterWinningRecordActivity activity = Robolectric.buildActivity(PersonalCenterWinningRecordActivity.class).setup().get();
        // row returns null until the list has loaded and shows that turn, so the wait holds until
        // both rows exist.
        Backend.await(() -> row(activity, "180201") != null && row(activity, "180401") != null);
        return activity;
    }

    static View row(PersonalCenterWinningRecordActivity activity, String turnNo) {
        ListView list = activity.findViewById(R.id.winning_record_content_view);
        // The adapter check in the loop condition makes an unloaded list return null instead of
        // throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = AddressTest.row(list, i);
            // endsWith matches only the turn number at the end of the label, whatever text
            // precedes it.
            if (text(row, R.id.winning_record_turn_no).endsWith(turnNo)) return row;
        }
        return null;
    }

    static PersonalCenterTheWinningDetailsActivity details(PersonalCenterWinningRecordActivity records, String turnNo) {
        click(row(records, turnNo).findViewById(R.id.winning_record_rl));
        return Robolectric.buildActivity(PersonalCenterTheWinningDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
    }

    @Test
    public void claimsAGoodsWinToTheDefaultAddressAndAcceptsIt() throws Exception {
        // Status "1" with no address makes the win wait for address confirmation, and the details
        // screen offers the default address.
        win("103").put("status", "1").remove("address");
        Backend.login();
        PersonalCenterWinningRecordActivity records = records();
        assertEquals("待确认地址", text(row(records, "180201"), R.id.winning_record_address));
        PersonalCenterTheWinningDetailsActivity details = details(records, "180201");
        Backend.await(() -> text(details, R.id.goods_user_name).equals("张三"));
        assertEquals("广东省深圳市南山区科技园南路1号", text(details, R.id.goods_address));

        // Confirming the address moves the win to status "2", and the screen then reads 等待商品派发.
        click(details.findViewById(R.id.btn_thewinging));
        Backend.await(() -> text(details, R.id.for_the_goods_time).equals("等待商品派发"));
        assertEquals("2", win("103").optString("status"));
        assertEquals("地址确认成功", ShadowToast.getTextOfLatestToast());

        // Status "3" with a send time is set straight in the store; confirming receipt opens a
        // dialog whose ok_add button sends it, and the store then holds "4".
        win("103").put("status", "3").put("send_time", "2017-03-06 09:00:00");
        click(details.findViewById(R.id.btn_queding));
        click(details.getWindow().getDecorView().findViewById(R.id.ok_add));
        Backend.await(() -> "4".equals(win("103").optString("status")));
    }

    @Test
    public void claimsAPhoneTopUpWinAfterAWrongNumber() throws Exception {
        Backend.login();
        PersonalCenterWinningRecordActivity records = records();
        assertEquals("待领取", text(row(records, "180401"), R.id.winning_record_address));
        PersonalCenterTheWinningDetailsActivity details = details(records, "180401");
        EditText mobile = details.findViewById(R.id.iphoome_number);
        // The mobile field appears only once the top-up details have loaded.
        Backend.await(() -> mobile.getVisibility() == View.VISIBLE);

        // "12345" has too few digits: after the dialog is confirmed it is rejected with a toast.
        mobile.setText("12345");
        click(details.findViewById(R.id.btn_thewinging));
        click(details.getWindow().getDecorView().findViewById(R.id.ok_add));
        Backend.await(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        mobile.setText("13912345678");
        click(details.findViewById(R.id.btn_thewinging));
        click(details.getWindow().getDecorView().findViewById(R.id.ok_add));
        // An 11-digit number starting with 1 is accepted; the screen shows it and the win moves to
        // status "2".
        Backend.await(() -> text(details, R.id.goods_iphone).equals("充值手机:13912345678"));
        assertEquals("2", win("106").optString("status"));
    }
}
