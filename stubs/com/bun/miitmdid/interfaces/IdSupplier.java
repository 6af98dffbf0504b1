// Stand-in for the MSA device-identifier SDK (see MdidSdkHelper): the identifiers it found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
