package org.cocos2dx.javascript.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OKHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GET url with params added to its query; the answer comes to callback on OkHttp's thread.
     */
    public static void doGetRequest(String url, HashMap<String, String> params, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }
}
