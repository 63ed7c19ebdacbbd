/*
 * Holds the client IP address for a bid request; build wraps one given address.
 */
package com.minovik.common.admore.beans.bidding.mint;

public class Device {
    public String ip;

    public static Device build(String ip) {
        Device device = new Device();
        device.ip = ip;
        return device;
    }
}
