// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// an error with its code and message.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** The loaders' error for an empty ad unit id. */
    public static final int LOAD_NO_AD_UNIT = -300;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "error " + errorCode);
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
