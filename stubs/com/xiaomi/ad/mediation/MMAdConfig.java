// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// what an ad is asked for with, and where it is shown.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    private ViewGroup bannerContainer;
    private ViewGroup templateContainer;

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    /**
     * This setter and setRewardVideoActivity drop the activity in this stub, while the real config
     * keeps it for showing the ad.
     */
    public void setBannerActivity(Activity activity) {
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }

    public void setRewardVideoActivity(Activity activity) {
    }
}
