// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// an error with its code and message.
package com.xiaomi.ad.mediation;

public class MMAdError {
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
