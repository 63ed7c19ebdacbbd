package com.evvevia.chatframework.socket;

/**
 * Whether a shared box link is still valid.
 */
public class CheckBoxBase {
    private String id;
    private boolean valid;

    public String getId() { return id; }
    public boolean getValid() { return valid; }
}
