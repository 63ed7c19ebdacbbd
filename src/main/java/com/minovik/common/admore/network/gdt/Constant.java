package com.minovik.common.admore.network.gdt;

import com.qq.e.comm.managers.status.SDKStatus;

public class Constant {
    /**
     * Version of the GDT SDK in the build.
     */
    public static String getNetworkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }
}
