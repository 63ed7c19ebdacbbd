/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.core.corelogic.TTAdHeaderBidingRequestCore;

/**
 * A banner: a plain view, shown once attached to a window.
 */
public class GMBannerAd extends GMBaseAd {
    private final TTAdHeaderBidingRequestCore requestCore = new TTAdHeaderBidingRequestCore();
    private final View bannerView;
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(adUnitId);
        // A blank View stands in for the ad creative that GroMore renders.
        bannerView = new View(activity);
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    protected TTAdHeaderBidingRequestCore core() {
        return requestCore;
    }

    /**
     * The slot is ignored, unlike GroMore, which takes the banner's size and settings from it;
     * only the ad unit id is checked.
     */
    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        request(callback::onAdFailedToLoad, callback::onAdLoaded);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return isReady() ? bannerView : null;
    }
}
