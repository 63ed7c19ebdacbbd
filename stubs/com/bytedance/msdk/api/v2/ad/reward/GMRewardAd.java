/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.core.corelogic.TTAdHeaderBidingRequestCore;

/**
 * A rewarded video: showing plays through shown, complete, reward verified, closed.
 */
public class GMRewardAd extends GMBaseAd {
    private final TTAdHeaderBidingRequestCore requestCore = new TTAdHeaderBidingRequestCore();
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    @Override
    protected TTAdHeaderBidingRequestCore core() {
        return requestCore;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        request(callback::onRewardVideoLoadFail, () -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub plays nothing: one main-thread post calls show, complete, reward verified with a
     * true RewardItem, then closed, whereas the SDK calls these as the video plays and the user
     * closes it.
     */
    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        main.post(() -> {
            if (l != null) {
                l.onRewardedAdShow();
                l.onVideoComplete();
                l.onRewardVerify(new RewardItem(true));
                l.onRewardedAdClosed();
            }
            requestCore.consume();
        });
    }
}
