/*
 * Checks the participation record screen's tab counts and lists, the numbers of one turn, and
 * another user's centre, all against Backend's seeded data. count gives -1 while a list has no
 * adapter, so waits can tell "not loaded" from "empty". turnNos keeps only the digits of each
 * row's turn label and sorts them, so its checks depend on neither row order nor label wording.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaNumberActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaRecordActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.UserPersonalCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 参与记录 with its three tabs, the numbers of a turn, and another user's centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterRecordTest {

    static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The turn numbers the rows show, sorted. */
    static String turnNos(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // \D matches any non-digit, so a label with text around 180102 is reduced to "180102".
            out.add(text(AddressTest.row(list, i), R.id.indiana_record_turn_no).replaceAll("\\D", ""));
        }
        java.util.Collections.sort(out);
        return out.toString();
    }

    @Test
    public void myRecordTabsAndTheNumbersOfATurn() throws Exception {
        Backend.login();
        // A first instance of the record screen is built and waited on until it shows six rows;
        // the screen under test is a second instance.
        ListView first = Robolectric.buildActivity(PersonalCenterIndianaRecordActivity.class).setup().get().findViewById(R.id.winning_record_content_view);
        Backend.await(() -> count(first) == 6);
        PersonalCenterIndianaRecordActivity activity = Robolectric.buildActivity(PersonalCenterIndianaRecordActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.winning_tabLayout);
        ListView list = activity.findViewById(R.id.winning_record_content_view);
        // Also waits for Backend.idle(), then idles the main looper so posted updates such as the
        // tab titles are applied before the asserts.
        Backend.await(() -> count(list) == 6 && Backend.idle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, count(list));
        // Six records in all: three in progress and three announced.
        assertEquals("全部(6)", tabs.getTabAt(0).getText().toString());
        assertEquals("进行中(3)", tabs.getTabAt(1).getText().toString());
        assertEquals("已揭晓(3)", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting a tab reloads the list, so the wait lasts until the list shows that tab's
        // three turns.
        Backend.await(() -> turnNos(list).equals("[180102, 180501, 180901]"));
        tabs.getTabAt(2).select();
        Backend.await(() -> turnNos(list).equals("[180101, 180201, 180401]"));
        // Row 0 of the announced tab; its number button starts the numbers screen for that turn.
        click(AddressTest.row(list, 0).findViewById(R.id.indiana_number));
        PersonalCenterIndianaNumberActivity numbers = Robolectric.buildActivity(PersonalCenterIndianaNumberActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Backend.await(() -> !text(numbers, R.id.number_count).isEmpty());
        // The actual text is the failure message; it must be 总人次: followed by digits.
        assertTrue(text(numbers, R.id.number_count), text(numbers, R.id.number_count).matches("总人次:\\d+"));
        assertTrue(count(numbers.findViewById(R.id.persona_listview)) > 0);
    }

    @Test
    public void anotherUsersCentreShowsItsThreeTabs() throws Exception {
        // No login here; the user_id extra alone chooses whose centre is shown.
        UserPersonalCenter activity = Robolectric.buildActivity(UserPersonalCenter.class,
                new android.content.Intent().putExtra("user_id", "1")).setup().get();
        TabLayout tabs = activity.findViewById(R.id.personal_baskin_tabLayout);
        ListView list = activity.findViewById(R.id.user_personal_content_view);
        Backend.await(() -> count(list) == 6);
        assertEquals("测试用户", text(activity, R.id.user_personal_name));
        tabs.getTabAt(1).select();
        // Either two or three rows are accepted on the second tab.
        Backend.await(() -> count(list) >= 2 && count(list) <= 3);
        tabs.getTabAt(2).select();
        Backend.await(() -> count(list) == 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
