/*
 * Wraps one private SharedPreferences file behind a single shared instance. Every call reaches the
 * file through the application, so the application must exist before the first read or write.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.javascript.GameApp;

/**
 * The game's key-value store (SharedPreferences "game_sp").
 */
public class SpUtils {
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return GameApp.getApplication().getSharedPreferences("game_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
