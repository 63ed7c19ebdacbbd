/*
 * Scans the app's own dex for adapter classes of the admore package, gets each one's singleton
 * through a static getInstance, and checks its integration. Every BaseInitManager instance with a
 * network name goes through seven checks: SDK class, plugins, activities, services, providers,
 * meta-data and permissions. Each check reads the adapter's declared requirements, compares them
 * against the installed package through PackageManager, logs one line through UserLogger and
 * returns a boolean. The adapter's status line is Success only when all seven pass. Failures
 * inside one adapter are swallowed so the scan moves on to the next class.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import app.ads3.BaseInitManager;
import app.util.AppContext;

import dalvik.system.DexFile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

public class AdNetworkVerifier {

    public static void verifyAllNetworks() {
        try {
            Context context = AppContext.getContext();

            List<String> adapterClassNameList = new ArrayList<>();
            String codePath = AppContext.getContext().getPackageCodePath();

            // Reads class names straight from the APK at the package code path; the file is closed
            // in finally even if enumeration throws.
            DexFile dexFile = new DexFile(codePath);
            try {
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String className = entries.nextElement();
                    // Keeps top-level classes of the admore package whose names contain
                    // InitManager; excluding names with $ drops inner and anonymous classes.
                    if (className.contains("com.minovik.common.admore") && className.contains("InitManager") && !className.contains("$")) {
                        adapterClassNameList.add(className);
                    }
                }
            } finally {
                dexFile.close();
            }

            UserLogger.logMessage("********************************** Network Integration Status *************************************");

            for (String className : adapterClassNameList) {
                try {
                    Class<?> clazz = Class.forName(className);
                    try {
                        // getDeclaredMethod finds only a method declared on this class itself, and
                        // invoking it with a null receiver requires it to be static.
                        Method method = clazz.getDeclaredMethod("getInstance");
                        Object instance = null;

                        try {
                            instance = method.invoke(null);
                        } catch (Throwable e) {
                            UserLogger.logWarning("Cannot instantiate " + clazz.getName() + ", please check if a third-party SDK is imported");
                            UserLogger.logMessage("----------------------------------------");
                        }
                        if (instance != null && instance instanceof BaseInitManager) {
                            BaseInitManager adapter = (BaseInitManager) instance;
                            String networkName = adapter.getNetworkName();
                            // Adapters without a network name are skipped silently, without a
                            // separator line.
                            if (TextUtils.isEmpty(networkName)) continue;

                            String version = adapter.getNetworkVersion();
                            if (!TextUtils.isEmpty(version)) {
                                UserLogger.logMessage("NetworkName: " + networkName + "  (v" + version + ")");
                            } else {
                                UserLogger.logMessage("NetworkName: " + networkName);
                            }

                            // Each result is stored before combining, so all seven checks run and
                            // log their own line even after one fails.
                            boolean verifySdk = verifySdk(adapter.getNetworkSDKClass());
                            boolean verifyPlugin = verifyPlugins(adapter.getPluginClassStatus());
                            boolean verifyActivity = verifyActivities(context, adapter.getActivityStatus());
                            boolean verifyService = verifyServices(context, adapter.getServiceStatus());
                            boolean verifyProvider = verifyProviders(context, adapter.getProviderStatus());
                            boolean verifyMetaData = verifyMetaData(context, adapter.getMetaValueStatus());
                            boolean verifyPermission = verifyPermissions(context, adapter.getPermissionStatus());

                            // Success needs every check to pass; a check given a null list counts
                            // as passing.
                            if (verifySdk && verifyPlugin && verifyActivity && verifyService && verifyProvider && verifyMetaData && verifyPermission) {
                                UserLogger.logMessage("Status: Success");
                            } else {
                                UserLogger.logWarning("Status: Fail");
                            }
                            UserLogger.logMessage("----------------------------------------");
                        }
                    } catch (Throwable e) {
                        // 单个适配器检查失败不影响其余检查
                    }
                } catch (Throwable e) {
                    // 无法加载的类直接跳过
                }
            }

            UserLogger.logMessage("********************************** Network Integration Status *************************************");
        } catch (Exception e) {
            // Any failure reading the dex aborts the whole scan, including the closing banner.
            e.printStackTrace();
        }
    }


    /**
     * Each name is loaded as a class and resolved through an explicit Intent. A name is reported
     * missing when no activity matches or the class fails to load. An empty list passes.
     */
    public static boolean verifyActivities(Context ctx, List<String> activityStatus) {
        if (activityStatus == null) {
            return true;
        }

        boolean flag = true;
        StringBuilder sb = new StringBuilder();
        for (String s : activityStatus) {
            try {
                Class<?> clazz = Class.forName(s);
                Intent intent = new Intent(ctx, clazz);
                List<ResolveInfo> activities = ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
                if (activities.size() <= 0) {
                    sb.append(", ").append(s);
                    flag = false;
                }
            } catch (Throwable throwable) {
                flag = false;
                // Load failures are reported by exception message rather than by class name.
                sb.append(", error: ").append(throwable.getMessage());
            }
        }

        // Entries are appended with a leading comma and space, which are cut here, e.g. ", A, B"
        // becomes "A, B".
        if (sb.length() > 2) {
            sb.delete(0, 2);
        }

        if (flag) {
            UserLogger.logMessage("Activities : VERIFIED");
        } else {
            UserLogger.logWarning("Activities : Missing " + sb.toString() + " declare in AndroidManifest");
        }

        return flag;
    }

    /**
     * Passes when the named SDK class can be loaded; any Throwable, including one from a null
     * name, gives false.
     */
    public static boolean verifySdk(String s) {
        try {
            Class.forName(s);
            UserLogger.logMessage("SDK: VERIFIED");
            return true;
        } catch (Throwable ignored) {
            UserLogger.logMessage("SDK: NOT VERIFIED");
            return false;
        }
    }

    /**
     * A plugin is missing when its map value is false; missing keys are listed in the map's
     * iteration order.
     */
    public static boolean verifyPlugins(Map<String, Boolean> pluginStatus) {
        if (pluginStatus == null) {
            return true;
        }

        boolean flag = true;
        StringBuilder sb = new StringBuilder();
        for (String key : pluginStatus.keySet()) {
            if (!pluginStatus.get(key)) {
                sb.append(", ").append(key);
                flag = false;
            }
        }

        if (sb.length() > 2) {
            sb.delete(0, 2);
        }

        if (flag) {
            UserLogger.logMessage("Dependence Plugin: VERIFIED");
        } else {
            UserLogger.logWarning("Dependence Plugin: Missing " + sb);
        }

        return flag;
    }

    /**
     * Same pattern as verifyActivities, but each name is resolved with queryIntentServices on one
     * shared PackageManager.
     */
    public static boolean verifyServices(Context ctx, List<String> serviceStatus) {
        if (serviceStatus == null) {
            return true;
        }

        boolean flag = true;
        StringBuilder sb = new StringBuilder();
        PackageManager packageManager = ctx.getPackageManager();
        for (String clazz : serviceStatus) {
            try {
                Intent intent = new Intent(ctx, Class.forName(clazz));
                List<ResolveInfo> infos = packageManager.queryIntentServices(intent, PackageManager.MATCH_ALL);
                if (infos.size() <= 0) {
                    sb.append(", ").append(clazz);
                    flag = false;
                }
            } catch (Throwable throwable) {
                flag = false;
                sb.append(", error: ").append(throwable.getMessage());
            }
        }

        if (sb.length() > 2) {
            sb.delete(0, 2);
        }

        if (flag) {
            UserLogger.logMessage("Services : VERIFIED");
        } else {
            UserLogger.logWarning("Services : Missing " + sb.toString() + " declare in AndroidManifest");
        }

        return flag;
    }


    /**
     * Each requested name must match the ProviderInfo.name of a provider declared in this app's
     * own package exactly.
     */
    public static boolean verifyProviders(Context context, List<String> providers) {
        if (providers == null) {
            return true;
        }

        boolean flag = true;
        StringBuilder sb = new StringBuilder();
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS);
        } catch (Throwable throwable) {
            flag = false;
            sb.append(", error: ").append(throwable.getMessage());
        }

        // If the package info could not be read, returns false at once without logging the error
        // collected above.
        if (packageInfo == null) {
            return false;
        }

        // providers is null when the app declares none, so every requested provider is then
        // reported missing.
        ProviderInfo[] providerInfos = packageInfo.providers != null ? packageInfo.providers : new ProviderInfo[0];
        for (String provider : providers) {
            boolean isExist = false;
            for (ProviderInfo providerInfo : providerInfos) {
                if (TextUtils.equals(providerInfo.name, provider)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                sb.append(", ").append(provider);
                flag = false;
            }
        }

        if (sb.length() > 2) {
            sb.delete(0, 2);
        }

        if (flag) {
            UserLogger.logMessage("Providers : VERIFIED");
        } else {
            UserLogger.logWarning("Providers : Missing " + sb.toString() + " declare in AndroidManifest");
        }

        return flag;
    }

    /**
     * A key passes only when its meta-data value is a non-empty string; a null or empty list
     * passes without reading the manifest.
     */
    public static boolean verifyMetaData(Context ctx, List<String> stringList) {
        if (stringList == null || stringList.size() == 0) {
            return true;
        }

        boolean success = false;
        StringBuilder notFoundMetaDataKeys = new StringBuilder();
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            boolean allFound = true;

            for (int i = 0, size = stringList.size(); i < size; i++) {
                String key = stringList.get(i);
                // Bundle.getString returns null for values of another type, such as numbers, so
                // those keys count as missing. When the app declares no meta-data at all, metaData
                // is null, this line throws, and the catch leaves success false.
                String value = applicationInfo.metaData.getString(key);
                if (TextUtils.isEmpty(value)) {
                    allFound = false;
                    notFoundMetaDataKeys.append(", \"").append(key).append("\"");
                }
            }

            if (notFoundMetaDataKeys.length() > 2) {
                notFoundMetaDataKeys = notFoundMetaDataKeys.delete(0, 2);
            }
            success = allFound;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (success) {
            UserLogger.logMessage("meta-data: VERIFIED");
        } else {
            UserLogger.logWarning("meta-data: Missing " + notFoundMetaDataKeys.toString() + " declare in AndroidManifest");
        }
        return success;
    }


    /**
     * Checks requestedPermissions, the permissions the app declares, not whether they were
     * granted; a null or empty list passes.
     */
    public static boolean verifyPermissions(Context context, List<String> permissions) {
        if (permissions == null || permissions.size() == 0) {
            return true;
        }

        boolean success = false;
        StringBuilder notFoundMetaDataKeys = new StringBuilder();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] perms = packageInfo.requestedPermissions;
            // With no requested permissions declared, every permission asked for is listed as
            // missing and success stays false.
            if (perms != null) {
                success = true;
                for (int i = 0, permissionsSize = permissions.size(); i < permissionsSize; i++) {
                    String permission = permissions.get(i);
                    boolean cur = false;

                    for (String per : perms) {
                        if (TextUtils.equals(permission, per)) {
                            cur = true;
                            break;
                        }
                    }

                    if (!cur) {
                        // Separators are added only between entries here, so no trimming is needed
                        // as in the other checks.
                        if (notFoundMetaDataKeys.length() == 0) {
                            notFoundMetaDataKeys.append(permission);
                        } else {
                            notFoundMetaDataKeys.append(", ").append(permission);
                        }
                        success = false;
                    }
                }
            } else {
                String missKeyStr;
                for (int i = 0, permissionsSize = permissions.size(); i < permissionsSize; i++) {
                    missKeyStr = permissions.get(i);
                    if (i == 0) {
                        notFoundMetaDataKeys.append(missKeyStr);
                    } else {
                        notFoundMetaDataKeys.append(", ").append(missKeyStr);
                    }
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (success) {
            UserLogger.logMessage("Permission: VERIFIED");
        } else {
            UserLogger.logWarning("Permission: Missing " + notFoundMetaDataKeys.toString() + " declare in AndroidManifest");
        }
        return success;
    }

}
