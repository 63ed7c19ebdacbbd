package com.drake.net.request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for drake Net's BodyRequest (POST, PUT): the body is what {@code json(..)} or {@code setBody} gave;
 * without one, the params form a form body. With a body set, the params go into the query string.
 */
public class BodyRequest extends BaseRequest {
    private RequestBody body;

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public void json(String body) {
        this.body = RequestBody.create(body == null ? "" : body, MediaConst.JSON);
    }

    public void json(JSONObject body) {
        json(body == null ? null : body.toString());
    }

    public void json(JSONArray body) {
        json(body == null ? null : body.toString());
    }

    public void json(Map<String, ?> body) {
        json(body == null ? null : new JSONObject(body));
    }

    @SafeVarargs
    public final void json(Pair<String, ?>... body) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Pair<String, ?> pair : body) map.put(pair.getFirst(), pair.getSecond());
        json(map);
    }

    @Override
    public Request buildRequest() {
        HttpUrl.Builder url = url().newBuilder();
        RequestBody requestBody = body;
        if (requestBody == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) if (p[1] != null) form.add(p[0], p[1]);
            requestBody = form.build();
        } else {
            for (String[] p : params) url.addQueryParameter(p[0], p[1]);
        }
        okHttpRequest.url(url.build()).method(method.name(), requestBody);
        return super.buildRequest();
    }
}
