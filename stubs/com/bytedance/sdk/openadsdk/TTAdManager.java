/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, served by no registry).
 * Ad services are not rebuilt: this only lets the app's adapters run (see TTAdSdk).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new AdNativeImpl(context);
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
