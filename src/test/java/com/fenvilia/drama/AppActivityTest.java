/*
 * Launches the app under Robolectric and checks, call by call, what AppActivity's static API does
 * to Android and to the game: window flags, started intents, permission requests, toasts,
 * crash-report tags and scripts sent to the engine bridge. Robolectric shadows take the system's
 * place, let the tests set inputs such as signatures or ANDROID_ID, and record the outcomes;
 * settle runs posted UI work before each check.
 */
package com.fenvilia.drama;

import static com.fenvilia.drama.AppHost.bridge;
import static com.fenvilia.drama.AppHost.launch;
import static com.fenvilia.drama.AppHost.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;
import com.teltevan.sdk.AndroidSDKManager;
import com.teltevan.sdk.sdk_xiaomi.TeltevanSDKxiaomi;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Returns all of the window's flag bits; the tests mask them so that only the flags they care
     * about are compared.
     */
    private static int flags(AppActivity activity) {
        return activity.getWindow().getAttributes().flags;
    }

    @Test
    public void launchSetsUpHelpersChannelSdkAndWindow() throws Exception {
        AppActivity activity = launch().get();
        // The engine's GL surface is the first child of the content frame.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
                instanceof Cocos2dxGLSurfaceView);
        // The manifest's channel leads AndroidSDKManager to the TeltevanSDKxiaomi class.
        assertTrue(AndroidSDKManager.getAndroidSDK("xiaomi") instanceof TeltevanSDKxiaomi);
        assertEquals("fengsheng-mi", CrashReport.getAppID());
        // Launch leaves the status bar translucent and the window not fullscreen; masking ignores
        // any other flags.
        int wanted = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        assertEquals(wanted, flags(activity) & wanted);
        // The speed timer's first tick is at 1 s, so after 1.1 s an onNetSpeed script has reached
        // the bridge; bridge() drops those scripts, so the log is read directly.
        Thread.sleep(1100);
        settle();
        boolean netSpeedShown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            netSpeedShown |= item.msg.startsWith("cc.director.emit('onNetSpeed','");
        }
        assertTrue(netSpeedShown);
    }

    @Test
    public void infoCallsAnswerManifestValuesAndSignatureDigest() throws Exception {
        AppActivity activity = launch().get();
        byte[] cert = {1, 2, 3, 4};
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature(cert)};
        // The expected digest is computed here the same way: MD5 of these four certificate bytes
        // as two-digit lowercase hex.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
            md5.append(String.format("%02x", b));
        }
        assertEquals("xiaomi", AppActivity.getChannelName());
        assertEquals("mi", AppActivity.getSubChannelName());
        assertEquals("1.6.1", AppActivity.getFrameVersion());
        assertEquals(md5.toString(), AppActivity.getSignature());
    }

    @Test
    public void oaidIsTheDeviceIdOrFails() throws Exception {
        AppActivity activity = launch().get();
        // The OAID answer is the ANDROID_ID setting: a1b2c3 is sent as it is, and a null id sends
        // the failure event with no argument.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppActivity.getOAID();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        AppActivity.getOAID();
        settle();
        assertEquals(Arrays.asList("cc.director.emit('onDeivceOAID','a1b2c3')",
                "cc.director.emit('onDeivceOAIDFailed')"), bridge());
    }

    @Test
    public void permissionRequestsReachAndroidAndAnswersReachTheGame() throws Exception {
        AppActivity activity = launch().get();
        // Storage is marked present and all-files access refused, so requestPermissionWrite opens
        // the all-files access settings screen for a result instead of a runtime prompt.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        AppActivity.requestPermissionWrite();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The camera request asks for the camera and both storage permissions at once, with
        // request code 3.
        AppActivity.requestPermissionCamera();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Phone state is already granted, so requestPermissionPhone asks for nothing new and the
        // last request is still the camera's code 3.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppActivity.requestPermissionPhone();
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Results return as requestPermission events carrying the request code and 1 for granted
        // or 0 for denied; code 2 denied gives '2','0'.
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(Arrays.asList("cc.director.emit('requestPermission','3','1')",
                "cc.director.emit('requestPermission','2','0')"), bridge());
    }

    @Test
    public void windowAndScreenCallsSetWhatTheyAsk() throws Exception {
        AppActivity activity = launch().get();
        // The true forms: keep-screen-on, recording blocked through FLAG_SECURE, status bar hidden
        // through FLAG_FULLSCREEN, background 1 as white, sensor landscape, and the engine's
        // video-on-top flag set.
        AppActivity.keepScreenOn(true);
        AppActivity.allowRecordingScreen(false);
        AppActivity.setStatusBarHidden(true);
        AppActivity.setBackgroundColor(1);
        AppActivity.changeOrientationH(true);
        AppActivity.setVideoOnTop(true);
        settle();
        int on = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SECURE
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals(on, flags(activity) & on);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(Cocos2dxActivity.sIsVideoOnTop);

        // The opposite arguments clear all three flags, give a black background for 0 and lock
        // portrait; setVideoOnTop is not reversed here.
        AppActivity.keepScreenOn(false);
        AppActivity.allowRecordingScreen(true);
        AppActivity.setStatusBarHidden(false);
        AppActivity.setBackgroundColor(0);
        AppActivity.changeOrientationH(false);
        settle();
        assertEquals(0, flags(activity) & on);
        assertEquals(Color.BLACK, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void tipIsAToastWithTheText() throws Exception {
        launch().get();
        AppActivity.showNativeTip("Saved");
        // No settle is needed, so showNativeTip shows the toast before it returns.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDownloadsThenInstallsThroughTheFileProvider() throws Exception {
        AppActivity activity = launch().get();
        byte[] apk = "not really an apk".getBytes();
        // A local HTTP server on a free port serves the fake package; only /game.apk has a
        // handler, so any other path gets a 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File path = new File(Environment.getExternalStorageDirectory(), "game.apk");
        try {
            // 0 comes back at once while the download runs on its own thread; the loop settles up
            // to 100 times until the install intent appears.
            assertEquals(0, AppActivity.downloadAndInstallApk(base + "/game.apk", path.getPath()));
            Intent installer = null;
            for (int i = 0; i < 100 && installer == null; i++) {
                settle();
                installer = shadowOf(activity).getNextStartedActivity();
            }
            assertArrayEquals(apk, Files.readAllBytes(path.toPath()));
            // The install is a view intent with the package-archive type, and it points at a
            // content URI from the app's file provider, not at a file path.
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertTrue(installer.getData().toString().startsWith("content://com.fenvilia.fengsheng.mi.fileProvider/"));

            // The failed download still returns 0; the loop waits for UpdateHelper's log entry,
            // and no install intent follows.
            assertEquals(0, AppActivity.downloadAndInstallApk(base + "/missing.apk", path.getPath()));
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("UpdateHelper").isEmpty(); i++) {
                settle();
            }
            settle();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
        // Installing a file that does not exist returns -1 right away.
        assertEquals(-1, AppActivity.installApk(new File(path.getParent(), "none.apk").getPath()));
    }

    @Test
    public void otherScreensOpenSettingsAndViewIntents() throws Exception {
        AppActivity activity = launch().get();
        // App settings open on this package's details page.
        AppActivity.openAppSetting();
        settle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fenvilia.fengsheng.mi", settings.getData().toString());
        AppActivity.openOtherAppScheme("market://details?id=x");
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getData().toString());
        // Until checkActivities is on, Robolectric starts any intent; after it, a scheme that no
        // activity handles starts nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.openOtherAppScheme("nothing-takes-this://x");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void crashReportTagsHoldVersionChannelAndUser() throws Exception {
        launch().get();
        AppActivity.getSubChannelName();
        AppActivity.setResourceVersion("42");
        AppActivity.setUserIdentifier("player-7");
        // The version tag joins the frame version and the resource version with an underscore:
        // 1.6.1 and 42 give 1.6.1_42.
        assertEquals("1.6.1_42", CrashReport.getAppVer());
        assertEquals("xiaomi", CrashReport.getAppChannel());
        assertEquals("player-7", CrashReport.getUserId());
    }

    @Test
    public void longBackgroundRestartsTheGameAndShortDoesNot() throws Exception {
        ActivityController<AppActivity> controller = launch();
        // With a limit of 1, an immediate pause and resume restarts nothing, while 1.1 s in the
        // background makes resume send cc.game.restart().
        AppActivity.setMaxTimeOnBackstage(1);
        controller.pause().resume();
        settle();
        assertEquals(Arrays.asList(), bridge());
        controller.pause();
        Thread.sleep(1100);
        controller.resume();
        settle();
        assertEquals(Arrays.asList("cc.game.restart()"), bridge());
    }
}
