/*
 * Drives the share (晒单) screens end to end against the test Backend. Each posting test opens the
 * winning records, taps 晒单 on the win of 180201, picks a kind in the dialog, and builds the chosen
 * screen from the intent that records started. A post goes through its empty checks, an album pick
 * and a crop, and is then read back from the backend's baskets array and from the 我的晒单 list. The
 * last test checks that a late reply for one tab does not fill the other tab.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.drag;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.goodsdetails.PersonalCenterRecordTest.count;
import static com.valrabex.yiyuanduobao.goodsdetails.PersonalCenterWinningTest.records;
import static com.valrabex.yiyuanduobao.goodsdetails.PersonalCenterWinningTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleNeetToKnowActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterBaskInASingleSystemActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterWinningRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.SuccessfulActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** 晒单 from a winning record (system and WeChat kinds) and 我的晒单 with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterBaskTest {

    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    /**
     * Returns the array itself, not a copy, so the remove and put calls in the tests change the
     * shares the backend answers with; its length and indexes give the counts checked after each
     * post.
     */
    static JSONArray baskets() {
        return Backend.get().store.data.optJSONArray("baskets");
    }

    /** Taps 晒单 on the goods win 180201 and then one kind in the dialog. */
    static Intent chooseKind(int kind) throws Exception {
        PersonalCenterWinningRecordActivity records = records();
        click(row(records, "180201").findViewById(R.id.winning_record_single));
        click(records.getWindow().getDecorView().findViewById(kind));
        // The started intent is returned, not launched, so the caller can build the chosen screen
        // with Robolectric and keep whatever extras the records screen put on it.
        return shadowOf(records).getNextStartedActivity();
    }

    @Test
    public void postsASystemShareWithAPhotoAndListsIt() throws Exception {
        baskets().remove(0); // the seed's share of 180201, so both kinds are open again
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend.login();
        // wechat_moments leads to the system kind: the screen titled 系统晒单, whose share is saved
        // with type "2".
        PersonalCenterBaskInASingleSystemActivity post = Robolectric.buildActivity(PersonalCenterBaskInASingleSystemActivity.class,
                chooseKind(R.id.wechat_moments)).setup().get();
        assertEquals("系统晒单", text(post, R.id.title));
        // The post button checks the content before the picture, so with neither the content
        // message shows, and once text is set the picture message shows.
        click(post.findViewById(R.id.menuView));
        assertEquals("请输入晒单内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.bask_system_content)).setText("平板收到了");
        click(post.findViewById(R.id.menuView));
        assertEquals("请选择分享的图片", ShadowToast.getTextOfLatestToast());

        GridView grid = post.findViewById(R.id.bask_system_gridview);
        // Tapping position 0 of the picture grid brings up the photo choice; photo_txt is then
        // looked up from the screen's window.
        grid.performItemClick(null, 0, 0);
        click(post.getWindow().getDecorView().findViewById(R.id.photo_txt));
        Intent album = shadowOf(post).getNextStartedActivity();
        // A content URI from the album makes the screen start a crop of that picture, which the
        // next started intent shows.
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(post).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop's answer carries a 24 by 24 bitmap in "data"; that one picture makes the static
        // mDataList hold 1.
        shadowOf(post).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
        assertEquals(1, PersonalCenterBaskInASingleSystemActivity.mDataList.size());

        click(post.findViewById(R.id.menuView));
        // Worked count: the seed's three shares minus the one removed above leave 2, so this post
        // makes 3 and is found at index 2 below.
        Backend.await(() -> baskets().length() == 3);
        // peekNextStartedActivity leaves the intent queued, so each poll reads the same next start
        // until it is SuccessfulActivity.
        Backend.await(() -> {
            Intent next = shadowOf(post).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SuccessfulActivity.class.getName());
        });
        JSONObject mine = baskets().optJSONObject(2);
        assertEquals("2", mine.optString("type"));
        assertEquals("平板收到了", mine.optString("content"));
        assertEquals(1, mine.optJSONArray("images").length());

        // A fresh 我的晒单 screen opens on its first tab, which lists the type "2" share just posted
        // as its only row.
        PersonalCenterBaskInASingleActivity list = Robolectric.buildActivity(PersonalCenterBaskInASingleActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.personal_baskin_single_content_view);
        Backend.await(() -> count(rows) == 1);
        assertEquals("晒单分享", text(AddressTest.row(rows, 0), R.id.per_baskinsingle_name));
    }

    @Test
    public void postsAWeChatShareWithAPhotoAndListsItInItsTab() throws Exception {
        // The screen saves the crop to the device's "/sdcard/myJieTu/"; under Robolectric that is a
        // host path, so it points at a temporary folder here.
        Field path = PersonalCenterBaskInASingleNeetToKnowActivity.class.getDeclaredField("path");
        path.setAccessible(true);
        // The trailing slash keeps the same form as the device folder it replaces.
        path.set(null, sdcard.getRoot() + "/");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend.login();
        PersonalCenterBaskInASingleNeetToKnowActivity post = Robolectric.buildActivity(PersonalCenterBaskInASingleNeetToKnowActivity.class,
                chooseKind(R.id.wechat_friend)).setup().get();
        assertEquals("微信晒单", text(post, R.id.title));
        // After net_to_know_btn the post button is visible, and it still refuses a post without a
        // picture.
        click(post.findViewById(R.id.net_to_know_btn));
        assertEquals(View.VISIBLE, post.findViewById(R.id.menuView).getVisibility());
        click(post.findViewById(R.id.menuView));
        assertEquals("请选择分享的图片", ShadowToast.getTextOfLatestToast());

        click(post.findViewById(R.id.neet_to_know_paizhao));
        click(post.findViewById(R.id.neet_to_photo_album));
        Intent album = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(post).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(post).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
        // With the cropped picture in place, the photo-taking area is gone.
        assertEquals(View.GONE, post.findViewById(R.id.neet_to_rl_paizhao).getVisibility());

        click(post.findViewById(R.id.menuView));
        // No share is removed here, so the seed's three plus this post make 4, and the new one
        // sits at index 3.
        Backend.await(() -> baskets().length() == 4);
        Backend.await(() -> {
            Intent next = shadowOf(post).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SuccessfulActivity.class.getName());
        });
        JSONObject mine = baskets().optJSONObject(3);
        assertEquals("1", mine.optString("type"));
        assertEquals(1, mine.optJSONArray("images").length());

        PersonalCenterBaskInASingleActivity list = Robolectric.buildActivity(PersonalCenterBaskInASingleActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.personal_baskin_single_content_view);
        Backend.await(() -> count(rows) == 1);
        // The first tab keeps the seed's system share, titled 平板到手啦; the second tab then shows
        // only the new WeChat share.
        assertEquals("平板到手啦", text(AddressTest.row(rows, 0), R.id.per_baskinsingle_name));
        ((TabLayout) list.findViewById(R.id.personal_baskin_tabLayout)).getTabAt(1).select();
        Backend.await(() -> count(rows) == 1 && "微信晒单".equals(text(AddressTest.row(rows, 0), R.id.per_baskinsingle_name)));
    }

    @Test
    public void aReplyForTheTabLeftStaysOutOfTheTabShown() throws Exception {
        // A second-tab share for user 1 is added before login, so the second tab has a row whose
        // title tells it apart from the first tab's.
        baskets().put(new JSONObject().put("id", "9").put("uid", "1").put("turn_id", 103).put("type", "1")
                .put("title", "微信晒单").put("time_ms", System.currentTimeMillis()));
        Backend.login();
        PersonalCenterBaskInASingleActivity list = Robolectric.buildActivity(PersonalCenterBaskInASingleActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.personal_baskin_single_content_view);
        TabLayout tabs = list.findViewById(R.id.personal_baskin_tabLayout);
        Backend.await(() -> count(rows) == 1);
        tabs.getTabAt(1).select();
        Backend.await(() -> "微信晒单".equals(text(AddressTest.row(rows, 0), R.id.per_baskinsingle_name)));
        tabs.getTabAt(0).select();
        // Pulls 系统晒单 down (its page is asked for 1 s later) and opens 微信晒单 before the reply.
        drag(list.findViewById(R.id.personal_baskin_single_refresh_view), list, 10, 410);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabs.getTabAt(1).select();
        // Once the backend has nothing pending, the late first-tab reply has come back; the list
        // must still hold only the second tab's one row.
        Backend.await(Backend::idle);
        assertEquals(1, count(rows));
        assertEquals("微信晒单", text(AddressTest.row(rows, 0), R.id.per_baskinsingle_name));
    }
}
