/*
 * One shared instance stores the activity that init is given; a later init replaces it, and
 * nothing here uses it.
 */
package com.fenvilia.drama;

import android.app.Activity;

public class VoiceManager {
    private static final VoiceManager instance = new VoiceManager();
    private Activity activity;

    public static VoiceManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
