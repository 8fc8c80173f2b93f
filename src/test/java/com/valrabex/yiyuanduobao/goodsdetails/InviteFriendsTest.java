/*
 * Tests for the invite-friends tab: what it shows about the invite, the list of invited friends,
 * sharing the invitation, and paging with load more. Both tests log in and open the tab on a fresh
 * MainActivity. They poll the friend list through count, because the tab's views exist only after
 * the tab has been selected.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.goodsdetails.PersonalCenterRecordTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 邀请好友 tab: invite info, the invited friends, sharing the invitation. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Test
    public void showsInviteInfoAndFriendsAndSharesTheInvitation() throws Exception {
        // Registers a package under the name the weChat variable holds, before any screen is
        // built, so the package manager reports it as installed when the share option is used
        // below.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(MainApplication.getInstance().getPackageManager()).installPackage(weChat);
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_four));
        // The list view is looked up again on every poll, because it is null until the tab's
        // layout has been inflated.
        Backend.await(() -> main.findViewById(R.id.invite_friends_listview) != null
                && count(main.findViewById(R.id.invite_friends_listview)) == 2);
        // The seeded store gives the logged-in user two direct invitees and no indirect ones.
        assertEquals("已直接成功邀请2位,间接邀请0位", text(main, R.id.invite_number));
        // After loading ends, the imagexuan view has no animation attached.
        assertNull(main.findViewById(R.id.imagexuan).getAnimation());
        // The invite code shown is the logged-in user's mobile number.
        assertEquals("我的邀请码13800000000", text(main, R.id.invite_yaoqingma));
        ListView friends = main.findViewById(R.id.invite_friends_listview);
        assertEquals(2, count(friends));

        click(main.findViewById(R.id.nvite_text));
        // The share sheet lives in the window's decor view, not in the activity content, so the
        // option is looked up there.
        click(main.getWindow().getDecorView().findViewById(R.id.wechat_friend));
        assertEquals("正在分享中，请稍候", ShadowToast.getTextOfLatestToast());
    }

    /** 加载更多 adds the next page of 20 below the rows already shown. */
    @Test
    public void loadMoreKeepsTheRowsAlreadyShown() throws Exception {
        JSONArray users = Backend.get().store.data.getJSONArray("users");
        JSONObject referrers = Backend.get().store.data.getJSONObject("referrers");
        // Nineteen copies of user 2 are added, with ids f0 to f18 and mobiles 13900000010 to
        // 13900000028, each referred by user 1. Together with the two seeded invitees that makes
        // 21: a first page of 20, and 1 more after load more.
        for (int i = 0; i < 19; i++) {
            users.put(new JSONObject(users.getJSONObject(2).toString()).put("id", "f" + i).put("mobile", "139000000" + (10 + i)));
            referrers.put("f" + i, "1");
        }
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_four));
        Backend.await(() -> main.findViewById(R.id.invite_friends_listview) != null
                && count(main.findViewById(R.id.invite_friends_listview)) == 20);
        click(main.findViewById(R.id.loading_invite));
        // A count of 21, not 1, shows the second page was appended below the first 20 rows instead
        // of replacing them.
        Backend.await(() -> count(main.findViewById(R.id.invite_friends_listview)) == 21);
    }
}
