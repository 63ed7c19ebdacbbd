package com.minovik.common.admore.network.ks;

import com.kwad.sdk.api.KsAdSDK;

public class Constant {
    /**
     * Version of the Kuaishou SDK in the build.
     */
    public static String getNetworkVersion() {
        return KsAdSDK.getSDKVersion();
    }
}
