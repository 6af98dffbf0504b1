/*
 * Drives the ad calls through AppActivity against the launched app's channel SDK under
 * Robolectric. Each test then checks either the events that reached the engine bridge or the ad
 * container views added to the activity's content. After each call, settle lets posted UI and GL
 * work run before anything is read.
 */
package com.fenvilia.drama;

import static com.fenvilia.drama.AppHost.bridge;
import static com.fenvilia.drama.AppHost.launch;
import static com.fenvilia.drama.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevan.sdk.AndroidSDKManager;
import com.teltevan.sdk.sdk_xiaomi.R;
import com.teltevan.sdk.sdk_xiaomi.TeltevanSDKxiaomi;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The ad container shown in the activity's content, or null. */
    private static ViewGroup shownAd(AppActivity activity) {
        // Looks the container up by its id from the channel's resources, so the result is null
        // once a removal has taken the last one away.
        return activity.findViewById(R.id.ad_view);
    }

    @Test
    public void adServiceInitAnswersSuccessAndFailure() throws Exception {
        launch();
        // A non-empty app id answers '0'; the empty one below answers '1'.
        AppActivity.InitAdService("2882303761520", "key", false);
        settle();
        AppActivity.InitAdService("", "key", true);
        settle();
        assertEquals(Arrays.asList("cc.director.emit('onADSDKInitDone','0')",
                "cc.director.emit('onADSDKInitDone','1')"), bridge());
    }

    @Test
    public void bannerShowsAtTheBottomAndIsRemovedButNotDuringCooldown() throws Exception {
        AppActivity activity = launch().get();
        AppActivity.LoadBannerAd("banner-1");
        settle();
        AppActivity.ShowBannerAd();
        settle();
        ViewGroup banner = shownAd(activity);
        // The banner is added straight to the content frame, pinned to the bottom and 250 pixels
        // high, with an Ad label as its first child.
        assertEquals(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(250, banner.getLayoutParams().height);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        AppActivity.RemoveBannerAd();
        settle();
        assertNull(shownAd(activity));

        // Two load-and-show rounds, then one remove: no container is left, so the second show does
        // not leave the first one behind.
        for (String adId : new String[] {"banner-2", "banner-3"}) {
            AppActivity.LoadBannerAd(adId);
            settle();
            AppActivity.ShowBannerAd();
            settle();
        }
        AppActivity.RemoveBannerAd();
        settle();
        assertNull(shownAd(activity));

        ((TeltevanSDKxiaomi) AndroidSDKManager.getAndroidSDK("xiaomi")).bannerCD = 30;
        // With bannerCD set to 30 on the channel SDK, a show puts nothing on screen.
        AppActivity.ShowBannerAd();
        settle();
        assertNull(shownAd(activity));
    }

    @Test
    public void nativeAdShowsAtTheBottomCentreAndIsRemoved() throws Exception {
        AppActivity activity = launch().get();
        AppActivity.LoadNativeAd("native-1", 300, 200);
        settle();
        AppActivity.ShowNativeAd("native-1", 300, 200);
        settle();
        ViewGroup template = shownAd(activity);
        // A native ad sits at the bottom, centred across, and its first child takes the 300 width
        // that was asked for.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) template.getLayoutParams()).gravity);
        assertEquals(300, template.getChildAt(0).getLayoutParams().width);
        AppActivity.RemoveNativeAd();
        settle();
        assertNull(shownAd(activity));

        for (String adId : new String[] {"native-2", "native-3"}) {
            AppActivity.LoadNativeAd(adId, 300, 200);
            settle();
            AppActivity.ShowNativeAd(adId, 300, 200);
            settle();
        }
        AppActivity.RemoveNativeAd();
        settle();
        assertNull(shownAd(activity));
    }

    @Test
    public void rewardedVideoCompletesWhenRewardedAndReportsSkipAndClose() throws Exception {
        launch();
        AppActivity.LoadRewardedVideo("video-1");
        settle();
        // A rewarded play emits only onVideoADCompleted, and two shows of one load still give a
        // single event.
        AppActivity.ShowRewardedVideo("user9", "video-1");
        AppActivity.ShowRewardedVideo("user9", "video-1");
        settle();
        // playerSkips is static on the ad class, so it is reset in finally to keep later tests
        // from seeing skips.
        MMRewardVideoAd.playerSkips = true;
        try {
            AppActivity.LoadRewardedVideo("video-1");
            settle();
            AppActivity.ShowRewardedVideo("user9", "video-1");
            settle();
        } finally {
            MMRewardVideoAd.playerSkips = false;
        }
        // The skipped play adds error 'skip' and then closed, after the one completed event.
        assertEquals(Arrays.asList("cc.director.emit('onVideoADCompleted')",
                "cc.director.emit('onVideoADError','skip')", "cc.director.emit('onVideoADClosed')"), bridge());
    }
}
