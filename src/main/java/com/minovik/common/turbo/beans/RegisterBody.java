/*
 * The registration payload Gson sends to Turbo, with three fields under snake_case keys.
 */
package com.minovik.common.turbo.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Registers a user with Turbo.
 */
public class RegisterBody {
    @SerializedName("device_id")
    public final String deviceId;
    @SerializedName("receiver_name")
    public final String receiverName;
    @SerializedName("receiver_id")
    public final String receiverId;
    /**
     * No SerializedName, so this is sent under the key platform.
     */
    public final int platform;

    /**
     * All fields are final and set only here.
     */
    public RegisterBody(String deviceId, String receiverName, String receiverId, int platform) {
        this.deviceId = deviceId;
        this.receiverName = receiverName;
        this.receiverId = receiverId;
        this.platform = platform;
    }
}
