/*
 * One shared instance stores the activity from init; its result handler has an empty body, so any
 * result passed to it is dropped and it never throws.
 */
package com.fenvilia.drama.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;

public class ImagePicker {
    private static final ImagePicker instance = new ImagePicker();
    private Activity activity;

    public static ImagePicker getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /** Handed every activity result; no pick is started here, so none is its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) throws IOException {
    }
}
