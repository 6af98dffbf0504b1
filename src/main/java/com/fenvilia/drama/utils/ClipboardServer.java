/*
 * One shared instance stores the context that init is given; a later init replaces it, and nothing
 * here reads it.
 */
package com.fenvilia.drama.utils;

import android.content.Context;

public class ClipboardServer {
    private static final ClipboardServer instance = new ClipboardServer();
    private Context context;

    public static ClipboardServer getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
