package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Stand-in for JiGuang JVerification, the carrier one-key login (vendor SDK, not served; a sign-in
 * service that isn't rebuilt). No carrier is asked: pre-login succeeds (code 7000) only where the
 * real one could, with the JiGuang app key in the manifest (meta-data JPUSH_APPKEY), a ready SIM
 * and mobile data; otherwise it fails with code 2016.
 */
public class JVerificationInterface {
    public static boolean checkVerifyEnable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.getString("JPUSH_APPKEY") == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return telephony.getSimState() == TelephonyManager.SIM_STATE_READY && network != null
                && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (checkVerifyEnable(context)) {
            listener.onResult(7000, "pre-login done");
        } else {
            listener.onResult(2016, "current network environment does not support verification");
        }
    }
}
