/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.base;

/**
 * An ad the SDK holds in its cache, with its price in fen.
 */
public class TTBaseAd {
    private final double cpm;

    public TTBaseAd(double cpm) {
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    public double getServerBiddingLoadCpm() {
        return cpm;
    }
}
