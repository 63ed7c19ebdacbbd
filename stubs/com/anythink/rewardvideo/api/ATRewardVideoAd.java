package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink (TopOn) rewarded video (vendor SDK, not served). No ad network is
 * asked: load() fills the placement with an ad priced at the eCPM setting (system property
 * "anythink.ecpm", default 1.0), an empty placement id fails; show() plays the loaded ad through
 * start, reward, end and close, and fails when none is loaded. Callbacks come on the main thread.
 */
public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo loadedAd;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onRewardedVideoAdFailed(new AdError("3001", "placement id is empty"));
                return;
            }
            loadedAd = new ATAdInfo(Double.parseDouble(System.getProperty("anythink.ecpm", "1.0")));
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return loadedAd != null;
    }

    public void show(Activity activity) {
        final ATAdInfo adInfo = loadedAd;
        loadedAd = null;
        handler.post(() -> {
            if (adInfo == null) {
                listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad is ready"), null);
                return;
            }
            listener.onRewardedVideoAdPlayStart(adInfo);
            listener.onReward(adInfo);
            listener.onRewardedVideoAdPlayEnd(adInfo);
            listener.onRewardedVideoAdClosed(adInfo);
        });
    }
}
