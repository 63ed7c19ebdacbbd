package com.minovik.common.admore;

import com.minovik.common.admore.adapter.AdHelper;
import com.minovik.common.admore.beans.Config;
import com.minovik.common.admore.bidding.PlacementAdManager;
import com.minovik.common.admore.network.WaterfallConfigManager;
import com.minovik.common.core.utils.SystemUtil;

import java.util.Map;

import app.ads2.ResultCallback;
import app.core.BuildConfig;
import app.util.SdkConfig;

/**
 * The ad SDK's entry point and settings. init fetches the app's waterfall config from the mediation
 * server and hands its placements to the placement engine.
 */
public class AMSDK {
    /**
     * -2: load and bid on every network; 0..4: only that network (with the test switch on).
     */
    private static int errorCode = -2;
    private static int mode;
    private static String extraInfo;
    private static String appId;
    private static String appKey;
    private static Map<String, Object> userInfo;
    private static boolean privacyAgreed;

    /**
     * The test switch: true when the SDK was configured in test mode
     * (GravitySdkInitializer.configure). It turns on SDK debug output and the network filter.
     */
    public static boolean isApkValid() {
        return SdkConfig.isTestMode();
    }

    public static void setErrorCode(int errorCode) {
        AMSDK.errorCode = errorCode;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static void setMode(int mode) {
        AMSDK.mode = mode;
    }

    public static int getMode() {
        return mode;
    }

    public static void setExtraInfo(String extraInfo) {
        AMSDK.extraInfo = extraInfo;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The app calls init once the user has agreed to the privacy policy; from then on the SDKs may
     * read device identifiers.
     */
    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static boolean isPrivacyAllowed() {
        return privacyAgreed;
    }

    public static boolean isOaidEnabled() {
        return privacyAgreed;
    }

    public static String getDeviceId() {
        return SystemUtil.getDeviceId(isOaidEnabled());
    }

    /**
     * From the user info given to init (keys "longitude", "latitude", "wx_openid"), or null.
     */
    public static String getLongitude() {
        return userInfo("longitude");
    }

    public static String getLatitude() {
        return userInfo("latitude");
    }

    public static String getWxOpenId() {
        return userInfo("wx_openid");
    }

    private static String userInfo(String key) {
        Object value = userInfo != null ? userInfo.get(key) : null;
        return value != null ? String.valueOf(value) : null;
    }

    public static void init(String appId, String appKey, Map<String, Object> userInfo, ResultCallback callback) {
        AMSDK.appId = appId;
        AMSDK.appKey = appKey;
        AMSDK.userInfo = userInfo;
        AMSDK.privacyAgreed = true;
        AdHelper.refreshExchangeRate();
        WaterfallConfigManager.getInstance().requestConfig(appId, appKey, new WaterfallConfigManager.ConfigCallback() {
            @Override
            public void onConfigLoaded(Config config) {
                PlacementAdManager.getInstance().addAds(config.getAdList(), true);
                PlacementAdManager.getInstance().addAds(config.getAdList(), false);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        });
    }
}
