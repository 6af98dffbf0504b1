// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge (org.cocos2dx.lib). There is no
// JavaScript engine here: each script the game would receive is written to Android's log under TAG.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        Log.i(TAG, script);
        // Always 0 here, unlike the engine's native evaluation result.
        return 0;
    }
}
