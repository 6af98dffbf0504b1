// Stand-in for Xiaomi's game-center account SDK (com.xiaomi.gamecenter.sdk), a sign-in service that no
// registry serves: no dialog and no account server. It signs nobody in unless a test sets the answer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    /** The exit dialog's answer when the player confirms. */
    public static final int EXIT_CONFIRMED = 10001;
    /** The sign-in answer when the player cancels. */
    public static final int LOGIN_CANCELLED = -12;

    private static final MiCommplatform instance = new MiCommplatform();
    private boolean userAgreed;
    private int loginCode = LOGIN_CANCELLED;
    private MiAccountInfo loginAccount;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public boolean isUserAgreed() {
        return userAgreed;
    }

    /** For tests only: the answer and account that the next sign-ins give. */
    public void setLoginResult(int code, MiAccountInfo account) {
        loginCode = code;
        loginAccount = account;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        // Answers before miLogin returns, whereas the real SDK answers after its sign-in screen
        // closes.
        listener.finishLoginProcess(loginCode, loginAccount);
    }

    /** No dialog here: answers as a player who confirms the exit. */
    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(EXIT_CONFIRMED);
    }
}
