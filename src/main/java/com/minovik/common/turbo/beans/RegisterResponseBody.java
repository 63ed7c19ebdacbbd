package com.minovik.common.turbo.beans;

/**
 * Turbo's answer to a registration: the user token later calls carry.
 */
public class RegisterResponseBody {
    private String token;

    public String getToken() {
        return token;
    }
}
