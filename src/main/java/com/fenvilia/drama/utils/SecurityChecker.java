/*
 * Asks the platform's Debug class whether a debugger is attached or awaited; the activity argument
 * is not used.
 */
package com.fenvilia.drama.utils;

import android.app.Activity;
import android.os.Debug;

public class SecurityChecker {
    /** True when the app is being debugged: a debugger attached or awaited. */
    public static boolean check(Activity activity) {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
