/*
 * Tests for the paged message list: loading more at the footer, opening a message, and its unread
 * mark clearing after a refresh from the header. unread checks the mark on a freshly built row.
 * pull runs a refresh callback and then lets the looper advance, so delayed work from the pull
 * view also runs.
 */
package com.valrabex.yiyuanduobao.info;

import static com.valrabex.yiyuanduobao.Ui.next;
import static com.valrabex.yiyuanduobao.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The paged message list, a message's detail, and its unread mark cleared. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Builds a new row from the adapter with no convertView, so the list does not need a layout
     * pass. The result is true when msgRead is visible.
     */
    private static boolean unread(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.msgRead).getVisibility() == View.VISIBLE;
    }

    /**
     * The looper is advanced by a full second, so work the refresh posts with a delay also runs.
     */
    private static void pull(Runnable refresh) {
        refresh.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void readingAMessageClearsItsUnreadMark() throws Exception {
        JSONArray messages = Backend.get().store.data.getJSONArray("messages");
        for (int i = 0; i < 9; i++) {   // 12 messages of user 1 in all: two pages of 10
            messages.put(new JSONObject().put("id", "old" + i).put("uid", "1").put("title", "旧消息" + i)
                    .put("content", "内容").put("ago", 400000 + i).put("read", true));
        }
        Backend.login();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.msgLv);
        PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.msgPull);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // The footer refresh loads the second page, taking the list from 10 to 12.
        pull(() -> activity.onFooterRefresh(pull));
        Backend.await(() -> list.getAdapter().getCount() == 12);
        // Position 0 is a seeded unread message; position 2 is already read.
        assertEquals(true, unread(list, 0));
        assertEquals(false, unread(list, 2));

        // Clicking row 0 opens its detail, which marks that message as read.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MessageDetailActivity detail = next(activity, MessageDetailActivity.class);
        Backend.await(() -> "红包到账".equals(text(detail, R.id.tvTitle)));
        assertEquals("您获得一个5元红包，请在有效期内使用。", text(detail, R.id.tvContent));

        // The header refresh reloads only the first page, so the count drops back to 10. Row 0 is
        // now read, and row 1 is still unread.
        pull(() -> activity.onHeaderRefresh(pull));
        Backend.await(() -> !unread(list, 0));
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(true, unread(list, 1));
    }
}
