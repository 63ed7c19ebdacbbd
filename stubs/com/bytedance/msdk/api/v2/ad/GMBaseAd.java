/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.core.corelogic.TTAdHeaderBidingRequestCore;

import java.util.function.Consumer;

/**
 * Base of the ad objects: each keeps its request (core()) as its first field.
 */
public abstract class GMBaseAd {
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String adUnitId;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected abstract TTAdHeaderBidingRequestCore core();

    /**
     * Runs the request on the main thread: onError for an empty ad unit id, else loads and runs
     * onLoaded.
     */
    protected void request(Consumer<AdError> onError, Runnable onLoaded) {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onError.accept(new AdError(AdError.ERROR_CODE_EMPTY_AD_UNIT_ID, "ad unit id is empty"));
                return;
            }
            core().load();
            onLoaded.run();
        });
    }

    public boolean isReady() {
        return core().hasAd();
    }

    /**
     * The eCPM of the loaded ad; null when none is loaded or its price is unknown.
     */
    public GMAdEcpmInfo getShowEcpm() {
        double cpm = core().getBestCpm();
        return cpm > 0 ? new GMAdEcpmInfo(String.valueOf((long) cpm)) : null;
    }

    public void destroy() {
        core().consume();
    }
}
