package com.reyun.tracking.sdk;

/** Stand-in for Reyun TrackingIO's InitParameters (vendor jar, not served): the init settings. */
public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}
