/*
 * Reads device identifiers behind a consent flag, falls back to a random id kept in ConfigPrefs,
 * and reports the active network's state. Every getter returns "" or false instead of throwing.
 */
package com.minovik.common.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import app.util.AppContext;
import app.util.ConfigPrefs;
import app.util.StringUtil;

/**
 * Device identifiers and network state. The boolean of the identifier getters says whether
 * device identifiers may be read at all (privacy consent); without it they give "".
 */
public class SystemUtil {
    /**
     * Prefs key of the generated UUID that getDeviceId returns when no real identifier is
     * available.
     */
    public static final String KEY_DEVICE_ID = "admore_device_id";

    /**
     * OAID, else IMEI, else Android id; without those (or consent) an id made once and kept.
     */
    public static String getDeviceId(boolean allowed) {
        // With consent, the first non-empty value in the order OAID, IMEI, Android id wins; the
        // OAID is the cached one, so it is "" before any lookup has finished.
        if (allowed) {
            for (String id : new String[]{OAIDHelper25.getOaid(), getImei(true), getAndroidId(true)}) {
                if (!StringUtil.isEmpty(id)) {
                    return id;
                }
            }
        }
        // A UUID is created and stored only when none is stored yet, so later calls return the
        // same id until the prefs are cleared.
        String id = ConfigPrefs.getString2(KEY_DEVICE_ID, "");
        if (StringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            ConfigPrefs.putString2(KEY_DEVICE_ID, id);
        }
        return id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(boolean allowed) {
        if (!allowed) {
            return "";
        }
        // Any exception, such as a SecurityException when the phone-state permission is missing,
        // gives "".
        try {
            TelephonyManager manager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager != null ? manager.getImei() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(boolean allowed) {
        if (!allowed) {
            return "";
        }
        // Settings.Secure.getString can return null, which is turned into "".
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetwork() {
        try {
            ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        // True only for a connected cellular network; a connected Wi-Fi network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
