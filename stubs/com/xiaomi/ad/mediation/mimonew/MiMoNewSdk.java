// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// its start. There is no ad server: an app id is enough to start, an empty one fails.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** The answer to an init without an app id. */
    public static final int INIT_NO_APP_ID = -1;

    public static void init(Context context, final String appId, String appKey, MIMOAdSdkConfig config,
            final IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appId + " debug=" + config.debug + " staging=" + config.staging);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onFailed(INIT_NO_APP_ID);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
