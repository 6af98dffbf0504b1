/*
 * Connects a Cocos2d-x game to an ad-mediation SDK and a game-center SDK through the IAndroidSDK
 * methods, and reports results back to JavaScript as cc.director events that run on the GL thread.
 * Banner and native template ads are loaded, then shown: a Load method builds a new loader and
 * container, its callback stores the first ad, and the Show method attaches the container to the
 * activity content and shows the ad. A rewarded video waits in a LiveData until it is shown, and a
 * static flag records whether a reward arrived, so the close callback can emit either completion
 * or closure. A timer started in Init counts down the banner and native cooldowns, which a
 * dismissed ad sets to 30, and loads and shows of that type return early until the cooldown
 * reaches zero.
 */
package com.teltevan.sdk.sdk_xiaomi;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltevan.sdk.SDKTool;
import com.teltevan.sdk.api.AndroidSDKBase;
import com.teltevan.sdk.api.IAndroidSDK;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TeltevanSDKxiaomi extends AndroidSDKBase implements IAndroidSDK {

    /**
     * Log tag used by every message in this class.
     */
    public static String TAG = "TeltevanSDKxiaomi";

    public boolean isInit = false;
    /**
     * Rebuilt on each LoadBannerAd. mBannerAd keeps the first ad its callback delivers, and
     * mContainer is the view that the loader renders into and that ShowBannerAd attaches.
     */
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private ViewGroup mContainer;

    private MMAdTemplate mAdTemplate;

    /**
     * Seconds of cooldown left. A dismissed ad sets the value to 30, and the timer from Init
     * counts it down. While it is above zero, the matching Load and Show methods return at once.
     * The field is volatile so that callers on other threads see the timer thread's decrements.
     */
    public volatile int bannerCD = 0;
    public volatile int nativeCD = 0;

    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Holds the loaded rewarded video until onAdShown clears it. ShowRewardedVideo does nothing
     * while it is empty. mAdError receives load errors, including a -100 error built here when a
     * callback delivers no ad.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * Set by onAdReward and read and reset in onAdClosed. Because it is static, every instance of
     * this class shares it.
     */
    private static boolean doReward;

    private ViewGroup nativeContainer;
    /**
     * Holds the loaded template ad that is not yet shown. At show time it moves to mShownNativeAd,
     * which RemoveNativeAd destroys.
     */
    private MutableLiveData<MMTemplateAd> mNativeAd = new MutableLiveData<>();
    private MMTemplateAd mShownNativeAd;

    public TeltevanSDKxiaomi(String channelName) {
        super(channelName);
    }

    /**
     * Inflates button_ad_layout with the decor view's context and returns its ad_view child. The
     * returned view may still sit inside the inflated layout, so the show methods detach it from
     * any parent before adding it to the content.
     */
    private ViewGroup createImageOnlyAdView() {
        ViewGroup parent = (ViewGroup) SDKTool.getCurrentActivity().getWindow().getDecorView();
        View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_ad_layout, null);
        ViewGroup imageOnly = adView.findViewById(R.id.ad_view);

        Log.i(TAG, "createImageOnlyAdView: ");
        return imageOnly;
    }

    /** Takes an earlier ad container out of the content on the UI thread, if it is still shown. */
    private void detachOnUiThread(final ViewGroup container) {
        if (container == null) {
            return;
        }
        // View changes must run on the UI thread, so the removal is posted. The runnable captured
        // the old container, so if the caller replaces the field right afterwards, the old view is
        // still the one removed.
        SDKTool.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
            }
        });
    }

    @Override
    public void Exit() {
        // Hands exit handling to the game-center SDK. cc.game.end() is evaluated only when the
        // callback reports 10001. Any other code leaves the game running.
        MiCommplatform.getInstance().miAppExit(SDKTool.getCurrentActivity(), new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    Cocos2dxActivity ac = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                    // Like every bridge call in this class, the JavaScript is evaluated on the GL
                    // thread rather than on the callback's thread.
                    ac.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.end()");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void Init(Bundle savedInstanceState) {
        Log.i(TAG, "Init: xiaomi");

        // 每秒递减广告冷却时间
        Timer timer = new Timer();
        // Each tick lowers each cooldown by one and stops at zero. Example: a dismissal sets
        // bannerCD to 30, and about 30 ticks later it reads 0 and LoadBannerAd goes ahead. Without
        // an Init call, a cooldown set to 30 never falls.
        timer.schedule(new TimerTask() {
            public void run() {
                // This is the same lock the dismiss callbacks take when they set 30, so a
                // decrement and a reset cannot interleave.
                synchronized (TeltevanSDKxiaomi.this) {
                    if (bannerCD > 0) {
                        bannerCD--;
                    }
                    if(nativeCD>0)
                    {
                        nativeCD--;
                    }
                }
            }
        }, 0, 1000);
    }

    @Override
    public void InitAdService(String appID,String oauth2ClientId, boolean isDebugMode)
    {
        Log.i(TAG, "InitAdService: "+appID + "; - "+oauth2ClientId);

        MIMOAdSdkConfig mediationConfig = new MIMOAdSdkConfig.Builder().setDebug(isDebugMode)
                .setStaging(false).build();

        // The game learns the outcome only through onADSDKInitDone. The argument is '0' on success
        // and '1' on failure.
        MiMoNewSdk.init(SDKTool.getCurrentActivity(), appID, oauth2ClientId, mediationConfig, new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                Log.d(TAG, "mediation config init failed - " + code);

                Cocos2dxActivity ac = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                ac.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onADSDKInitDone','1')");
                    }
                });
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "mediation config init success");

                Cocos2dxActivity ac = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                ac.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onADSDKInitDone','0')");
                    }
                });
            }
        });
    }

    @Override
    public void InitChannelSDK() {
        // Tells the game-center SDK that the user has agreed, using the current activity.
        MiCommplatform.getInstance().onUserAgreed(SDKTool.getCurrentActivity());
    }

    @Override
    public void LoadBannerAd(String adId) {
        // A load during cooldown is dropped, not queued. The caller has to call again once the
        // cooldown ends.
        if(bannerCD>0)
        {
            return;
        }
        // Every load builds a new banner object and a new container, replacing the previous
        // references. Remove and Show act only on the latest pair, so an earlier container that is
        // still shown is detached here first.
        detachOnUiThread(mContainer);
        mAdBanner = new MMAdBanner(SDKTool.getCurrentActivity(), adId);
        mAdBanner.onCreate();
        mContainer = createImageOnlyAdView();
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        // These image and view sizes only go to the SDK. ShowBannerAd lays the container out
        // separately, at full width and 250 px tall.
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;
        // The SDK renders the banner into mContainer within the current activity. This is the same
        // container that ShowBannerAd later attaches.
        config.setBannerContainer(mContainer);
        config.setBannerActivity(SDKTool.getCurrentActivity());
        mAdBanner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // A load error is only logged, so mBannerAd keeps whatever it held before.
                Log.i(TAG, "onBannerAdLoadError: " + mmAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first banner of the list is kept. A null or empty list leaves mBannerAd
                // as it was.
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                }
                Log.i(TAG, "onBannerAdLoaded: size -- " + (list != null ? list.size() : 0));
            }
        });
    }

    @Override
    public void LoadNativeAd(String adId, int adWidth, int adHeight) {
        Log.i(TAG, "LoadNativeAd: pid - "+adId + "; adWidth - "+adWidth + "; adHeight - "+adHeight);
        if (nativeCD > 0) {
            return;
        }

        // As for the banner, an earlier container that is still shown is detached first.
        detachOnUiThread(nativeContainer);
        // As with the banner, each load creates a new template loader and container.
        mAdTemplate = new MMAdTemplate(SDKTool.getCurrentActivity(), adId);
        mAdTemplate.onCreate();
        nativeContainer = createImageOnlyAdView();
        MMAdConfig config = new MMAdConfig();
        // The caller's width and height become the requested image size.
        config.imageHeight = adHeight;
        config.imageWidth = adWidth;
        config.setTemplateContainer(nativeContainer);
        mAdTemplate.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError errcode) {
                // A load error goes to mAdError, and mNativeAd keeps its current value.
                mAdError.setValue(errcode);
                Log.i(TAG, "onTemplateAdLoadError: ");
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // The first ad becomes the pending ad. A null or empty list is recorded as a -100
                // error instead.
                if (list != null && list.size() > 0)
                    mNativeAd.setValue(list.get(0));
                else {
                    mAdError.setValue(new MMAdError(-100));
                }
                Log.i(TAG, "onTemplateAdLoaded: " + " - " + (list != null ? list.size() : 0));
            }

        });
    }

    @Override
    public void LoadRewardedVideo(String adId) {
        // There is no cooldown check here. Each call creates a new loader that reports to the
        // shared mRewardVideoAdListener.
        mAdRewardVideo = new MMAdRewardVideo(SDKTool.getCurrentActivity(), adId);
        mAdRewardVideo.onCreate();
        // The video is sized to the default display in pixels. For example, a 1080x2340 screen
        // gives an image and view 1080 wide and 2340 high.
        DisplayMetrics outMetrics = new DisplayMetrics();
        SDKTool.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = screenHeight;
        config.imageWidth = screenWidth;
        config.viewWidth = screenWidth;
        config.viewHeight = screenHeight;
        config.rewardCount = 5;
        config.rewardName = "金币";
        config.userId = "test1234";
        config.setRewardVideoActivity(SDKTool.getCurrentActivity());
        mAdRewardVideo.load(config, mRewardVideoAdListener);
    }

    /**
     * This is created as a field initializer, so it exists before the first load. A non-null ad
     * goes into mAd, and a null ad becomes a -100 error in mAdError.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mAdError.setValue(mmAdError);
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (ad != null) {
                mAd.setValue(ad);
                Log.i(TAG, "onRewardVideoAdLoaded: 广告请求成功");
            } else {
                mAdError.setValue(new MMAdError(-100));
                Log.i(TAG, "onRewardVideoAdLoaded: 广告请求失败");
            }
        }
    };

    @Override
    public void DoChannelAction(String action) {

    }

    @Override
    public void Login(String accessToken) {

    }

    @Override
    public void Logout() {

    }

    @Override
    public void Pay(String chargeId, String customInfo, String parametersJson, String signatures, String productInfo, String extraBeanInfo, String gameOrderId, String realAmount, String gameCoin, String notifyUrl, String sdkOrderId, String ext1, String ext2, String ext3, String ext4, String ext5, String ext6) {
        if (chargeId.equals("p200")) {

        } else if (chargeId.equals("p100")) {

        }
    }

    @Override
    public void RemoveBannerAd() {
        // Does nothing if no banner was ever loaded. The runnable reads mContainer when it runs,
        // so a load that replaces the field before then changes which container is removed.
        Log.i(TAG, "RemoveBannerAd: ");
        if (mContainer != null) {
            SDKTool.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The destroyed banner is dropped, so ShowBannerAd waits for a new load.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                        mBannerAd = null;
                    }
                    // The ad is destroyed before its container leaves the view tree.
                    if (mContainer.getParent() != null) {
                        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                    }
                }
            });
        }
    }

    @Override
    public void RemoveNativeAd() {
        Log.i(TAG, "RemoveNativeAd: ");
        // Does nothing until a native ad has been loaded once. Both destroy steps and the detach
        // run together on the UI thread.
        if (nativeContainer != null) {
            SDKTool.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Destroys the shown ad and one that was loaded but not shown.
                    if (mShownNativeAd != null) {
                        mShownNativeAd.destroy();
                        mShownNativeAd = null;
                    }
                    if (mNativeAd.getValue() != null) {
                        mNativeAd.getValue().destroy();
                    }
                    if (nativeContainer.getParent() != null) {
                        ((ViewGroup) nativeContainer.getParent()).removeView(nativeContainer);
                    }
                }
            });
        }

    }

    @Override
    public void ShowBannerAd() {
        // Returns during cooldown, and returns when no banner has loaded since the last removal.
        // Nothing is queued for later.
        if (bannerCD > 0) {
            return;
        }
        if (mBannerAd == null) {
            Log.i(TAG, "ShowBannerAd: mBannerAd is null");
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        SDKTool.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        SDKTool.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // FrameLayout.LayoutParams takes its height in pixels, so the banner is a fixed
                // 250 px strip across the full width. Gravity pins it to the bottom of the content
                // frame.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        // 宽
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        // 高
                        250);

                params.gravity = Gravity.BOTTOM;
                // addContentView throws if the view already has a parent. This makes a repeated
                // ShowBannerAd with the same container move the view instead of failing.
                if (mContainer.getParent() != null) {
                    ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                }
                SDKTool.getCurrentActivity().addContentView(mContainer, params);

                Log.i(TAG, "ShowBannerAd: ");
                // The ad is shown only after its container is in the content. The listener only
                // logs, except for the dismissal.
                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow: ");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.i(TAG, "onAdClicked: ");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.i(TAG, "onAdDismissed: ");
                        synchronized (TeltevanSDKxiaomi.this) {
                            // Starts the 30-second banner cooldown that the Init timer counts
                            // down.
                            bannerCD = 30;
                        }
                    }

                    @Override
                    public void onAdRenderFail(final int errcode, final String msg) {
                        Log.i(TAG, "onAdRenderFail: code - " + errcode + ", msg - " + msg);
                    }
                });
            }
        });
    }

    @Override
    public void ShowNativeAd(String adId, int adWidth, int adHeight) {
        Log.i(TAG, "ShowNativeAd: ");
        if (nativeCD > 0) {
            return;
        }
        // Proceeds only when a loaded template ad is waiting. After onAdShown, the next call
        // returns until another load succeeds.
        if (mNativeAd != null && mNativeAd.getValue() != null) {
            SDKTool.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The ad is asked to show before its container is attached. Both steps happen
                    // in the same UI-thread task.
                    mNativeAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.i(TAG, "onAdLoaded: native");
                        }

                        @Override
                        public void onAdShow() {
                            Log.i(TAG, "onAdShow: native");
                            // Clears the template ad once shown, so ShowNativeAd returns early
                            // until another LoadNativeAd succeeds. RemoveNativeAd destroys the
                            // shown ad that is kept here.
                            mShownNativeAd = mNativeAd.getValue();
                            mNativeAd.setValue(null);
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG, "onAdDismissed: native");
                            synchronized (TeltevanSDKxiaomi.this) {
                                // Starts the 30-second native cooldown, the same way the banner
                                // dismissal does.
                                nativeCD = 30;
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            Log.i(TAG, "onAdClicked: native");
                        }

                        @Override
                        public void onError(MMAdError errcode) {
                            // Errors are logged through the SDK's own logger under a fixed tag.
                            MLog.e("TemplateAdFragment", "code = " + errcode.errorCode + "msg = " + errcode.errorMessage);
                        }

                        @Override
                        public void onAdRenderFailed() {
                            Log.i(TAG, "onAdRenderFailed: native");
                        }
                    });

                    // Full width, height from the ad's content, placed at the bottom centre of the
                    // content frame.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            // 宽
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            // 高
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    // The container is detached first, for the same reason as in ShowBannerAd.
                    if (nativeContainer.getParent() != null) {
                        ((ViewGroup) nativeContainer.getParent()).removeView(nativeContainer);
                    }
                    SDKTool.getCurrentActivity().addContentView(nativeContainer, params);
                }
            });
        }
    }

    @Override
    public void ShowRewardedVideo(String uid, String adId) {
        // Returns when no video is loaded. The listener is set before showAd, so every callback of
        // this showing reaches it. Unlike the other show methods, nothing is posted to the UI
        // thread.
        if (mAd == null || mAd.getValue() == null) {
            return;
        }

        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                Log.i(TAG, "onAdShown: ");
                // Clearing mAd makes a second ShowRewardedVideo return until another load
                // succeeds.
                mAd.setValue(null);
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.i(TAG, "onAdReward: ");
                //激励回调
                doReward = true;
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.i(TAG, "onAdError: " + mmAdError.errorMessage);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                Log.i(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.i(TAG, "onAdVideoComplete: ");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.i(TAG, "onAdVideoSkipped: ");
                // A skip is reported as onVideoADError with 'skip'. The reward flag is not changed
                // here.
                Cocos2dxActivity ac = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                ac.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onVideoADError','skip')");
                    }
                });
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.i(TAG, "onAdClosed: ");
                // The flag chooses exactly one event. With a reward earned, the close emits
                // onVideoADCompleted and resets the flag so the next video starts false. Without a
                // reward, it emits onVideoADClosed.
                if (doReward) {
                    doReward = false;
                    Log.d(TAG, "onRewardAdClosed: doReward");
                    Cocos2dxActivity ac = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                    ac.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onVideoADCompleted')");
                        }
                    });
                } else {
                    Cocos2dxActivity ac = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                    ac.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('onVideoADClosed')");
                        }
                    });
                }
                // 销毁
                // onAdShown has normally cleared the stored value, so the closed ad is the one
                // that the callback hands in.
                if (mmRewardVideoAd != null) {
                    mmRewardVideoAd.destroy();
                }
            }
        });

        mAd.getValue().showAd(SDKTool.getCurrentActivity());

    }

    @Override
    public void StartAntiAddiction(String channelUserId) {
        // Runs the game-center login and turns its result into an anti-addiction notification for
        // the base class.
        MiCommplatform.getInstance().miLogin(SDKTool.getCurrentActivity(), new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Only code 0 reads accountInfo and reports 0. Every other code, including the
                // named -18006, -12 and -102, is logged, and all except -18006 report 1. -18006
                // only logs and sends no notification.
                switch (code) {
                    case -18006:
                        Log.i(TAG, "finishLoginProcess: MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED");
                        break;
                    case 0:
                        String uid = accountInfo.getUid();
                        String sessionId = accountInfo.getSessionId();
                        Log.i(TAG, "finishLoginProcess: uid:" + uid + ", session:" + sessionId);
                        AndroidSDKBase.OnAntiAddictionNotification(0);
                        // 登陆成功
                        break;
                    case -12:
                        // 登录取消
                        AndroidSDKBase.OnAntiAddictionNotification(1);
                        Log.i(TAG, "finishLoginProcess: MI_XIAOMI_PAYMENT_ERROR_CANCEL");
                        break;
                    case -102:
                        // 登陆失败
                        AndroidSDKBase.OnAntiAddictionNotification(1);
                        Log.i(TAG, "finishLoginProcess:  MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL");
                        break;
                    default:
                        // 其他问题
                        AndroidSDKBase.OnAntiAddictionNotification(1);
                        Log.i(TAG, "finishLoginProcess: errorcode - " + code);
                        break;
                }
            }
        });
    }

    @Override
    public void UpdateRoleData(String playerId, String playerName, String playerLevel, String serverId, String serverName, String extra1, String extra2, String guildName, String guildMember, String createTime, String extra3) {

    }

    /**
     * The lifecycle hooks only forward to AndroidSDKBase and add nothing of their own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
