/*
 * Holds the app's identity in static fields that init fills and the getters read, so every value
 * stays an empty string until init runs. isSameApp compares the configured app id with the package
 * name, and getAppType turns that into 1 when they match and 2 otherwise.
 */
package cn.zenbedex.android.bugly.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;

public class AppInfo {
    private static String channel = "";
    private static String versionName = "";
    private static String appId = "";
    private static String packageName = "";

    public static void init(Context context, String appId, String channel) {
        AppInfo.channel = channel;
        AppInfo.appId = appId;
        packageName = context.getPackageName();
        try {
            // If the package lookup fails, the trace is printed and versionName keeps its previous
            // value, which is empty on a first call.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static int getAppType(){
        if (AppInfo.isSameApp()){
            return 1;
        }
        return 2;
    }
    public static String getAppId() {
        return appId;
    }

    public static String getSupportedAbis() {
        return Arrays.toString(Build.SUPPORTED_ABIS);
    }

    public static String getPackageName() {
        return packageName;
    }

    public static boolean isSameApp() {
        // An empty appId gives false even when packageName is also empty, as before init.
        return !TextUtils.isEmpty(appId) && appId.equals(packageName);
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getChannel() {
        return channel;
    }
}
