/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.core.corelogic;

import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad object's request: the ads it loaded (the cache), best first.
 */
public class TTAdHeaderBidingRequestCore {
    private final List<TTBaseAd> cachedAds = new CopyOnWriteArrayList<>();

    /**
     * Loads one ad priced by the gromore.ecpm setting (fen; 0 when unset).
     */
    public void load() {
        cachedAds.clear();
        cachedAds.add(new TTBaseAd(Double.parseDouble(System.getProperty("gromore.ecpm", "0"))));
    }

    public boolean hasAd() {
        return !cachedAds.isEmpty();
    }

    public double getBestCpm() {
        return cachedAds.isEmpty() ? 0 : cachedAds.get(0).getCpm();
    }

    /**
     * The shown ad leaves the cache.
     */
    public void consume() {
        cachedAds.clear();
    }
}
