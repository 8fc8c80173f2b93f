package com.valrabex.mvp;

import com.tencent.bugly.crashreport.CrashReport;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.util.Constant;

import stub.keystore.AndroidKeyStore;

/**
 * The Application under Robolectric (found by its name): the app's own, with the backend
 * stand-in started first (seed data again, no session: each test starts afresh) and Bugly's
 * report address pointed at it, so no run reaches outside; the device's key store is a stand-in
 * with no keys yet. Process-wide state starts afresh
 * too, as in a new process: the app's own statics (Constant's login route and tab),
 * EventBus's default bus (else the screens of earlier tests stay
 * subscribed and answer this test's events) and ButterKnife's click debounce (a test that ends
 * right after a click leaves it off, which would swallow the next test's clicks).
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Backend.reset();
            Constant.loginType = "";
            Constant.mCount = 0;
            Constant.isFirstMain = true;
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        CrashReport.setServerUrl(Backend.get().baseUrl() + "/bugly");
        AndroidKeyStore.install();
        super.onCreate();
    }
}
