/*
 * The OpenRTB device object: user agent and IP address, set in one call through build.
 */
package com.minovik.common.admore.beans.bidding;

/**
 * OpenRTB device object.
 */
public class Device {
    public String ua;
    public String ip;

    public static Device build(String ua, String ip) {
        Device device = new Device();
        device.ua = ua;
        device.ip = ip;
        return device;
    }
}
