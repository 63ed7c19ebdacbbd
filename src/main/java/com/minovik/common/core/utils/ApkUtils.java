/*
 * Answers questions about the host app: log and debug switches read from SdkConfig, and the app's
 * display label from the package manager.
 */
package com.minovik.common.core.utils;

import android.content.Context;

import app.util.AppContext;
import app.util.SdkConfig;

/**
 * Facts about the host app.
 */
public class ApkUtils {
    /**
     * The Holder class loads on the first getInstance call, so the JVM's class initialisation
     * creates the single instance lazily, exactly once.
     */
    public static ApkUtils getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ApkUtils INSTANCE = new ApkUtils();
    }

    /**
     * SDK log output is on in test mode (GravitySdkInitializer.configure).
     */
    public static boolean isLogEnabled() {
        return SdkConfig.isTestMode();
    }

    public static boolean isDebug() {
        return SdkConfig.debugMode;
    }

    public String getAppName() {
        // Uses the application context, so the label can be read even when no activity exists.
        Context context = AppContext.getContext();
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
