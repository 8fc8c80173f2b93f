/*
 * Robolectric tests of two screens against the Backend server. HelpActivity shows a loading text
 * while its request is in flight and hides it once the delayed reply arrives. The settings
 * screen's update entry either offers a download or shows an up-to-date toast, depending on the
 * app version the server holds. The download case follows the dialog's positive button to
 * DownloadService and runs that service until it starts an ACTION_VIEW activity for a non-empty
 * file.
 */
package com.valrabex.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.mvp.service.DownloadService;
import com.valrabex.mvp.utils.UpdateUtil;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.SetUpTheActivity;
import com.valrabex.yiyuanduobao.main.view.HelpActivity;

import org.junit.Test;
import stub.server.Store;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The loading dialog of a screen's request, and the update check started from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndLoadingTest {

    /**
     * Depth-first search of the view tree. isShown also needs every ancestor visible and attached,
     * so text in a hidden part does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void loadingDialogShowsWhileTheScreenLoadsAndClosesWithTheReply() throws Exception {
        // the stand-in answers the FAQ request after a moment, so the dialog can be seen meanwhile
        Backend.get().route("getHelp", c -> {
            Thread.sleep(500);
            return Store.fail("稍后再试");
        });
        final HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        assertTrue(shows(decor, "加载中..."));
        Backend.await(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so delayed main-thread work
            // such as closing the dialog can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !shows(decor, "加载中...");
        });
    }

    @Test
    public void newerVersionOffersTheDownloadWhichFetchesTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SetUpTheActivity activity = Robolectric.buildActivity(SetUpTheActivity.class).setup().get();
        // mDialog is static, so clearing it makes the await below wait for a dialog created by
        // this click and not one left by an earlier test.
        UpdateUtil.mDialog = null;
        activity.findViewById(R.id.relUpdate).performClick();
        Backend.await(() -> UpdateUtil.mDialog != null);
        // Runs main-thread work posted up to a second ahead before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(UpdateUtil.mDialog.isShowing());
        // The dialog's message must match the description the server holds for the app.
        String description = Backend.get().store.data.getJSONObject("app").getString("description");
        assertEquals(description, ((TextView) UpdateUtil.mDialog.getHolderView().findViewById(R.id.message)).getText().toString());

        UpdateUtil.mDialog.getHolderView().findViewById(R.id.positiveButton).performClick();
        // The click is expected to start DownloadService with a server URL in the "url" extra.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("url").startsWith(Backend.get().baseUrl()));

        // Robolectric only records started services, so the test creates the service from the
        // captured intent and delivers the start command itself.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent's data path names the downloaded file; a nonzero length shows the
        // download wrote bytes.
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void currentVersionIsToldUpToDate() throws Exception {
        // Lowering the served version to 1 makes the check report that the app is up to date.
        Backend.get().store.data.getJSONObject("app").put("version", 1);
        SetUpTheActivity activity = Robolectric.buildActivity(SetUpTheActivity.class).setup().get();
        activity.findViewById(R.id.relUpdate).performClick();
        Backend.await(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
