/*
 * Copies a URL's body to a file on a new thread in 8 KB chunks, then asks AppActivity to install
 * that file on the UI thread, but only if no exception occurred.
 */
package com.fenvilia.drama.utils;

import android.app.Activity;
import android.util.Log;

import com.fenvilia.drama.AppActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UpdateHelper {
    /** Downloads url to path off the UI thread, then installs it on the UI thread. */
    public static void downloadApk(final Activity activity, final String url, final String path) {
        new Thread() {
            @Override
            public void run() {
                // Both streams are closed before the install is queued, so the installer reads the
                // complete file.
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(path)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    // Any failure, an HTTP error status included, is only logged, and the install
                    // is skipped.
                    Log.e("UpdateHelper", "download of " + url + " failed: " + e);
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.installApk(path);
                    }
                });
            }
        }.start();
    }
}
