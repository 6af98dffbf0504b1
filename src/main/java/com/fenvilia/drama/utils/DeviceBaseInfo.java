/*
 * One shared instance stores the context passed to init; each init replaces it, and nothing here
 * reads it.
 */
package com.fenvilia.drama.utils;

import android.content.Context;

public class DeviceBaseInfo {
    private static final DeviceBaseInfo instance = new DeviceBaseInfo();
    private Context context;

    public static DeviceBaseInfo getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
