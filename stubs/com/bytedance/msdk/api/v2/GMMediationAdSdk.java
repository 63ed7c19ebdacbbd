/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * initialize "loads" the mediation config on the main thread and tells the registered callbacks.
 * Loads answer at once with an ad (empty ad unit id: error 40006) whose eCPM, in fen, is the
 * setting gromore.ecpm (a system property; unset means no price known). Shows play through the
 * SDK callbacks on the main thread; views are plain.
 */
public class GMMediationAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> CALLBACKS = new CopyOnWriteArrayList<>();
    private static volatile boolean configLoaded;

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void initialize(Context context, GMAdConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            throw new IllegalArgumentException("app id is empty");
        }
        MAIN.post(() -> {
            List<GMSettingConfigCallback> waiting;
            synchronized (CALLBACKS) {
                configLoaded = true;
                waiting = new ArrayList<>(CALLBACKS);
            }
            for (GMSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        });
    }

    /**
     * A callback registered once the config has loaded hears of it at once (on the main thread).
     */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(callback);
            if (configLoaded) {
                MAIN.post(() -> {
                    if (CALLBACKS.contains(callback)) {
                        callback.configLoad();
                    }
                });
            }
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }
}
