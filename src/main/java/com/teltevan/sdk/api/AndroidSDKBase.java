/*
 * Channel SDKs inherit the stored channel name and empty lifecycle hooks, so each overrides only
 * the hooks it uses; AndroidSDKManager calls these hooks for every activity event.
 */
package com.teltevan.sdk.api;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** What every channel SDK extends: its channel name and the activity's lifecycle, which it may override. */
public class AndroidSDKBase {
    /**
     * Set once by the constructor to the same name that AndroidSDKManager built the class name
     * from.
     */
    protected final String channelName;

    public AndroidSDKBase(String channelName) {
        this.channelName = channelName;
    }

    /** Hands an anti-addiction result to the game on its GL thread. */
    public static void OnAntiAddictionNotification(final int code) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Posting through runOnGLThread lets any thread call this; a code of 2 runs
                // cc.director.emit('onAntiAddictionNotification','2') in the game.
                Cocos2dxJavascriptJavaBridge.evalString(
                        "cc.director.emit('onAntiAddictionNotification','" + code + "')");
            }
        });
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }
}
