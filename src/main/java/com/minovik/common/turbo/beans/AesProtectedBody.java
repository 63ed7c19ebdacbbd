package com.minovik.common.turbo.beans;

/**
 * A request body whose content is AES encrypted (see app.util.AesUtil).
 */
public class AesProtectedBody {
    public final String data;

    public AesProtectedBody(String data) {
        this.data = data;
    }
}
