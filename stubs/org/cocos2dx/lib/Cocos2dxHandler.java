// Stand-in for the Cocos2d-x engine's UI handler (org.cocos2dx.lib): a plain Handler on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

public class Cocos2dxHandler extends Handler {
    public Cocos2dxHandler(Activity activity) {
        // Has no handleMessage, unlike Cocos2d-x's, which shows dialogs.
        super(activity.getMainLooper());
    }
}
