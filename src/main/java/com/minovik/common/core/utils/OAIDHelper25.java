package com.minovik.common.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The OAID (the advertising id that Chinese phone makers' MSA identifier service hands out). No
 * MSA service is bundled with this build, so a lookup reports failure and callers use their
 * fallbacks; getOaid() gives the last OAID a lookup delivered, or "".
 */
public class OAIDHelper25 {
    private static volatile String oaid = "";

    public interface OAIDGetCallback {
        void oaidGet(String oid);

        void onFailed();
    }

    public static String getOaid() {
        return oaid;
    }

    public static void getOaid(Context context, OAIDGetCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (oaid.isEmpty()) {
                callback.onFailed();
            } else {
                callback.oaidGet(oaid);
            }
        });
    }
}
