/*
 * Tests for the me tab: the user summary, balances, unread badge, and where each row leads, both
 * for a normal user and for the agent account. They also cover the avatar flow through pick, crop
 * and upload. meTab opens the tab and waits until its replies are handled. opens clicks a row and
 * checks the class of the next started activity. The avatar test redirects the fragment's static
 * save path into a per-test temporary folder.
 */
package com.valrabex.yiyuanduobao.info;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterWinningRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.SetUpTheActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The me tab (FragmentMe): summary, balances, unread badge, rows, avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * A new folder is created for each test and deleted after it, so saved crops never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    static MainActivity meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_five);
        // the tab asks for the user twice (view created, resumed): both replies first, as the
        // second one's end of loading dismisses whatever dialog is up then (e.g. the photo sheet)
        Backend.await(() -> main.findViewById(R.id.myScorllView) != null
                && main.findViewById(R.id.myScorllView).getVisibility() == View.VISIBLE
                && Backend.idle());
        return main;
    }

    /**
     * getNextStartedActivity consumes the Intent, so consecutive calls each see only the screen
     * their own click started.
     */
    private static void opens(MainActivity main, int row, Class<?> screen) {
        click(main, row);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        Backend.login();
        MainActivity main = meTab();
        assertEquals("测试用户", text(main, R.id.user_name));
        // The balances come from the seeded user 1: 100 e-coins and 2 red packets.
        assertEquals("e币 100个", text(main, R.id.tvEmoney));
        assertEquals("红包 2", text(main, R.id.tvRedNum));
        // The badge is taken as the second child of the message row's parent; the test depends on
        // that position. It shows the 2 unread messages.
        TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.message).getParent()).getChildAt(1);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        opens(main, R.id.relRed, RedListActivity.class);
        opens(main, R.id.message, MessageActivity.class);
        opens(main, R.id.setting, SetUpTheActivity.class);
        opens(main, R.id.rel_setting, DataInfoActivity.class);
        opens(main, R.id.tvWinning, PersonalCenterWinningRecordActivity.class);
        opens(main, R.id.tvIndiana, PersonalCenterIndianaRecordActivity.class);
        opens(main, R.id.tvSun, PersonalCenterBaskInASingleActivity.class);
        opens(main, R.id.relTopUp, TopUpListActivity.class);
    }

    @Test
    public void agentRowsOpenTheirScreens() throws Exception {
        // This account shows the agent rows; for it the red-packet row is GONE and points are
        // shown.
        Backend.login("13800000006", "123456");
        MainActivity main = meTab();
        assertEquals(View.GONE, main.findViewById(R.id.relRed).getVisibility());
        assertTrue(text(main, R.id.tvSource).startsWith("积分 1200"));
        opens(main, R.id.relSource, ScoreActivity.class);
        opens(main, R.id.relAddAgent, RoleCheckPhoneActivity.class);
        opens(main, R.id.relMyPromote, MyPromoteActivity.class);
        opens(main, R.id.relBank, BankManageActivity.class);
        opens(main, R.id.relMePromote, PromoteActivity.class);
    }

    @Test
    public void changeAvatarUploadsIt() throws Exception {
        // The screen saves the crop to the device's "/sdcard/myHead/"; under Robolectric that is a
        // host path, so it points at a temporary folder here.
        Field path = FragmentMe.class.getDeclaredField("path");
        path.setAccessible(true);
        path.set(null, sdcard.getRoot() + "/");
        // Reports external storage as mounted, so the screen goes on to save the crop.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend.login();
        MainActivity main = meTab();
        ShadowActivity shadow = shadowOf(main);

        // Tapping the avatar opens the photo sheet in the decor view, and photo_txt chooses a
        // picture from the gallery.
        click(main, R.id.user_head);
        click(main.getWindow().getDecorView().findViewById(R.id.photo_txt));
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content Uri as the picked image makes the screen start the crop step.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped image is returned as a 150x150 bitmap in the "data" extra.
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));

        Backend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload stored a new avatar name for user 1, starting with avatar_1_.
        assertTrue(Backend.get().store.user("1").optString("avatar").startsWith("avatar_1_"));
    }
}
