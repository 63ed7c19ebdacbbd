package com.minovik.common.core.api.beans;

/**
 * The IP geolocation service's answer: the address looked up and its position in degrees.
 */
public class LocationResponse {
    public String ip;
    public double latitude;
    public double longitude;

    public String getLatitudeOrLongitude(boolean latitude) {
        return String.valueOf(latitude ? this.latitude : this.longitude);
    }

    @Override
    public String toString() {
        return "LocationResponse{ip='" + ip + "', latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
