package com.minovik.common.core.api.beans;

/**
 * The envelope of the SDK servers' replies: code 0 is success, data the payload.
 */
public class ResultResponse<T> {
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "ResultResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
