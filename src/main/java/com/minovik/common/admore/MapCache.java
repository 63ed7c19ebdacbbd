/*
 * Keeps one map of local params per placement id in a process-wide singleton, so the code that
 * sets them and the adapters that read them share one ConcurrentHashMap across threads.
 */
package com.minovik.common.admore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local params per placement (setLocalParams of the managers), read by the adapters.
 */
public class MapCache {
    private final ConcurrentHashMap<String, Map<String, Object>> maps = new ConcurrentHashMap<>();

    public static MapCache getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and the JVM's class initialisation
     * makes that single creation thread-safe.
     */
    private static class Holder {
        private static final MapCache INSTANCE = new MapCache();
    }

    public void put(String placementId, Map<String, Object> data) {
        // ConcurrentHashMap rejects null values, so null data removes the entry instead.
        if (data == null) {
            maps.remove(placementId);
        } else {
            maps.put(placementId, data);
        }
    }

    public Map<String, Object> getCachedMap(String placementId) {
        return maps.get(placementId);
    }
}
