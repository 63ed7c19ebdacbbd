/*
 * Builds a DeviceInfo on a TaskRunner thread and hands it to the consumer on the main thread. It
 * uses SystemUtil and OAIDHelper25 for identifiers, passing on the allowed flag.
 */
package com.minovik.common.core.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.minovik.common.core.api.beans.DeviceInfo;

import java.util.function.Consumer;

import app.util.AppContext;
import tasks.TaskRunner;

/**
 * Gathers DeviceInfo off the main thread and hands it over on the main thread. allowed says
 * whether device identifiers may be read.
 */
public class DeviceCollector {
    public static DeviceCollector getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final DeviceCollector INSTANCE = new DeviceCollector();
    }

    /**
     * The consumer is called later, never inside this call; with allowed false, androidId, imei
     * and oaid are all "".
     */
    public void collect(boolean allowed, Consumer<DeviceInfo> consumer) {
        TaskRunner.execute(() -> {
            DeviceInfo info = new DeviceInfo();
            info.brand = Build.BRAND;
            info.model = Build.MODEL;
            info.osVersion = Build.VERSION.RELEASE;
            info.sdkInt = Build.VERSION.SDK_INT;
            info.androidId = SystemUtil.getAndroidId(allowed);
            info.imei = SystemUtil.getImei(allowed);
            // getOaid() returns the value stored by the last OAIDHelper25 lookup, so it is "" if
            // no lookup has finished yet.
            info.oaid = allowed ? OAIDHelper25.getOaid() : "";
            DisplayMetrics metrics = AppContext.getResources().getDisplayMetrics();
            info.screenWidth = metrics.widthPixels;
            info.screenHeight = metrics.heightPixels;
            // Posting to the main looper lets the consumer touch UI; info is complete before it is
            // posted and is not changed afterwards.
            new Handler(Looper.getMainLooper()).post(() -> consumer.accept(info));
        });
    }
}
