// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which asks the phone maker's
// identifier service and which no registry serves. Here the device's Android id stands in for the
// OAID: supported where the device has one, unsupported where it has none.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final boolean supported = id != null && !id.isEmpty();
        listener.OnSupport(supported, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public String getOAID() {
                return supported ? id : "";
            }
        });
        // Always 0 with the listener already called; the real SDK can return failure codes
        // instead.
        return 0;
    }
}
