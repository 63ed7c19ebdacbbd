package cn.zenbedex.android.common.util;

import java.lang.reflect.Method;

/** Reads a system property through android.os.SystemProperties, which apps can't call directly. */
public class SystemPropertyUtil {

    /** The property's value; empty when it is unset or can't be read. */
    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
