package com.minovik.common.turbo.beans;

/**
 * A named user event, e.g. "activate".
 */
public class HandleEvent {
    public final String code;

    public HandleEvent(String code) {
        this.code = code;
    }
}
