/*
 * Robolectric tests that drive AppActivity's static entry points and lifecycle, then check what
 * reaches the Xiaomi channel SDK and which scripts go back to the game. Two tests read the stubbed
 * MiCommplatform and the list that bridge() returns after settle(). The other two replace every
 * TeltevanSDKxiaomi built inside their try block with a Mockito mock that runs the real methods,
 * and then verify the calls it received. The stubs answer sign-in and exit at once, so each
 * outcome follows from the answer the test sets.
 */
package com.fenvilia.drama;

import static com.fenvilia.drama.AppHost.bridge;
import static com.fenvilia.drama.AppHost.launch;
import static com.fenvilia.drama.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.withSettings;

import android.content.Intent;

import com.teltevan.sdk.sdk_xiaomi.TeltevanSDKxiaomi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    @Test
    public void initSdkHandsOnAgreementAndExitEndsTheGame() throws Exception {
        launch();
        // initSDK is expected to leave two static flags set: agreement on the MiCommplatform
        // singleton, and Cocos2dxActivity.sOrientationCanUse.
        AppActivity.initSDK();
        assertTrue(MiCommplatform.getInstance().isUserAgreed());
        assertTrue(Cocos2dxActivity.sOrientationCanUse);
        // The stub's miAppExit answers EXIT_CONFIRMED at once, so the exit path must end the game
        // with exactly one script, cc.game.end().
        AppActivity.sdkExitApp();
        settle();
        assertEquals(Arrays.asList("cc.game.end()"), bridge());
    }

    @Test
    public void antiAddictionSignInNotifiesSuccessAndCancelButNotPaymentAction() throws Exception {
        launch();
        // The stub's miLogin hands back whatever answer was set last. So code 0 with account u1
        // gives '0', -18006 and -12 (the stub's LOGIN_CANCELLED) each give '1', and -102 gives
        // nothing, which leaves three scripts.
        MiCommplatform.getInstance().setLoginResult(0, new MiAccountInfo("u1", "s1"));
        AppActivity.startAntiAddiction("u1");
        MiCommplatform.getInstance().setLoginResult(-18006, null);
        AppActivity.startAntiAddiction("u1");
        MiCommplatform.getInstance().setLoginResult(-12, null);
        AppActivity.startAntiAddiction("u1");
        MiCommplatform.getInstance().setLoginResult(-102, null);
        AppActivity.startAntiAddiction("u1");
        settle();
        // A list comparison checks order too, so the '0' from the first sign-in must come first.
        assertEquals(Arrays.asList("cc.director.emit('onAntiAddictionNotification','0')",
                "cc.director.emit('onAntiAddictionNotification','1')",
                "cc.director.emit('onAntiAddictionNotification','1')"), bridge());
    }

    @Test
    public void accountCallsReachTheChannelSdk() throws Exception {
        try (MockedConstruction<TeltevanSDKxiaomi> made = mockConstruction(TeltevanSDKxiaomi.class,
                withSettings().defaultAnswer(CALLS_REAL_METHODS))) {
            launch();
            // get(0) is the first instance built, the one launch() creates; if none was built this
            // throws.
            TeltevanSDKxiaomi sdk = made.constructed().get(0);
            // The 1 passed to sdkLogin is not what reaches Login: the expected argument is the
            // string "123".
            AppActivity.sdkLogin(1);
            AppActivity.sdkLogout();
            // This JSON is expected as the last Pay argument, so it must be set before sdkPay.
            AppActivity.setExtraInfo("{\"zone\":3}");
            AppActivity.sdkPay("p100", "user9");
            AppActivity.doChannelAction("share");
            verify(sdk).Login("123");
            verify(sdk).Logout();
            // Seventeen strings: product id first, user id fifth, extra info seventeenth, empty
            // strings elsewhere.
            verify(sdk).Pay("p100", "", "", "", "user9", "", "", "", "", "", "", "", "", "", "", "", "{\"zone\":3}");
            verify(sdk).DoChannelAction("share");
        }
    }

    @Test
    public void lifecycleIsHandedOnToTheChannelSdk() throws Exception {
        try (MockedConstruction<TeltevanSDKxiaomi> made = mockConstruction(TeltevanSDKxiaomi.class,
                withSettings().defaultAnswer(CALLS_REAL_METHODS))) {
            ActivityController<AppActivity> controller = launch();
            TeltevanSDKxiaomi sdk = made.constructed().get(0);
            Intent intent = new Intent("again");
            // These steps run in order on the one activity, and restart brings a second onStart
            // after stop.
            controller.newIntent(intent).pause().stop().restart();
            Intent data = new Intent("result");
            controller.get().onActivityResult(7, 1, data);
            controller.get().onBackPressed();
            controller.destroy();
            verify(sdk).Init(null);
            // onStart, onResume and onPause allow several calls because more than one step can
            // lead to them (setup and restart both start the activity); every other verify demands
            // exactly one.
            verify(sdk, atLeastOnce()).onStart();
            verify(sdk, atLeastOnce()).onResume();
            verify(sdk).onNewIntent(intent);
            verify(sdk, atLeastOnce()).onPause();
            verify(sdk).onStop();
            verify(sdk).onRestart();
            verify(sdk).onActivityResult(7, 1, data);
            verify(sdk).onBackPressed();
            verify(sdk).onDestroy();
        }
    }
}
