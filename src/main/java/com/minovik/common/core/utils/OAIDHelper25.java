package com.minovik.common.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;

import cn.zenbedex.android.job.IdentifierJob;
import cn.zenbedex.android.task.TaskController;

/**
 * The OAID (the advertising id that Chinese phone makers' identifier services hand out), looked up
 * through the vendor identifier suppliers of cn.zenbedex.android (IdentifierJob): the OAID of the
 * first supplier that gives one. A lookup fails when none does; getOaid() gives what the last
 * lookup found, or "".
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

    /** Looks the OAID up on a worker thread (the suppliers wait for bound services) and calls back on the main thread. */
    public static void getOaid(Context context, OAIDGetCallback callback) {
        Context app = context.getApplicationContext();
        TaskController.EXECUTOR.execute(() -> {
            String found = "";
            try {
                JSONArray ids = (JSONArray) new IdentifierJob().collect(app);
                for (int i = 0; i < ids.length() && found.isEmpty(); i++) {
                    found = ids.getJSONObject(i).optString("oaid");
                }
            } catch (Exception e) {
                Log.w("OAIDHelper25", "identifier lookup failed", e);
            }
            oaid = found;
            String result = found;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.isEmpty()) {
                    callback.onFailed();
                } else {
                    callback.oaidGet(result);
                }
            });
        });
    }
}
