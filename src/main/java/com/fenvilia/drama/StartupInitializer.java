/*
 * Starts crash reporting from the given activity's application context rather than from the
 * activity itself.
 */
package com.fenvilia.drama;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

public class StartupInitializer {
    /** Starts the crash reporter; it reads its app id from the manifest's BUGLY_APPID. */
    public static void init(Activity activity) {
        CrashReport.initCrashReport(activity.getApplicationContext());
    }
}
