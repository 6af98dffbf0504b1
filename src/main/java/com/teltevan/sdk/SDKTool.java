/*
 * Shares the activity across the package; it is null before the first onCreate and replaced by
 * each later one.
 */
package com.teltevan.sdk;

import android.app.Activity;

public class SDKTool {
    static Activity currentActivity;

    /** The activity that AndroidSDKManager.onCreate was given. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
