/*
 * One shared instance; init has an empty body and keeps no state.
 */
package com.fenvilia.drama.utils;

public class ZipUtils {
    private static final ZipUtils instance = new ZipUtils();

    public static ZipUtils getInstance() {
        return instance;
    }

    public void init() {
    }
}
