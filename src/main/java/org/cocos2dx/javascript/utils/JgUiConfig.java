package org.cocos2dx.javascript.utils;

import android.content.Context;

import org.cocos2dx.javascript.http.HttpListener;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * JiGuang one-key login.
 */
public class JgUiConfig {
    /**
     * Pre-login (the carrier fetches the number ahead): code 7000 is success; any other code
     * comes to fail with the SDK's code and message.
     */
    public static void jgPreLogin(Context context, HttpListener listener) {
        JVerificationInterface.preLogin(context, 5000, (code, content) -> {
            if (code == 7000) {
                listener.success(content);
            } else {
                listener.fail(new Exception(code + ": " + content));
            }
        });
    }
}
