/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.core.corelogic.TTAdHeaderBidingRequestCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native express ads (GMNativeAd) of the slot's size.
 */
public class GMUnifiedNativeAd extends GMBaseAd {
    private final TTAdHeaderBidingRequestCore requestCore = new TTAdHeaderBidingRequestCore();
    private final Context context;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    @Override
    protected TTAdHeaderBidingRequestCore core() {
        return requestCore;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        request(callback::onAdLoadedFail, () -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new GMNativeAd(context, slot.width, slot.height));
            }
            callback.onAdLoaded(ads);
        });
    }
}
