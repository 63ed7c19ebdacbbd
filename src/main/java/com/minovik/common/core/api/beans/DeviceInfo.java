/*
 * Device facts serialised by Gson, with the SerializedName fields sent under snake_case keys such
 * as os_version.
 */
package com.minovik.common.core.api.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The device facts Turbo uploads once per install.
 */
public class DeviceInfo {
    public String brand;
    public String model;
    @SerializedName("os_version")
    public String osVersion;
    @SerializedName("sdk_int")
    public int sdkInt;
    @SerializedName("android_id")
    public String androidId;
    /**
     * DeviceCollector fills imei, androidId and oaid with "" when identifiers may not be read.
     */
    public String imei;
    public String oaid;
    /**
     * Width and height come from the app's DisplayMetrics, so they are in pixels.
     */
    @SerializedName("screen_width")
    public int screenWidth;
    @SerializedName("screen_height")
    public int screenHeight;
}
