// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which no registry serves: no GL
// thread and no game here, only the members this project's code uses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    public static boolean sIsVideoOnTop;
    /** Whether the game may use the orientation sensor; the game sets it once the user agreed. */
    public static boolean sOrientationCanUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // Unlike Cocos2d-x, no native library is loaded and no engine starts; only the view is
        // set.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static Context getContext() {
        return sContext;
    }

    /** No GL thread here: the work runs on the UI thread, in order after the caller. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void setOrientationCanUse(boolean canUse) {
        sOrientationCanUse = canUse;
    }
}
