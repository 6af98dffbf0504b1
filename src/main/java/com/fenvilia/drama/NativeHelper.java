/*
 * Each method passes its values straight to the crash reporter; the version and channel calls take
 * their context from AppActivity.getContext, and the user id call needs none.
 */
package com.fenvilia.drama;

import com.tencent.bugly.crashreport.CrashReport;

/** Tags the crash reports that StartupInitializer's crash reporter sends. */
public class NativeHelper {
    public static void setBuglyInfo(String version, String channel) {
        CrashReport.setAppVersion(AppActivity.getContext(), version);
        CrashReport.setAppChannel(AppActivity.getContext(), channel);
    }

    public static void setBuglyUserIdentifier(String userId) {
        CrashReport.setUserId(userId);
    }
}
