package com.evvevia.chatframework.models;

import com.google.gson.JsonElement;

/**
 * A timed system red packet. startTime and now are epoch seconds; content is the red packet
 * message's payload, as in a type-5 message.
 */
public class NoticeRP {
    private String id;
    private String amount;
    private String forecastDuration;
    private String remarks;
    private String avatar;
    private String startTime;
    private String now;
    private JsonElement content;
    private String type;
    private String nickname;
    private String send_at;

    public String getId() { return id; }
    public String getAmount() { return amount; }
    public String getForecastDuration() { return forecastDuration; }
    public String getRemarks() { return remarks; }
    public String getAvatar() { return avatar; }
    public String getStartTime() { return startTime; }
    public String getNow() { return now; }
    public void setNow(String now) { this.now = now; }
    public JsonElement getContent() { return content; }
    public String getType() { return type; }
    public String getNickname() { return nickname; }
    public String getSend_at() { return send_at; }
}
