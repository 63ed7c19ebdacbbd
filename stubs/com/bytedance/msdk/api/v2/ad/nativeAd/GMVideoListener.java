/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError adError);
}
