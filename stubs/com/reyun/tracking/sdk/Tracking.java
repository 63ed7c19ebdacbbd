package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Reyun TrackingIO's Tracking (vendor jar, not served; an attribution service that isn't rebuilt):
 * init records the parameters and gives the device an id, generated once per process.
 */
public class Tracking {
    private static InitParameters sParameters;
    private static String sDeviceId;

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        sParameters = parameters;
        if (sDeviceId == null) sDeviceId = UUID.randomUUID().toString().replace("-", "");
    }

    /** The device id given at init, or "unknown" before it. */
    public static synchronized String getDeviceId() {
        return sParameters == null ? "unknown" : sDeviceId;
    }
}
