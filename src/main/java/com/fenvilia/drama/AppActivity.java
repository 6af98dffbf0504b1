/*
 * Exposes the cocos2d-x game's native side to JavaScript through public static methods. They rely
 * on the single activity stored in instance, which is set once onCreate passes its task-root and
 * SecurityChecker checks. Ad, login, pay and channel calls go to the channel IAndroidSDK chosen
 * from the ChannelData manifest value, and they do nothing while sdk is null. Window changes are
 * posted to handler, which runs on the main thread. Results meant for script (permission outcomes,
 * the OAID, a restart after a long background stay) go back as cc.director events or cc.game calls
 * run on the GL thread, and lifecycle callbacks are relayed to AndroidSDKManager.
 */
package com.fenvilia.drama;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.fenvilia.drama.camera.CameraPreviewer;
import com.fenvilia.drama.utils.ClipboardServer;
import com.fenvilia.drama.utils.DeviceBaseInfo;
import com.fenvilia.drama.utils.ImagePicker;
import com.fenvilia.drama.utils.NetworkUtils;
import com.fenvilia.drama.utils.SecurityChecker;
import com.fenvilia.drama.utils.UpdateHelper;
import com.fenvilia.drama.utils.Utils;
import com.fenvilia.drama.utils.ZipUtils;
import com.teltevan.sdk.AndroidSDKManager;
import com.teltevan.sdk.AppInfoUtils;
import com.teltevan.sdk.SDKTool;
import com.teltevan.sdk.api.IAndroidSDK;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set only in onCreate after both checks pass; every static helper that dereferences it
     * assumes onCreate has already run on the root activity.
     */
    static AppActivity instance;
    /**
     * Created in onCreate on the main thread, so runnables posted to it change the window on the
     * UI thread.
     */
    private static Handler handler;
    private static boolean keepScreenOn;
    /**
     * Wall-clock milliseconds of the last onPause; it stays 0 until the first pause, and onResume
     * uses that to skip its restart check.
     */
    private static long pauseTime;
    /**
     * Seconds the app may stay in the background before onResume restarts the game; the default is
     * 20 * 60 = 1200 seconds.
     */
    private static int maxBackstageTime = 20 * 60;
    private static Toast toast;
    /**
     * Resolved from channelName in onCreate; the wrappers below test it for null, so calls made
     * before then, or for a channel with no SDK, are silently dropped.
     */
    private static IAndroidSDK sdk;

    /**
     * Passed as the last argument of Pay in sdkPay, so set it with setExtraInfo before paying.
     */
    public static String extraInfo;

    /**
     * Prefixed to the resource version in setResourceVersion and returned by getFrameVersion.
     */
    public static String frameVersion = "1.6.1";
    private static String logTag = "AppActivity";

    public static void InitAdService(String gameId, String gameSecret, boolean sandbox) {
        if (sdk != null) {
            sdk.InitAdService(gameId, gameSecret, sandbox);
        }
    }

    public static void LoadBannerAd(String adUnitId) {
        if (sdk != null) {
            sdk.LoadBannerAd(adUnitId);
        }
    }

    public static void LoadNativeAd(String adUnitId, int x, int y) {
        // x and y are logged as width and height and passed through unchanged.
        Log.d(logTag, "LoadNativeAd: width - " + x + " height -" + y);
        if (sdk != null) {
            sdk.LoadNativeAd(adUnitId, x, y);
        }
    }

    public static void LoadRewardedVideo(String adUnitId) {
        if (sdk != null) {
            sdk.LoadRewardedVideo(adUnitId);
        }
    }

    /**
     * Returns the main-thread handler created in onCreate, or null before onCreate has run.
     */
    public static Handler getHandler() {
        return handler;
    }

    public static void RemoveBannerAd() {
        if (sdk != null) {
            sdk.RemoveBannerAd();
        }
    }

    public static void RemoveNativeAd() {
        if (sdk != null) {
            sdk.RemoveNativeAd();
        }
    }

    public static void ShowBannerAd() {
        if (sdk != null) {
            sdk.ShowBannerAd();
        }
    }

    public static void ShowNativeAd(String adUnitId, int x, int y) {
        Log.d(logTag, "ShowNativeAd: width - " + x + " height -" + y);
        if (sdk != null) {
            sdk.ShowNativeAd(adUnitId, x, y);
        }
    }

    public static void ShowRewardedVideo(String uid, String adUnitId) {
        if (sdk != null) {
            sdk.ShowRewardedVideo( uid,  adUnitId);
        }
    }

    /**
     * The runnable is posted from a short-lived thread, so it runs later on the main thread, not
     * before this method returns; true clears FLAG_SECURE, and false sets it to block screenshots
     * and recordings of the window.
     */
    public static void allowRecordingScreen(final boolean allow) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (allow) {
                    instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    instance.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }.start();
    }

    /**
     * Unlike the window helpers, this calls setRequestedOrientation directly on the caller's
     * thread; true allows either landscape direction by sensor, and false locks portrait.
     */
    public static void changeOrientationH(boolean isOrientation) {
        if (isOrientation) {
            instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void doChannelAction(String arg) {
        if (sdk != null) {
            sdk.DoChannelAction(arg);
        }
    }

    /**
     * Returns 0 as soon as the download is handed to UpdateHelper, whatever its later outcome.
     */
    public static int downloadAndInstallApk(String url, String path) {
        UpdateHelper.downloadApk(instance, url, path);
        return 0;
    }

    /**
     * Cached by getChannelName; onCreate fills it before passing it to AndroidSDKManager, and
     * setResourceVersion reads it.
     */
    private static String channelName;

    /**
     * Reads the ChannelData meta-data entry and caches it in channelName; if the package lookup
     * fails it returns an empty string and leaves the cached value unchanged.
     */
    public static String getChannelName() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            channelName = appInfo.metaData.getString("ChannelData");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return channelName;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getFrameVersion() {
        return frameVersion;
    }

    /**
     * Works asynchronously: the result arrives later on the GL thread as the onDeivceOAID event
     * carrying the id, or as onDeivceOAIDFailed when no supplier is given or the supplier reports
     * no support; keep these event names unchanged unless the script listeners change too.
     */
    public static void getOAID() {
        MdidSdkHelper.InitSdk(SDKTool.getCurrentActivity(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (supplier == null || !supplier.isSupported()) {
                    ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onDeivceOAIDFailed')");
                        }
                    });
                    return;
                }
                final String oaid = supplier.getOAID();
                Log.d(logTag, "getOAID: " + oaid);
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onDeivceOAID','" + oaid + "')");
                    }
                });
            }
        });
    }

    public static String getSignature() {
        // Delegates to AppInfoUtils with the algorithm name MD5; the format of the returned string
        // comes from that helper.
        return AppInfoUtils.getSignInfo(instance, "MD5");
    }

    /**
     * Works like getChannelName but reads SubChannelData and caches nothing.
     */
    public static String getSubChannelName() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("SubChannelData");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void initSDK() {
        // Orientation changes are enabled first, then the channel SDK is initialized when one was
        // resolved.
        setOrientationCanUse(true);
        if (sdk != null) {
            sdk.InitChannelSDK();
        }
    }

    /**
     * Returns -1 for an empty path or a missing file, -3 when no activity can open the package,
     * and 0 once the installer has been started.
     */
    public static int installApk(String apkFile) {
        Log.d("installApk", apkFile);
        if (apkFile == null || apkFile.length() == 0) {
            return -1;
        }
        File file = new File(apkFile);
        if (!file.getAbsoluteFile().exists()) {
            return -1;
        }
        Intent intent = new Intent();

        // From Android N on, a file URI cannot be handed to another app, so the file goes through
        // FileProvider with read permission granted; the authority packageName + ".fileProvider"
        // must match the provider declared for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String packageName = instance.getPackageName();
            Uri uri = FileProvider.getUriForFile(AppActivity.getContext(), packageName + ".fileProvider", file);

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Before N a plain file URI is used; only this branch sets FLAG_ACTIVITY_NEW_TASK, and
            // setFlags replaces any earlier flags rather than adding to them.
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setAction(Intent.ACTION_VIEW);
        try {
            instance.startActivity(intent);
            return 0;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return -3;
        }
    }

    public static void keepScreenOn(final boolean on) {
        // Stored statically so the runnable reads it when it runs; if several calls queue up, each
        // posted runnable applies the latest value.
        keepScreenOn = on;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (keepScreenOn) {
                    instance.getWindow()
                            .setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }.start();
    }

    /**
     * Opens this app's system details page, where the user can grant permissions denied earlier;
     * starting the page is posted to the main thread.
     */
    public static void openAppSetting() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", instance.getPackageName(), null);
                intent.setData(uri);
                instance.startActivity(intent);
            }
        };

        new Thread() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }.start();
    }

    /**
     * Any failure, such as no app handling the scheme, is only logged, so the caller gets no
     * signal.
     */
    public static void openOtherAppScheme(String scheme) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            instance.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds "1" or "0" for the latest permission callback; it is reset to "0" at the start of each
     * callback and sent to script with the request code.
     */
    static public String permissionResult;

    /**
     * Requests only the permissions not yet granted, with request code 3; for example, with camera
     * granted and both storage permissions missing, the final array holds the two storage entries.
     * If all are granted no request is made, so no requestPermission event follows.
     */
    public static void requestPermissionCamera() {
        try {
            String[] permission = new String[] {
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };

            String[] permissionRequested = new String[permission.length];
            int size = 0;

            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(instance, permission[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    // Copies one element into the next free slot; size counts the filled slots and
                    // becomes the length of the final array.
                    System.arraycopy(permission, i, permissionRequested, size, 1);
                    size++;
                }
            }

            if (size > 0) {
                String[] permissionRequestedFinal = new String[size];
                System.arraycopy(permissionRequested, 0, permissionRequestedFinal, 0, size);
                ActivityCompat.requestPermissions(instance, permissionRequestedFinal, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same filtering as requestPermissionCamera for the phone-state permission, with
     * request code 4.
     */
    public static void requestPermissionPhone() {
        try {
            String[] permission = new String[] {
                    Manifest.permission.READ_PHONE_STATE,
            };

            String[] permissionRequested = new String[permission.length];
            int size = 0;

            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(instance, permission[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    System.arraycopy(permission, i, permissionRequested, size, 1);
                    size++;
                }
            }

            if (size > 0) {
                String[] permissionRequestedFinal = new String[size];
                System.arraycopy(permissionRequested, 0, permissionRequestedFinal, 0, size);
                ActivityCompat.requestPermissions(instance, permissionRequestedFinal, 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same filtering for audio recording, with request code 2.
     */
    public static void requestPermissionRecord() {
        try {
            String[] permission = new String[] {
                    Manifest.permission.RECORD_AUDIO,
            };

            String[] permissionRequested = new String[permission.length];
            int size = 0;

            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(instance, permission[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    System.arraycopy(permission, i, permissionRequested, size, 1);
                    size++;
                }
            }

            if (size > 0) {
                String[] permissionRequestedFinal = new String[size];
                System.arraycopy(permissionRequested, 0, permissionRequestedFinal, 0, size);
                ActivityCompat.requestPermissions(instance, permissionRequestedFinal, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android R and later it opens the all-files-access settings with request code 1 when
     * access is missing, and returns either way; that reply arrives in onActivityResult, not
     * onRequestPermissionsResult, so this path emits no requestPermission event. Earlier versions
     * request the missing storage permissions with code 1.
     */
    public static void requestPermissionWrite() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent =
                            new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + instance.getPackageName());
                    intent.setData(uri);
                    instance.startActivityForResult(intent, 1);
                }
                return;
            }

            String[] permission = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };

            String[] permissionRequested = new String[permission.length];
            int size = 0;

            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(instance, permission[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    System.arraycopy(permission, i, permissionRequested, size, 1);
                    size++;
                }
            }

            if (size > 0) {
                String[] permissionRequestedFinal = new String[size];
                System.arraycopy(permissionRequested, 0, permissionRequestedFinal, 0, size);
                ActivityCompat.requestPermissions(instance, permissionRequestedFinal, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sdkExitApp() {
        if (sdk != null) {
            sdk.Exit();
        }
    }

    public static void sdkLogin(int loginType) {
        if (sdk != null) {
            sdk.Login("123");

        }
    }

    public static void sdkLogout() {
        if (sdk != null) {
            sdk.Logout();
        }
    }

    /**
     * Only productId, userId and extraInfo are forwarded; every other Pay argument is an empty
     * string.
     */
    public static void sdkPay(String productId, String userId) {
        if (sdk != null) {
            sdk.Pay(productId, "", "", "", userId, "", "",
                    "", "", "", "", "", "", "", "", "",
                    extraInfo);
        }
    }

    /**
     * 0 paints the decor view black and 1 paints it white, on the UI thread; any other value does
     * nothing.
     */
    public static void setBackgroundColor(int type) {
        if (type == 0) {
            Log.d("setBackgroundColor", "setBackgroundColor:----------------------> 0");
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.getWindow().getDecorView().setBackgroundColor(Color.parseColor("#000000"));
                }
            });
        } else if (type == 1) {
            Log.d("setBackgroundColor", "setBackgroundColor:----------------------> 1");
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.getWindow().getDecorView().setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            });
        }
    }

    public static void setExtraInfo(String str) {
        extraInfo = str;
    }

    /**
     * Read on the next onResume as seconds; onResume multiplies it by 1000 in int arithmetic, so
     * values above 2,147,483 overflow.
     */
    public static void setMaxTimeOnBackstage(int seconds) {
        maxBackstageTime = seconds;
    }

    /**
     * Reports frameVersion and the given version joined by an underscore, together with the cached
     * channelName; for example, "1.6.1" and "2.0" give "1.6.1_2.0".
     */
    public static void setResourceVersion(String version) {
        NativeHelper.setBuglyInfo(frameVersion + "_" + version, channelName);
    }

    /**
     * Unlike the other window helpers, this posts directly without a helper thread; the flag is
     * changed on the window attributes, and setAttributes is called so the window applies it.
     */
    public static void setStatusBarHidden(final boolean hide) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (hide) {
                    WindowManager.LayoutParams params = instance.getWindow().getAttributes();
                    params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    instance.getWindow().setAttributes(params);
                } else {
                    WindowManager.LayoutParams attrs = instance.getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    instance.getWindow().setAttributes(attrs);
                }
            }
        });
    }

    public static void setUserIdentifier(String userId) {
        NativeHelper.setBuglyUserIdentifier(userId);
    }

    public static void setVideoOnTop(boolean isVideoOnTop) {
        Cocos2dxActivity.sIsVideoOnTop = isVideoOnTop;
    }

    /**
     * Reuses the one Toast made in onCreate, so a new tip replaces the text of one still showing
     * instead of stacking; toast is null before onCreate.
     */
    public static void showNativeTip(String text) {
        toast.setText(text);
        toast.show();
    }

    public static void startAntiAddiction(String arg) {
        if (sdk != null) {
            sdk.StartAntiAddiction(arg);
        }
    }

    /**
     * Results go to the channel SDK first, then to ImagePicker; an IOException from the picker is
     * only logged.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AndroidSDKManager.onActivityResult(requestCode, resultCode, data);

        try {
            ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AndroidSDKManager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A launch that is not the task root returns right after super.onCreate, so it sets no
     * statics, registers no receiver and leaves the existing instance in place. If
     * SecurityChecker.check returns true, the process ends before any setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        if (SecurityChecker.check(this)) {
            finish();
            System.exit(0);
        }

        // instance and handler must be set before the helpers below, which receive them.
        instance = this;
        handler = new Handler();
        new Cocos2dxHandler(this);
        // Fills channelName, which AndroidSDKManager.onCreate and getAndroidSDK need below.
        getChannelName();

        ImagePicker.getInstance().init(this);
        DeviceBaseInfo.getInstance().init(this);

        Utils.init(this);
        VoiceManager.getInstance().init(this);

        ActivityBootstrap.getInstance().init(instance, instance, handler);

        NetworkUtils.getInstance().startShowNetSpeed();
        ZipUtils.getInstance().init();
        ClipboardServer.getInstance().init(this);
        StartupInitializer.init(this);
        CameraPreviewer.getInstance().init(this, 50, 50, handler);

        toast = Toast.makeText(instance, "", Toast.LENGTH_SHORT);

        // The manager is told about creation before the SDK for this channel is fetched from it.
        AndroidSDKManager.onCreate(savedInstanceState, this, channelName);
        sdk = AndroidSDKManager.getAndroidSDK(channelName);

        // 动态注册广播接收器
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // Paired with the unregister in onDestroy, which is guarded by instance == this so that
        // only this path's activity unregisters.
        registerReceiver(screenOffReceiver, filter);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            }
        }
    };

    /**
     * The 8-bit RGBA format with 16-bit depth and 8-bit stencil gives the GL surface an alpha
     * channel. setZOrderMediaOverlay places it above a media surface in the window, so content
     * under transparent pixels can show through.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // AppActivity should use alpha
        glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);

        glSurfaceView.setZOrderMediaOverlay(true);
        glSurfaceView.requestFocus();

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AndroidSDKManager.onDestroy();
        // Only the activity that passed onCreate's task-root check registered the receiver.
        if (instance == this) {
            unregisterReceiver(screenOffReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AndroidSDKManager.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded for the background-time check in onResume.
        pauseTime = System.currentTimeMillis();
        AndroidSDKManager.onPause();
    }

    /**
     * Each case checks only the first entry of grantResults, so a camera request with CAMERA
     * granted and storage denied still reports "1". An empty array, as from a cancelled dialog,
     * and unknown request codes report "0". The code and the result are then sent to script as the
     * requestPermission event on the GL thread.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        permissionResult = "0";
        switch (requestCode) {
        case 1:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionResult = "1";
            } else {
                permissionResult = "0";
            }
            break;

        case 2:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionResult = "1";
            } else {
                permissionResult = "0";
            }
            break;

        case 3:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionResult = "1";
            } else {
                permissionResult = "0";
            }
            break;

        case 4:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionResult = "1";
            } else {
                permissionResult = "0";
            }
            break;
        }

        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        "cc.director.emit('requestPermission','" + requestCode + "','"
                                + permissionResult + "')");
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AndroidSDKManager.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidSDKManager.onResume();
        long curTime = System.currentTimeMillis();
        // A pauseTime of 0 means no pause has happened yet, so the first resume after launch never
        // triggers a restart.
        if (pauseTime == 0) {
            return;
        }
        // With the default 1200 seconds the limit is 1,200,000 ms; a 25-minute absence (1,500,000
        // ms) exceeds it, and cc.game.restart then runs on the GL thread.
        if (curTime - pauseTime > maxBackstageTime * 1000) {
            ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.restart()");
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AndroidSDKManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AndroidSDKManager.onStop();
    }

}
