// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// a loaded template ad. Shown, it is a plain placeholder of the asked size, a green box with the word
// "Ad", in its container.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig config;
    private TextView placeholder;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        placeholder = new TextView(config.getTemplateContainer().getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        config.getTemplateContainer().addView(placeholder, config.imageWidth, config.imageHeight);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        if (placeholder != null) {
            config.getTemplateContainer().removeView(placeholder);
            placeholder = null;
        }
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onError(MMAdError error);

        void onAdRenderFailed();
    }
}
