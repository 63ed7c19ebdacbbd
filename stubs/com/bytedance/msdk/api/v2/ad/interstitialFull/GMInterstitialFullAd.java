/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.core.corelogic.TTAdHeaderBidingRequestCore;

/**
 * A full-screen interstitial: showing plays through shown, complete, reward verified, closed.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    private final TTAdHeaderBidingRequestCore requestCore = new TTAdHeaderBidingRequestCore();
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    @Override
    protected TTAdHeaderBidingRequestCore core() {
        return requestCore;
    }

    /**
     * The slot is ignored, unlike GroMore, which reads the ad's settings from it; only the ad unit
     * id is checked.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        request(callback::onInterstitialFullLoadFail, () -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * No full-screen ad is opened over the activity, unlike GroMore; the listener just hears
     * shown, complete, reward and closed in turn.
     */
    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        main.post(() -> {
            if (l != null) {
                l.onInterstitialFullShow();
                l.onVideoComplete();
                l.onRewardVerify(new RewardItem(true));
                l.onInterstitialFullClosed();
            }
            requestCore.consume();
        });
    }
}
