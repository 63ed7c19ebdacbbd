package com.minovik.common.admore.network.tt;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class Constant {
    /**
     * Version of the CSJ SDK in the build.
     */
    public static String getNetworkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }
}
