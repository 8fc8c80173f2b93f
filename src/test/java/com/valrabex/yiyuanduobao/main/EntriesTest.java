package com.valrabex.yiyuanduobao.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AnnouncedTheLatestFragment;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.InviteFriendsActivity;
import com.valrabex.yiyuanduobao.info.FragmentMe;
import com.valrabex.yiyuanduobao.listing.FragmentListing;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the other areas' entry screens open from the start the way a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    /** Opens what the click started and lets its first replies arrive. */
    private static Activity open(Activity from) throws Exception {
        Activity a = ListsTest.next(from);
        Backend.await(HomeTest::idle);
        assertFalse(a.getClass().getSimpleName(), a.isFinishing());
        return a;
    }

    @Test
    public void everyAreaEntryOpensFromTheStart() throws Exception {
        MainActivity main = HomeTest.start();
        Backend.login();

        main.findViewById(R.id.main_two).performClick();
        assertTrue(HomeTest.shown(main) instanceof AnnouncedTheLatestFragment);

        main.findViewById(R.id.main_one).performClick();
        HomeTest.grid(main).getChildAt(0).findViewById(R.id.goods_img).performClick();
        assertEquals(GoodsDetilsActivity.class, open(main).getClass());
        HomeTest.grid(main).getChildAt(0).findViewById(R.id.btn_free).performClick();
        Backend.await(() -> HomeTest.cartBadge(main).getI() == 1);
        main.findViewById(R.id.main_three).performClick();
        assertTrue(HomeTest.shown(main) instanceof FragmentListing);

        // the seeded user and the seeded agent (whose rows differ by role) between them show every row
        int[] rows = {R.id.relRed, R.id.message, R.id.setting, R.id.rel_setting, R.id.tvWinning, R.id.tvIndiana,
                R.id.tvSun, R.id.relTopUp, R.id.relSource, R.id.relAddAgent, R.id.relMyPromote, R.id.relBank, R.id.relMePromote};
        Set<Integer> opened = new HashSet<>();
        String[] mobiles = {"13800000000", "13800000006"};
        int[] roleRows = {R.id.relRed, R.id.relMePromote};
        for (int k = 0; k < 2; k++) {
            int roleRow = roleRows[k];
            Backend.login(mobiles[k], "123456");
            main.findViewById(R.id.main_five).performClick();
            assertTrue(HomeTest.shown(main) instanceof FragmentMe);
            Backend.await(() -> main.findViewById(roleRow).isShown());
            for (int id : rows) {
                if (!main.findViewById(id).isShown() || opened.contains(id)) continue;
                main.findViewById(id).performClick();
                open(main);
                opened.add(id);
            }
        }
        assertEquals(rows.length, opened.size());
        main.findViewById(R.id.relInvitation).performClick();
        assertTrue(HomeTest.shown(main) instanceof InviteFriendsActivity);
    }
}
