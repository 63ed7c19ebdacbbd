package com.evvevia.chatframework.socket;

/**
 * The stored form of a sent message: its server id and send time.
 */
public class MsgBaseBean {
    private String id;
    private String sendAt;

    public String getId() { return id; }
    public String getSendAt() { return sendAt; }
}
