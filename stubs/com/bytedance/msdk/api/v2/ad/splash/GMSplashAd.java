/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.core.corelogic.TTAdHeaderBidingRequestCore;

/**
 * A splash: shown as a plain view in the container for five seconds, then dismissed.
 */
public class GMSplashAd extends GMBaseAd {
    static final long SPLASH_MILLIS = 5000;
    private final TTAdHeaderBidingRequestCore requestCore = new TTAdHeaderBidingRequestCore();
    private final Activity activity;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    @Override
    protected TTAdHeaderBidingRequestCore core() {
        return requestCore;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        request(callback::onSplashAdLoadFail, callback::onSplashAdLoadSuccess);
    }

    /**
     * This stub adds a blank view and always dismisses it after SPLASH_MILLIS, never calling
     * onAdSkip or onAdClicked; the SDK shows the loaded creative, which the user can skip or tap.
     */
    public void showAd(ViewGroup container) {
        View view = new View(activity);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMSplashAdListener l = listener;
        main.post(() -> {
            requestCore.consume();
            if (l != null) {
                l.onAdShow();
            }
        });
        main.postDelayed(() -> {
            container.removeView(view);
            if (l != null) {
                l.onAdDismiss();
            }
        }, SPLASH_MILLIS);
    }
}
