package org.cocos2dx.javascript.utils;

import org.cocos2dx.javascript.http.Api;
import org.cocos2dx.javascript.http.HttpListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ends the session on the server (log out, or close the account); once the server has done it,
 * the stored token is dropped.
 */
public class LoginHelper {
    public static void coscosLogout() {
        Api.logout(clearToken());
    }

    public static void cocosLogoff() {
        Api.logoff(clearToken());
    }

    private static HttpListener clearToken() {
        return new HttpListener() {
            @Override
            public void success(String data) {
                try {
                    if (new JSONObject(data).getInt("code") == 0) {
                        Api.initToken("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(Exception e) {
            }
        };
    }
}
