/*
 * Drives the points screens against the in-process backend for a user whose record starts at 1200
 * points. It exchanges points for e-coins and withdraws through one shared form, then checks the
 * withdrawal records and the exchange filter on the points detail. Every child screen is launched
 * from the single ScoreActivity, and each step reads the backend store directly to confirm the
 * server-side effect.
 */
package com.valrabex.yiyuanduobao.info;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.next;
import static com.valrabex.yiyuanduobao.Ui.row;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My points, exchange for e-coins, withdrawal, withdrawal records, points detail + filter. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * Opens the form from the given row and waits for its description, which is filled by the
     * form's first reply. It then enters the amount, confirms in the dialog, waits for the result
     * panel and compares tvInfo with done.
     */
    private static void submit(ScoreActivity score, int row, String points, String done) throws Exception {
        click(score, row);
        ExchangeWithdrawalActivity form = next(score, ExchangeWithdrawalActivity.class);
        Backend.await(() -> text(form, R.id.tvDesc).length() > 0);
        type(form, R.id.editScore, points);
        click(form, R.id.btn_submit);
        // The confirm button belongs to a dialog attached to the window, so it is found through
        // the decor view rather than the form's own layout.
        click(form.getWindow().getDecorView().findViewById(R.id.btnConfrim));
        Backend.await(() -> form.findViewById(R.id.layout_two).getVisibility() == View.VISIBLE);
        assertEquals(done, text(form, R.id.tvInfo));
    }

    @Test
    public void exchangeWithdrawAndTheRecords() throws Exception {
        // Seeds a bank card owned by user 6 straight into the store before login, so it is already
        // there when the screens first query the backend.
        Backend.get().store.data.getJSONArray("bankCards").put(new JSONObject().put("uid", "6").put("cardId", "1")
                .put("cardBank", "ICBC").put("cardNo", "6222020200112233446").put("cardMaster", "李四"));
        Backend.login("13800000006", "123456");
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        // Later numbers follow from this starting balance: 1200 − 300 exchanged − 500 withdrawn
        // leaves 400.
        Backend.await(() -> "1200".equals(text(score, R.id.tvScore)));

        submit(score, R.id.relExchange, "300", "兑换e币成功");
        JSONObject agent = Backend.get().store.user("6");
        assertEquals(23, agent.optInt("walletAmount"));
        submit(score, R.id.relWithdrawal, "500", "提现申请成功");
        assertEquals(400, agent.optJSONObject("agentProfitInfo").optInt("point"));

        click(score, R.id.relWithdrawalList);
        Activity records = next(score, WithdrawalListActivity.class);
        ListView withdrawals = (ListView) records.findViewById(R.id.withdrawalLv);
        // Exactly one record is expected: the single withdrawal made above.
        Backend.await(() -> withdrawals.getAdapter() != null && withdrawals.getAdapter().getCount() == 1);

        click(score, R.id.relScoreList);
        ScoreListActivity detail = next(score, ScoreListActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.scoreLv);
        // Unfiltered, the detail holds more than two rows, and the exchange filter must narrow it
        // to exactly two.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        click(detail, R.id.menuView);
        // The filter menu is a PopupWindow, reached through Robolectric's record of the latest
        // popup rather than the activity's views.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvExchange));
        Backend.await(() -> list.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            // The row text doubles as the failure message, so a mismatch shows what the row
            // actually held.
            assertTrue(row(list, i, R.id.tvScoreInfo), row(list, i, R.id.tvScoreInfo).equals("兑换"));
        }
        // the whole balance that is left can be exchanged
        submit(score, R.id.relExchange, "400", "兑换e币成功");
        // The 400 left after the withdrawal minus the 400 exchanged gives 0.
        assertEquals(0, agent.optJSONObject("agentProfitInfo").optInt("point"));
    }
}
