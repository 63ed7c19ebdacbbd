/*
 * An immutable record of one adapter's state for reporting: placement and network names,
 * readiness, whether it has expired with its expiry and the snapshot time, its eCPM and its ad
 * source.
 */
package com.minovik.common.admore.beans;

/**
 * A snapshot of an adapter for reports.
 */
public class AdapterBean {
    public final String placement;
    public final String network;
    public final boolean ready;
    public final boolean expired;
    public final long expire;
    public final long now;
    public final double ecpm;
    public final AdSource adSource;

    public AdapterBean(String placement, String network, boolean ready, boolean expired, long expire, long now, double ecpm, AdSource adSource) {
        this.placement = placement;
        this.network = network;
        this.ready = ready;
        this.expired = expired;
        this.expire = expire;
        this.now = now;
        this.ecpm = ecpm;
        this.adSource = adSource;
    }
}
