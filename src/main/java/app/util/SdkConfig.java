package app.util;

import android.app.Application;
import android.content.Context;

/**
 * Settings given to GravitySdkInitializer.configure and init.
 */
public class SdkConfig {
    /**
     * Log to the console instead of files (set by SdkStarter from the test mode).
     */
    public static boolean debugMode;

    private static Context context;
    private static Application application;
    private static boolean testMode;
    private static String appId;
    private static String channel;

    public static void setContext(Context context) {
        SdkConfig.context = context;
    }

    /**
     * The application once init has run, else the context given to configure.
     */
    public static Context getContext() {
        return application != null ? application : context;
    }

    public static void setApplication(Application application) {
        SdkConfig.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setTestMode(boolean testMode) {
        SdkConfig.testMode = testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setAppId(String appId) {
        SdkConfig.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setChannel(String channel) {
        SdkConfig.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }
}
