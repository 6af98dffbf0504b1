/*
 * Keeps one shared instance that stores the activity, context and handler passed to init; each
 * init overwrites all three, and nothing here reads them back.
 */
package com.fenvilia.drama;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class ActivityBootstrap {
    private static final ActivityBootstrap instance = new ActivityBootstrap();
    private Activity activity;
    private Context context;
    private Handler handler;

    public static ActivityBootstrap getInstance() {
        return instance;
    }

    public void init(Activity activity, Context context, Handler handler) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
    }
}
