package com.drake.net.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Stand-in for drake Net's UrlRequest: a request without a body; its params go into the query string. */
public class UrlRequest extends BaseRequest {
    @Override
    public Request buildRequest() {
        HttpUrl.Builder url = url().newBuilder();
        for (String[] p : params) url.addQueryParameter(p[0], p[1]);
        okHttpRequest.url(url.build()).method(method.name(), null);
        return super.buildRequest();
    }
}
