package com.evvevia.chatframework.models;

/**
 * The payload of a shared box message.
 */
public class BoxBean {
    private String id;

    public String getId() { return id; }
}
