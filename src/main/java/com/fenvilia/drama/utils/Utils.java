/*
 * Stores one context in a static field; each init replaces it.
 */
package com.fenvilia.drama.utils;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context;
    }
}
