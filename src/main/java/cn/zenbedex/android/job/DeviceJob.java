/*
 * Builds the "device" part of the fingerprint from Build constants, the supported ABIs, display
 * metrics and the Android ID.
 */
package cn.zenbedex.android.job;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import cn.zenbedex.android.bugly.appinfo.AppInfo;

/** Hardware and system facts of the device. */
public class DeviceJob extends Job {

    public DeviceJob() {
        super("device");
    }

    @Override
    public Object collect(Context context) throws Exception {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen is written as width x height @ density dpi, for example 1080x2340@440. A null
        // Android ID is dropped from the object, because put with null removes the key.
        return new JSONObject()
                .put("brand", Build.BRAND)
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("device", Build.DEVICE)
                .put("fingerprint", Build.FINGERPRINT)
                .put("sdk", Build.VERSION.SDK_INT)
                .put("release", Build.VERSION.RELEASE)
                .put("abis", AppInfo.getSupportedAbis())
                .put("screen", metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi)
                .put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
