/*
 * Models a custom event report that Gson serializes with snake_case names for the annotated
 * fields. channel and extra have no annotation, so they keep their Java names. Callers use the
 * nested Builder: they set an event type, add extra key-value pairs, then call build. build reads
 * identity values from AMSDK at that moment and flattens the extras map into one JSON string. The
 * built object stays a mutable bean, so the setters can still override any field afterward.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;
import com.minovik.common.admore.AMSDK;
import com.minovik.common.core.utils.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义事件
 * <p>
 * 基础类型事件上报结构
 */
public class CustomEvent {

    /**
     * Can be reused. Each build serializes the extras present at that call, and pairs added
     * earlier are kept for later builds.
     */
    public static class Builder {

        private final Map<String, Object> extraMap = new HashMap<>();

        private String eventType;

        /**
         * The constructor order maps getExtraInfo to appId, getDeviceId to userId, getMode to
         * clientVersion, getVersion to sdkVersion and getAppKey to channel. These values are read
         * on each build, not when the builder is created.
         */
        public CustomEvent build() {
            return new CustomEvent(eventType, AMSDK.getExtraInfo(),
                    AMSDK.getDeviceId(), AMSDK.getMode(),
                    AMSDK.getVersion(), AMSDK.getAppKey(),
                    GsonHelper.getInstance().toJson(extraMap));
        }

        /**
         * A repeated key overwrites the earlier value. Values become JSON only at build time, so
         * changes made to a mutable value before build are included.
         */
        public Builder putExtraPair(String key, Object value) {
            extraMap.put(key, value);
            return this;
        }

        /**
         * If this is never called, eventType stays null in the built event.
         */
        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }
    }

    @SerializedName("event_type")
    private String eventType;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("client_version")
    private int clientVersion;

    @SerializedName("sdk_version")
    private String sdkVersion;

    /**
     * 自定义渠道
     */
    private String channel;

    //对应API的extra字段
    private String extra;

    public CustomEvent(String eventType, String appId, String userId,
                       int clientVersion, String sdkVersion,
                       String channel, String extra) {
        super();
        this.eventType = eventType;
        this.appId = appId;
        this.userId = userId;
        this.clientVersion = clientVersion;
        this.sdkVersion = sdkVersion;
        this.channel = channel;
        this.extra = extra;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public String getEventType() {
        return eventType;
    }

    public String getExtra() {
        return extra;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClientVersion(int clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Text is for logs only. clientVersion is quoted here although it is an int and serializes
        // as a number.
        return "CustomEvent{" +
                "eventType='" + eventType + '\'' +
                ", appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", channel=" + channel +
                ", extra='" + extra + '\'' +
                '}';
    }
}
