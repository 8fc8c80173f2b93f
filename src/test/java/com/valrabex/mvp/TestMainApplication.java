package com.valrabex.mvp;

import com.tencent.bugly.crashreport.CrashReport;
import com.valrabex.yiyuanduobao.Backend;

/**
 * The Application under Robolectric (found by its name): the app's own, with the backend
 * stand-in started first (seed data again, no session: each test starts afresh) and Bugly's
 * report address pointed at it, so no run reaches outside.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        Backend.reset();
        CrashReport.setServerUrl(Backend.get().baseUrl() + "/bugly");
        super.onCreate();
    }
}
