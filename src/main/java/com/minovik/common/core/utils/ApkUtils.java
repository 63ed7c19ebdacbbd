package com.minovik.common.core.utils;

import android.content.Context;

import app.util.AppContext;

/**
 * Facts about the host app.
 */
public class ApkUtils {
    public static ApkUtils getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ApkUtils INSTANCE = new ApkUtils();
    }

    public String getAppName() {
        Context context = AppContext.getContext();
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
