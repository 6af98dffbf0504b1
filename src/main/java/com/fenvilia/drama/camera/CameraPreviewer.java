/*
 * One shared instance keeps the activity, preview width and height, and handler passed to init;
 * every init overwrites all four, and nothing here reads them.
 */
package com.fenvilia.drama.camera;

import android.app.Activity;
import android.os.Handler;

public class CameraPreviewer {
    private static final CameraPreviewer instance = new CameraPreviewer();
    private Activity activity;
    private int width;
    private int height;
    private Handler handler;

    public static CameraPreviewer getInstance() {
        return instance;
    }

    public void init(Activity activity, int width, int height, Handler handler) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.handler = handler;
    }
}
