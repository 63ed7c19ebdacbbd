package cn.zenbedex.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Entry of the device-fingerprint SDK: computes the device's blackbox from what the system tells about it and hands
 * it to the callback on a worker thread. (The fingerprint service behind it can't be had; the blackbox is made here.)
 */
public class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final int STATUS_INIT = 0;
    public static final int STATUS_SUCCESSFUL = 1;
    public static final int STATUS_FAILED = 2;
    public static volatile int mStatus = STATUS_INIT;

    /** Hears the blackbox once it is made. */
    public interface InitCallback {
        void onEvent(String blackBox);
    }

    public static void initWithCallback(Context context, String env, InitCallback callback) {
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
                String facts = env + '|' + app.getPackageName() + '|' + androidId + '|' + Build.MANUFACTURER + '|'
                        + Build.MODEL + '|' + Build.VERSION.SDK_INT + '|' + Build.FINGERPRINT;
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(facts.getBytes("UTF-8"));
                String blackBox = Base64.encodeToString(digest, Base64.NO_WRAP | Base64.URL_SAFE);
                mStatus = STATUS_SUCCESSFUL;
                callback.onEvent(blackBox);
            } catch (Exception e) {
                mStatus = STATUS_FAILED;
            }
        }, "FMAgent").start();
    }
}
