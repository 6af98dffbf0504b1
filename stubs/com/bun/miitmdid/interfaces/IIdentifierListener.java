// Stand-in for the MSA device-identifier SDK (see MdidSdkHelper): the answer's listener.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
