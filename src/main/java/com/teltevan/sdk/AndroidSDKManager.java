/*
 * Keeps one channel SDK in static state. onCreate stores the activity for SDKTool, builds the SDK
 * by reflection from the channel name and calls its Init; each lifecycle method then forwards to
 * it. When the channel has no class, sdk stays null and every forward does nothing, so callers
 * never need to check.
 */
package com.teltevan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teltevan.sdk.api.AndroidSDKBase;
import com.teltevan.sdk.api.IAndroidSDK;

/**
 * Creates the channel's SDK and hands the activity's lifecycle on to it. Channel "c" is the class
 * com.teltevan.sdk.sdk_c.TeltevanSDKc, made with its channel name.
 */
public class AndroidSDKManager {
    private static final String TAG = "AndroidSDKManager";
    private static AndroidSDKBase sdk;
    private static String sdkChannelName;

    public static void onCreate(Bundle savedInstanceState, Activity activity, String channelName) {
        SDKTool.currentActivity = activity;
        // Cleared first, so a failed lookup on a later onCreate does not keep the previous
        // channel's SDK.
        sdk = null;
        sdkChannelName = channelName;
        try {
            // The class must extend AndroidSDKBase and implement IAndroidSDK; a mismatch throws
            // ClassCastException, which this catch does not take.
            sdk = (AndroidSDKBase) Class.forName("com.teltevan.sdk.sdk_" + channelName + ".TeltevanSDK" + channelName)
                    .getConstructor(String.class).newInstance(channelName);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no SDK for channel " + channelName + ": " + e);
            return;
        }
        ((IAndroidSDK) sdk).Init(savedInstanceState);
    }

    /** The channel's SDK, or null when that channel has none. */
    public static IAndroidSDK getAndroidSDK(String channelName) {
        // A name other than the one onCreate got, or no onCreate yet, gives null; sdk is tested
        // first, so sdkChannelName is never read while it is unset.
        return sdk != null && sdkChannelName.equals(channelName) ? (IAndroidSDK) sdk : null;
    }

    public static void onStart() {
        if (sdk != null) {
            sdk.onStart();
        }
    }

    public static void onRestart() {
        if (sdk != null) {
            sdk.onRestart();
        }
    }

    public static void onResume() {
        if (sdk != null) {
            sdk.onResume();
        }
    }

    public static void onPause() {
        if (sdk != null) {
            sdk.onPause();
        }
    }

    public static void onStop() {
        if (sdk != null) {
            sdk.onStop();
        }
    }

    public static void onDestroy() {
        if (sdk != null) {
            sdk.onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        if (sdk != null) {
            sdk.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdk != null) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onBackPressed() {
        if (sdk != null) {
            sdk.onBackPressed();
        }
    }
}
