package com.drake.net.request;

import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.drake.net.interfaces.ProgressListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for drake Net's BaseRequest (com.github.liangjingkanji:Net, JitPack only): one request being configured.
 * The path is resolved against {@link NetConfig#getHost()} unless it is a full URL; the client and converter are the
 * ones {@code NetConfig.initialize} installed. Download settings travel to the converter as a tag of the OkHttp
 * request.
 */
public abstract class BaseRequest {
    protected String path = "";
    protected Method method = Method.GET;
    protected Object group;
    protected final Request.Builder okHttpRequest = new Request.Builder();
    protected OkHttpClient okHttpClient = NetConfig.INSTANCE.getOkHttpClient();
    protected NetConverter converter = NetConfig.INSTANCE.getConverter();
    protected final List<String[]> params = new ArrayList<>();
    private Download download;

    /** Where a downloaded body goes and who hears its progress. */
    public static class Download {
        public String dir;
        public String fileName;
        public final List<ProgressListener> listeners = new ArrayList<>();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Object getGroup() {
        return group;
    }

    public void setGroup(Object group) {
        this.group = group;
    }

    public void tag(Object tag) {
        okHttpRequest.tag(tag);
    }

    public Request.Builder getOkHttpRequest() {
        return okHttpRequest;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public NetConverter getConverter() {
        return converter;
    }

    public void param(String name, Object value) {
        params.add(new String[]{name, value == null ? null : String.valueOf(value)});
    }

    private Download download() {
        if (download == null) download = new Download();
        return download;
    }

    public void setDownloadDir(String dir) {
        download().dir = dir;
    }

    public void setDownloadFileName(String name) {
        download().fileName = name;
    }

    public void addDownloadListener(ProgressListener listener) {
        download().listeners.add(listener);
    }

    protected HttpUrl url() {
        String full = path.startsWith("http://") || path.startsWith("https://") ? path : NetConfig.INSTANCE.getHost() + path;
        return HttpUrl.get(full);
    }

    public Request buildRequest() {
        if (download != null) okHttpRequest.tag(Download.class, download);
        return okHttpRequest.build();
    }
}
