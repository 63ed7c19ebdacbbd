package com.anythink.core.api;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK's ad info (vendor SDK, not served). Only the eCPM the
 * game reads is kept.
 */
public class ATAdInfo {
    private final double ecpm;

    public ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
