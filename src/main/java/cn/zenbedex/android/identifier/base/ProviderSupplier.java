/*
 * Reads identifiers from a content provider at a fixed URI by calling named provider methods and
 * taking strings from the returned Bundle. isSupported probes the provider and caches the result
 * in available, which gates getOaid, getVaid and getAaid, so a getter returns null until a probe
 * has succeeded. The URI, method names and Bundle keys are kept encoded and turned into text by
 * decode.
 */
package cn.zenbedex.android.identifier.base;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.identifier.base.ServiceConfig;

public class ProviderSupplier extends ReportCollector {

    private boolean available;
    private static final Uri PROVIDER_URI = Uri.parse(decode("0d1c6206730d69437c43304e700e6b1960112f562257294d345039067f0b7e00641d7910", 75));

    public ProviderSupplier(Context context, ServiceConfig config) {
        super(context, config);
    }

    @Override
    public String getSourceName() {
        return decode("2049594251", 9);
    }

    /**
     * The provider counts as usable only if the reply Bundle holds status 0 under its code key;
     * the boolean flag then defaults to true when absent. A null client, null Bundle, missing code
     * (read as -1), non-zero code or any exception gives false.
     */
    private boolean isProviderAvailable() {
        String methodName = decode("072a490c4c0c531155", 107);
        String key = decode("074769416c41735c75", 6);
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            Bundle bundle = null;
            ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
            if (client != null) {
                try {
                    bundle = client.call(methodName, null, null);
                } finally {
                    // close() exists from API 24 (N); earlier releases only have release().
                    // Because this runs in finally, the client is freed even if call throws.
                    if (sdkVersion >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }

            if (bundle != null) {
                int code = bundle.getInt(decode("0d766877", 33), -1);
                if (code == 0) {
                    return bundle.getBoolean(key, true);
                }
            }
        } catch (Exception ex) {
            // Logged, not rethrown, so a missing or failing provider reads as unsupported.
            logException(ex);
        }

        return false;
    }

    /**
     * Parses the hex string two characters per byte, XORs the first byte with a fixed constant and
     * each later byte with the previous raw input byte and a key derived from o, then reads the
     * bytes as UTF-8. An odd trailing character is ignored; empty input throws at ai[0], is
     * caught, and returns an empty string.
     */
    public static String decode(String a, int o) {
        try {
            int length = a.length() / 2;
            char[] ac = a.toCharArray();
            byte[] ai = new byte[length];
            for (int i = 0; i < length; i++) {
                ai[i] = (byte) ("0123456789abcdef".indexOf(ac[i * 2]) << 4 | "0123456789abcdef".indexOf(ac[i * 2 + 1]));
            }
            byte t = (byte) (o ^ 0x5b);
            ai[0] = (byte) (ai[0] ^ 0x6e);
            byte t1 = ai[0];
            for (int i = 1; i < length; i++) {
                byte t2 = ai[i];
                ai[i] = (byte) (ai[i] ^ t1 ^ t);
                t1 = t2;
            }
            return new String(ai, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to Context.getPackageName() when ApplicationInfo is null or its packageName is
     * empty.
     */
    private String getPackageName() {
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo != null) {
            if (!TextUtils.isEmpty(appInfo.packageName)) {
                return appInfo.packageName;
            }
        }
        return context.getPackageName();
    }

    @Override
    public boolean isSupported() {
        // Re-probes on every call, so a later failed probe turns the getters off again.
        available = isProviderAvailable();
        return available;
    }

    /**
     * Same acquire-call-release pattern as the probe, but sends param as the call argument and
     * returns the string under key only on status 0, else null.
     */
    private String queryProvider(String methodName, String key, String param) {
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            Bundle bundle = null;
            ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
            if (client != null) {
                try {
                    bundle = client.call(methodName, param, null);
                } finally {
                    if (sdkVersion >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }

            if (bundle != null) {
                int code = bundle.getInt(decode("0d0d680c", 90), -1);
                if (code == 0) {
                    return bundle.getString(key);
                }
            }
        } catch (Exception ex) {
            logException(ex);
        }

        return null;
    }

    @Nullable
    @Override
    public String getOaid() {
        if (available) {
            // OAID sends no argument; the VAID and AAID queries below send this app's package
            // name.
            return queryProvider(decode("092a7611781975", 115), decode("0725", 115), null);
        }
        return null;
    }

    @Nullable
    @Override
    public String getVaid() {
        if (available) {
            return queryProvider(decode("0914762176297b", 77), decode("0748", 30), getPackageName());
        }

        return null;
    }

    @Nullable
    @Override
    public String getAaid() {
        if (available) {
            return queryProvider(decode("097e765c61546c", 39), decode("0723", 117), getPackageName());
        }

        return null;
    }

    @Override
    public void startService() {
        // Registers at once, since there is no binding step to wait for.
        ServiceRegistry.register(this);
    }
}
