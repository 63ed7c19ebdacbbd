/*
 * Keeps one lazily created singleton holding one ATRewardVideoAd per placement id, each with its
 * own Listener. loadAd and showAd both go through getAd, which builds and caches the ad on first
 * use. showAd also stores the listener that every ad reports to and, when the ad is not ready,
 * marks it pending so its Listener shows it once the load finishes.
 */
package org.cocos2dx.javascript.ads;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's rewarded video over AnyThink (TopOn): one ad per placement, loaded ahead of time.
 * showAd plays the loaded ad, or loads one and plays it once loaded; after each close the next
 * one is loaded.
 */
public class RewardVideoAdUtlis_java {
    private static RewardVideoAdUtlis_java instance;
    private final Map<String, ATRewardVideoAd> ads = new HashMap<>();
    /**
     * Shared by every placement: each showAd replaces it, so events of any ad go to the last
     * caller's listener.
     */
    private AdListener_java adListener;
    /**
     * Set only while a showAd waits for a load and cleared when that load succeeds or fails, so a
     * later load does not pop an ad up.
     */
    private Activity pendingShow;
    private ATRewardVideoAd pendingAd;

    public static synchronized RewardVideoAdUtlis_java getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdUtlis_java();
        }
        return instance;
    }

    public void loadAd(Activity activity, String placementId) {
        getAd(activity, placementId).load();
    }

    public void showAd(Activity activity, AdListener_java listener, String placementId) {
        adListener = listener;
        ATRewardVideoAd ad = getAd(activity, placementId);
        if (ad.isAdReady()) {
            ad.show(activity);
        } else {
            pendingShow = activity;
            pendingAd = ad;
            ad.load();
        }
    }

    private ATRewardVideoAd getAd(Activity activity, String placementId) {
        ATRewardVideoAd ad = ads.get(placementId);
        if (ad == null) {
            // Built with the application context so the cached ad does not hold on to the activity
            // passed in.
            ad = new ATRewardVideoAd(activity.getApplicationContext(), placementId);
            ad.setAdListener(new Listener(ad));
            ads.put(placementId, ad);
        }
        return ad;
    }

    private class Listener implements ATRewardVideoListener {
        private final ATRewardVideoAd ad;

        Listener(ATRewardVideoAd ad) {
            this.ad = ad;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            // Both checks are needed: a preload of another placement, or a load with no show
            // waiting, must not show anything.
            if (pendingShow != null && pendingAd == ad) {
                Activity activity = pendingShow;
                pendingShow = null;
                ad.show(activity);
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            // A failed preload with no show waiting is not reported to the game.
            if (pendingShow != null && pendingAd == ad) {
                pendingShow = null;
                adListener.OnAdFailed(adError);
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            adListener.OnAdStart(adInfo);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            adListener.OnAdEnd(adInfo);
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
            adListener.OnAdFailed(adError);
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            adListener.OnAdClose(adInfo);
            // Loading again right after a close lets the next showAd find the ad ready.
            ad.load();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            adListener.OnAdClicked(adInfo);
        }

        @Override
        public void onReward(ATAdInfo adInfo) {
            adListener.OnAdReward(adInfo);
        }
    }
}
