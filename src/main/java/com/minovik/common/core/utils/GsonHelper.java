/*
 * Holds one Gson instance for the whole SDK, with shortcuts for converting to and from JSON and a
 * check that a string parses as JSON.
 */
package com.minovik.common.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The SDK's shared Gson.
 */
public class GsonHelper {
    /**
     * Gson instances can be shared between threads, so this single instance serves every caller.
     */
    private final Gson gson = new Gson();

    public static GsonHelper getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final GsonHelper INSTANCE = new GsonHelper();
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Null gives false, and so does any parse exception; anything JsonParser accepts counts, so a
     * bare number such as "42" is valid.
     */
    public boolean isValidJson(String json) {
        if (json == null) {
            return false;
        }
        try {
            JsonParser.parseString(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
