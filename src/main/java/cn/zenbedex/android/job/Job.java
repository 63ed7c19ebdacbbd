package cn.zenbedex.android.job;

import android.content.Context;

/**
 * One part of the fingerprint: collect returns the value stored under key (a JSONObject or
 * JSONArray).
 */
public abstract class Job {

    public final String key;

    protected Job(String key) {
        this.key = key;
    }

    public abstract Object collect(Context context) throws Exception;
}
