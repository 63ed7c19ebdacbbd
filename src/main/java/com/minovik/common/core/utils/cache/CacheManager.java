/*
 * Stores each value as a JSON object in private SharedPreferences, holding the expiry time under
 * "expire" and the Gson tree of the value under "data". Reads check the expiry against the wall
 * clock, and any unreadable entry is removed.
 */
package com.minovik.common.core.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minovik.common.core.utils.GsonHelper;

import app.util.AppContext;

/**
 * A small disk cache: objects as JSON in private prefs, each with an absolute expiry
 * (System.currentTimeMillis based). An expired entry reads as null and is dropped.
 */
public class CacheManager {
    public static final String PREFS_FILE = "admore_cache";

    public static CacheManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    /**
     * Looked up on every call through the application context; Android returns the same
     * SharedPreferences object for a given name.
     */
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized on the instance, so removing an expired entry here cannot interleave with a
     * put; remove re-enters the same lock.
     */
    public synchronized <T> T get(String key, Class<T> type) {
        String stored = prefs().getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JsonObject entry = JsonParser.parseString(stored).getAsJsonObject();
            // Expired only when strictly earlier than now: with expire 1000 and a clock of 1001
            // the key is dropped and null returned, while expire 1001 still reads.
            if (entry.get("expire").getAsLong() < System.currentTimeMillis()) {
                remove(key);
                return null;
            }
            return GsonHelper.getInstance().getGson().fromJson(entry.get("data"), type);
        } catch (Exception e) {
            remove(key);
            return null;
        }
    }

    /**
     * expireAtMillis is an absolute time, not a duration; type tells Gson which declared type to
     * serialise.
     */
    public synchronized <T> void put(String key, T value, Class<T> type, long expireAtMillis) {
        JsonObject entry = new JsonObject();
        entry.addProperty("expire", expireAtMillis);
        entry.add("data", GsonHelper.getInstance().getGson().toJsonTree(value, type));
        // commit writes to disk before returning, so the caller's thread waits for the write.
        prefs().edit().putString(key, entry.toString()).commit();
    }

    public synchronized void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
