package cn.jiguang.analytics.android.api;

import android.content.Context;

/** Stand-in for JAnalytics' JAnalyticsInterface (cn.jiguang.sdk:janalytics, not served; an analytics service). */
public class JAnalyticsInterface {
    private static boolean sDebug;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }
}
