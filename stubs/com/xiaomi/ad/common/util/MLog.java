// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// its log helper, writing to Android's log.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
