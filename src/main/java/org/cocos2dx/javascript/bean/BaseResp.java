/*
 * Read-only holder of one reply; T is the type of data, and the class has no setters.
 */
package org.cocos2dx.javascript.bean;

/**
 * The server's reply envelope: {"code":0,"msg":"...","data":{...}}.
 */
public class BaseResp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
