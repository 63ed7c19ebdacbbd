/*
 * Keeps one process-wide string-to-string cache, reached through getInstance, which loads the
 * holder class on first use. Callers write with putValue and read with getValueOrEmpty, which
 * turns any value StringUtil.isEmpty flags into an empty string.
 */
package com.minovik.common.admore.api;

import java.util.concurrent.ConcurrentHashMap;

import app.util.StringUtil;

public class RewardS2SInfoHelper {

    /**
     * The initial capacity of 3 only sizes the table. ConcurrentHashMap rejects null keys and null
     * values, so putValue(k, null) or a null key throws NullPointerException.
     */
    public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>(
            3);

    public static RewardS2SInfoHelper getInstance() {
        return RewardS2SInfoHelper.Singleton.instance;
    }

    synchronized public String getValueOrEmpty(String key) {
        String value = cache.get(key);
        value = StringUtil.isEmpty(value) ? "" : value;
        return value;
    }

    synchronized public void putValue(String key, String value) {
        cache.put(key, value);
    }

    public RewardS2SInfoHelper() {
    }

    public static class Singleton {
        private static final RewardS2SInfoHelper instance = new RewardS2SInfoHelper();

        private Singleton() {
        }
    }

}
