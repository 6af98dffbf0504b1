// Stand-in for Xiaomi's game-center SDK (see MiCommplatform): the exit dialog's listener.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
