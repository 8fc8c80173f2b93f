/*
 * Runs the app's launcher screen headless under Robolectric from a plain main method and records
 * what it shows. main hands this class to JUnitCore, prints each failure and exits with 0 or 1.
 * start builds MainActivity through its full lifecycle, waits three seconds for replies, lays the
 * window out at 720x1280, prints every visible non-empty text through printTexts and draws the
 * window into target/screenshot.png. The screen qualifiers give 360x640dp at xhdpi's factor of 2,
 * which is the same 720x1280 pixels.
 */
package com.valrabex.yiyuanduobao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command: starts the backend stand-in, then the app from its manifest under
 * Robolectric (the Application, then the launcher activity), lets the replies arrive, prints the
 * texts on screen and writes target/screenshot.png.
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.valrabex.yiyuanduobao.LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        // Sets the property only when none was passed with -D, so a value given on the command
        // line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Running through JUnitCore, not calling start directly, is what lets
        // RobolectricTestRunner set up the Android environment and apply the class annotations.
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "App started" : "App failed to start");
        // System.exit also ends any threads still running, so the process does not hang after the
        // test.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + Backend.get().baseUrl());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed deadline: the condition turns true only after 3000 ms, whatever arrives in the
        // meantime.
        long end = System.currentTimeMillis() + 3000;
        Backend.await(() -> System.currentTimeMillis() > end);
        View decor = activity.getWindow().getDecorView();
        // Without an explicit measure and layout the window has no size, and the draw below would
        // produce nothing visible.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        System.out.println("On screen:");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target", "screenshot.png");
        out.getParentFile().mkdirs();
        OutputStream os = new FileOutputStream(out);
        try {
            // PNG is lossless, so the quality value of 100 has no effect; the finally block closes
            // the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } finally {
            os.close();
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so texts inside hidden containers are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
