/*
 * Fetches the package's signing certificates anew on each call and hashes the first one's bytes,
 * returning the digest as lowercase hex.
 */
package com.teltevan.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;

public class AppInfoUtils {
    /** The digest, with the given algorithm, of the app's signing certificate as hex; "" when it can't be read. */
    public static String getSignInfo(Context context, String algorithm) {
        try {
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(cert)) {
                // Two digits per byte: -1 prints as ff and 10 as 0a, so an MD5 digest always gives
                // 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e("AppInfoUtils", "getSignInfo: " + e);
            return "";
        }
    }
}
