/*
 * Writes debug messages to logcat under one fixed tag.
 */
package cn.zenbedex.android.core.logging;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "FMAgent";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
