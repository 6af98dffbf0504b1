// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// the banner loader. There is no ad server: an ad unit id gives one ad, an empty one a load error.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String adUnitId;

    public MMAdBanner(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onBannerAdLoadError(new MMAdError(MMAdError.LOAD_NO_AD_UNIT, "empty ad unit id"));
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getBannerContainer())));
                }
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
