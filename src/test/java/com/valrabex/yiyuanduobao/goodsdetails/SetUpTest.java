/*
 * Exercises the settings screen: it writes a 2048-byte file into the app's cache dir so the shown
 * cache size is not zero, clears the cache, follows the help and about entries, and logs out.
 * Ui.click idles the main looper after each tap, so texts and started intents can be checked right
 * after it.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.WebViewActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.SetUpTheActivity;
import com.valrabex.yiyuanduobao.main.view.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** 设置: version, cache size and clearing it, help, the about page, logout. */
@RunWith(RobolectricTestRunner.class)
public class SetUpTest {

    @Test
    public void showsVersionClearsCacheOpensPagesAndLogsOut() throws Exception {
        Backend.login();
        MainApplication app = MainApplication.getInstance();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.png"))) {
            // 2048 zero bytes are enough for the shown size to differ from "0.0B".
            out.write(new byte[2048]);
        }
        SetUpTheActivity activity = Robolectric.buildActivity(SetUpTheActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tvUpdate)).getText().toString());
        TextView cache = activity.findViewById(R.id.tvCache);
        assertNotEquals("0.0B", cache.getText().toString());
        click(activity.findViewById(R.id.relCache));
        // Tapping the cache row clears it, and the label is refreshed at once to "0.0B".
        assertEquals("0.0B", cache.getText().toString());

        click(activity.findViewById(R.id.common_problems));
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.about_the_thing));
        Intent about = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        assertEquals("关于e元", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The about page's WebView loaded exactly the url extra of the intent that opened it.
        assertEquals(about.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        click(activity.findViewById(R.id.return_login));
        // Logging out finishes the screen.
        Backend.await(activity::isFinishing);
        assertFalse(app.isLogin());
        // The stored mobile is set to "" rather than removed; with the key absent the call would
        // return the null default and the assert would fail.
        assertEquals("", app.getSharedPreferences("info", 0).getString("mobile", null));
    }
}
