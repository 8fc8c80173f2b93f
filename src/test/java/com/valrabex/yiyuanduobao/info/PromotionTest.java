/*
 * Covers the promotion screens for user 6. These are checking a phone before creating a promoter,
 * browsing the promoter team and drilling into a member's team, editing promotion info with a new
 * QR image, and creating then editing a bank card. Screens are built directly with Robolectric and
 * kept in step with Backend.await. Where a screen fires two requests, the wait also needs
 * Backend.idle. Results are checked both on screen and in the store's JSON.
 */
package com.valrabex.yiyuanduobao.info;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.next;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.Ui.toast;
import static com.valrabex.yiyuanduobao.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.util.PhotoUtil;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Create a promoter (up to its code request), my promoters, promotion info, bank card. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * A fresh folder for each test, used as the photo save path so cropped images land in a
     * disposable place.
     */
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    @Test
    public void createPromoterChecksThePhoneAndOpensTheForm() throws Exception {
        Backend.login("13800000006", "123456");
        // The screen reads its title from this intent extra.
        RoleCheckPhoneActivity check = Robolectric.buildActivity(RoleCheckPhoneActivity.class,
                new Intent().putExtra("title", "创建推广员")).setup().get();
        type(check, R.id.editPhone, "13900000007");
        click(check, R.id.btnGo);
        // An accepted number makes the check screen finish itself and open the creation form with
        // the phone passed along.
        Backend.await(check::isFinishing);
        CreateAgentActivity create = next(check, CreateAgentActivity.class);
        assertEquals("13900000007", text(create, R.id.tvPhone));
    }

    @Test
    public void myPromotersAndPromotionInfo() throws Exception {
        Backend.login("13800000006", "123456");
        MyPromoteActivity team = Robolectric.buildActivity(MyPromoteActivity.class,
                new Intent().putExtra("title", "创建推广员")).setup().get();
        ListView list = (ListView) team.findViewById(R.id.promoteLv);
        // the list and the promoter's own info are two replies
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && Backend.idle());
        // tvParentName carries the logged-in promoter's own name, which comes from the second
        // reply.
        assertEquals("推广达人", text(team, R.id.tvParentName));

        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        // The WeChat id field being filled shows that the promoter info reply has reached the
        // form.
        Backend.await(() -> "tuiguang006".equals(text(promote, R.id.editWxNo)));
        assertEquals("推广达人", text(promote, R.id.editName));
        assertEquals("13800000006", text(promote, R.id.editPhone));

        // 编辑 → a new QR picked and cropped (saved to a temporary folder, not the device's
        // "/sdcard/myHead/") and another WeChat id → 保存 uploads both
        Field util = PromoteActivity.class.getDeclaredField("photoUtil");
        // photoUtil is private, so reflection is the only way to redirect its save path. The path
        // is given with a trailing slash.
        util.setAccessible(true);
        ((PhotoUtil) util.get(promote)).setPath(sdcard.getRoot() + "/");
        // External storage is reported as mounted before a photo is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The menu switches the screen into edit mode, which relabels btnSave as 保存.
        click(promote, R.id.menuView);
        assertEquals("保存", text(promote, R.id.btnSave));
        click(promote, R.id.uploadTxt);
        // photo_txt sits in a chooser dialog, so it is found through the window.
        click(promote.getWindow().getDecorView().findViewById(R.id.photo_txt));
        ShadowActivity shadow = shadowOf(promote);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Two results answer two launches, in order. First the gallery pick gets a content URI,
        // then the crop gets the bitmap in the "data" extra.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap qr = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", qr));
        type(promote, R.id.editWxNo, "tuiguang666");
        click(promote, R.id.btnSave);
        // saved, then reloaded: the picked QR gives way to the server's image
        ImageView wxImg = (ImageView) promote.findViewById(R.id.wxImg);
        // The image check compares object identity. After saving, the screen reloads and shows the
        // server's image, so the drawable must no longer wrap qr itself.
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())
                && !(wxImg.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) wxImg.getDrawable()).getBitmap() == qr));
        assertEquals("推广", text(promote, R.id.btnSave));
        JSONObject saved = Backend.get().store.data.getJSONObject("promotes").getJSONObject("6");
        assertEquals("tuiguang666", saved.optString("weChat_id"));
        // The uploaded QR is named with the qr_6_ prefix for user 6, and the actual value is the
        // failure message.
        assertTrue(saved.optString("qr"), saved.optString("qr").startsWith("qr_6_"));

        // 推广 → 微信好友 reaches the share stand-in once WeChat is installed
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package makes the app see WeChat as installed. btnSave now reads 推广 and
        // opens the share panel.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(promote, R.id.btnSave);
        click(promote.getWindow().getDecorView().findViewById(R.id.wechat_friend));
        assertEquals("正在分享中，请稍候", toast());
    }

    @Test
    public void bankCardNumberIsCheckedThenCreated() throws Exception {
        Backend.login("13800000006", "123456");
        BankManageActivity bank = Robolectric.buildActivity(BankManageActivity.class).setup().get();
        // the bank list is taken when the picker opens: both replies first
        Backend.await(() -> bank.findViewById(R.id.btnCreateBank).isShown()
                && Backend.idle());
        click(bank, R.id.tvBankTxt);
        // The bank picker is a dialog window whose list fills asynchronously, so the adapter is
        // awaited.
        ListView banks = (ListView) bank.getWindow().getDecorView().findViewById(R.id.bankLv);
        Backend.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        // Chooses the first bank by simulating a row click with a freshly built row view.
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        type(bank, R.id.editName, "李四");
        // This number differs from the accepted one only in its last digit. It is rejected on the
        // screen, which is why the toast is read at once without waiting on the backend.
        type(bank, R.id.editCardNo, "6222020200112233444");
        click(bank, R.id.btnCreateBank);
        assertEquals("银行卡号格式不正确", toast());
        type(bank, R.id.editCardNo, "6222020200112233446");
        click(bank, R.id.btnCreateBank);
        Backend.await(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is the new card. The length check at the end confirms that editing replaced it
        // instead of adding a second one.
        JSONObject card = Backend.get().store.data.getJSONArray("bankCards").getJSONObject(0);
        assertEquals("6", card.optString("uid"));
        assertEquals("ICBC", card.optString("cardBank"));

        // back on the screen: the card shows read-only; 编辑 → new number → 保存
        BankManageActivity edit = Robolectric.buildActivity(BankManageActivity.class).setup().get();
        Backend.await(() -> "6222020200112233446".equals(text(edit, R.id.editCardNo))
                && edit.findViewById(R.id.menuView).isShown());
        // The stored bank code appears as the bank's display name.
        assertEquals("工商银行", text(edit, R.id.tvBankTxt));
        click(edit, R.id.menuView);
        assertEquals("保存", text(edit, R.id.menuView));
        type(edit, R.id.editCardNo, "6222020200112233453");
        click(edit, R.id.menuView);
        Backend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("编辑", text(edit, R.id.menuView));
        // card is the store's own object, so the edit shows on it without rereading the array.
        assertEquals("6222020200112233453", card.optString("cardNo"));
        assertEquals(1, Backend.get().store.data.getJSONArray("bankCards").length());
    }

    @Test
    public void drillDownIntoAMembersTeamAndBack() throws Exception {
        // 幸运星 joins 小明's team, so 小明's row offers his team
        Backend.get().store.data.getJSONObject("referrers").put("2", "4");
        Backend.login("13800000006", "123456");
        MyPromoteActivity team = Robolectric.buildActivity(MyPromoteActivity.class,
                new Intent().putExtra("title", "创建推广员")).setup().get();
        ListView list = (ListView) team.findViewById(R.id.promoteLv);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && "推广达人".equals(text(team, R.id.tvParentName)));
        // The row is built from the adapter directly to reach its per-row detail link.
        View xiaoming = list.getAdapter().getView(0, null, list);
        assertEquals("小明", ((TextView) xiaoming.findViewById(R.id.promoteName)).getText().toString());
        click(xiaoming.findViewById(R.id.tvDetail));
        Backend.await(() -> "小明".equals(text(team, R.id.tvParentName)) && list.getAdapter().getCount() == 1);
        // tvParentNum shows the team subtotal and the total for the member being viewed.
        assertEquals("团队小计1人  总计1人", text(team, R.id.tvParentNum));
        assertEquals("幸运星", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.promoteName)).getText().toString());
        // The add action is hidden while another member's team is shown.
        assertTrue(!team.findViewById(R.id.menuView).isShown());

        // back returns to the own team instead of closing
        click(team, R.id.back);
        Backend.await(() -> "推广达人".equals(text(team, R.id.tvParentName)) && list.getAdapter().getCount() == 2);
        assertTrue(!team.isFinishing());
        // The add action comes back once the screen is again on the own team.
        assertEquals("添加", text(team, R.id.menuView));
    }
}
