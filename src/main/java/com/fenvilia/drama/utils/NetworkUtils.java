/*
 * Once a second, a daemon timer reads the device-wide count of received bytes and sends the
 * change, in whole KB, to the game on its GL thread; the shared instance keeps the timer and the
 * last sample between ticks.
 */
package com.fenvilia.drama.utils;

import android.net.TrafficStats;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NetworkUtils {
    private static final NetworkUtils instance = new NetworkUtils();
    private Timer timer;
    private long lastRxBytes;

    public static NetworkUtils getInstance() {
        return instance;
    }

    /** Once a second, shows the game the rate of bytes received, in KB/s. */
    public synchronized void startShowNetSpeed() {
        // The timer is never cleared, so later calls return here and only one sampler ever runs.
        if (timer != null) {
            return;
        }
        lastRxBytes = TrafficStats.getTotalRxBytes();
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            public void run() {
                long rxBytes = TrafficStats.getTotalRxBytes();
                // Example: 5,000 new bytes gives 5000/1024 = 4; a count that fell gives 0, not a
                // negative rate.
                final long speed = Math.max(0, rxBytes - lastRxBytes) / 1024;
                lastRxBytes = rxBytes;
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onNetSpeed','" + speed + "')");
                    }
                });
            }
        }, 1000, 1000);
    }
}
