/*
 * Keeps one process-wide manager that starts the GroMore mediation SDK and tells callers when its
 * configuration has loaded. initSDK returns at once if the config is already loaded. Otherwise it
 * initialises the SDK, registers a config callback and arms an 8-second timeout, and whichever
 * fires first reaches the caller's listener. getInitObservable wraps the same flow in an RxJava
 * Observable. The manager also holds single-use offers, filed by ad style under a generated id.
 */
package com.minovik.common.admore.network.gromore;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.minovik.common.admore.AMSDK;
import com.minovik.common.core.utils.ApkUtils;

import app.ads2.SimpleLoadListener;
import app.ads3.BaseInitManager;
import app.util.AppContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GromoreInitManager extends BaseInitManager {

    private static final String TAG = "GromoreInitManager";
    /**
     * Prefix shared by offer ids from saveExtraOffer and cache ids from getCacheId.
     */
    private static final String EXTRA_PREFIX = "gromore_extra_pre_";

    @Override
    public String getNetworkSDKClass() {
        return "com.bytedance.msdk.api.v2.GMMediationAdSdk";
    }

    @Override
    public String getNetworkName() {
        return "Gromore";
    }

    @Override
    public String getNetworkVersion() {
        return GMMediationAdSdk.getSdkVersion();
    }

    private static GromoreInitManager instance;

    /**
     * Lazy singleton, synchronized so concurrent first calls create only one instance.
     */
    public static synchronized GromoreInitManager getInstance() {
        if (instance == null) {
            instance = new GromoreInitManager();
        }
        return instance;
    }

    private Map<String, Map<String, MobrainExtraLoadInfo>> extraOffers; // str1 广告样式，str2 EXTRA_ID

    private GromoreInitManager() {
    }

    /**
     * Map-based entry point: reads app_id and initialises with no listener, so the outcome is not
     * reported to anyone.
     */
    @Override
    public void initSDK(Context context, Map<String, Object> mapData) {
        String appId = (String) mapData.get("app_id");
        initSDK(context, appId, null);
    }

    /**
     * 取出后，EXTRA_ID将无效
     */
    public synchronized MobrainExtraLoadInfo requestExtraOffer(String adStyle, String EXTRA_ID) {
        // Returns null when no offer was ever saved, the style is unknown, or the id was already
        // taken. A hit is removed, so each offer can be fetched only once.
        if (extraOffers != null) {
            Map<String, MobrainExtraLoadInfo> extraItem = extraOffers.get(adStyle);
            if (extraItem != null) {
                return extraItem.remove(EXTRA_ID);
            }
        }
        return null;
    }

    /**
     * Creates the nested maps on first use and files the payload and price under a new random id.
     * The caller later passes that id to requestExtraOffer.
     */
    public synchronized String saveExtraOffer(String adStyle, Object payload, double price) {
        if (extraOffers == null) {
            extraOffers = new ConcurrentHashMap<>(3);
        }
        Map<String, MobrainExtraLoadInfo> items = extraOffers.get(adStyle);
        if (items == null) {
            items = new ConcurrentHashMap<>(2);
            extraOffers.put(adStyle, items);
        }
        //为每个offer设置唯一id
        String extraId = EXTRA_PREFIX + UUID.randomUUID().toString();
        items.put(extraId, new MobrainExtraLoadInfo(payload, price));
        return extraId;
    }

    /**
     * Yields a new id in the same format as saveExtraOffer but stores nothing, so
     * requestExtraOffer returns null for it.
     */
    public synchronized String getCacheId() {
        return EXTRA_PREFIX + UUID.randomUUID().toString();
    }

    public void initSDK(Context context, String appId, SimpleLoadListener onInitCallback) {
        // An already-loaded configuration short-circuits to success without reinitialising or
        // arming a timeout.
        boolean initSucc = GMMediationAdSdk.configLoadSuccess();

        if (initSucc) {
            if (onInitCallback != null) {
                onInitCallback.onSuccess();
            }
            return;
        }

        try {
            // One flag drives every privacy permission below: all are granted together or all are
            // denied together.
            final boolean isAgreePrivacy = AMSDK.isOaidEnabled();

            GMPrivacyConfig gmPrivacyConfig = new GMPrivacyConfig() {
                @Override
                public boolean isCanUseWifiState() {
                    return isAgreePrivacy;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return isAgreePrivacy;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return isAgreePrivacy;
                }

                @Override
                public boolean isCanUseLocation() {
                    return isAgreePrivacy;
                }

                @Override
                public boolean isCanUseOaid() {
                    return isAgreePrivacy;
                }

                @Override
                public boolean isCanUseMacAddress() {
                    return isAgreePrivacy;
                }
            };

            GMAdConfig adConfig = new GMAdConfig.Builder()
                    .setAppId(appId)
                    .setAppName(ApkUtils.getInstance().getAppName())
                    .setDebug(AMSDK.isApkValid())
                    .setPrivacyConfig(gmPrivacyConfig)
                    .build();
            // Initialisation uses the application context from AppContext, not the context passed
            // in.
            GMMediationAdSdk.initialize(AppContext.getContext(), adConfig);
            // On config load, the pending timeout posted under the appId token is removed before
            // success is reported.
            GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // gromore的配置拉取成功，取消超时任务
                    AppContext.removeCallbacks(appId);
                    if (onInitCallback != null) {
                        onInitCallback.onSuccess();
                    }
                }
            };
            // If the config has not loaded within 8000 ms, the config callback is unregistered so
            // a late load cannot also report success, and the caller gets an error.
            final Runnable cancelTask = new Runnable() {
                @Override
                public void run() {
                    GMMediationAdSdk.unregisterConfigCallback(configCallback);
                    if (onInitCallback != null) {
                        onInitCallback.onError("-1", "gromore init timeout");
                    }
                }
            };
            // The timeout is posted before the config callback is registered, so a callback
            // delivered during registration still finds a timeout to remove.
            AppContext.postDelayed(cancelTask, appId, 8000);
            //配置拉取成功回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        } catch (Exception e) {
            // An exception thrown during setup is reported as an error carrying the exception's
            // message.
            e.printStackTrace();
            if (onInitCallback != null) {
                onInitCallback.onError("-1", e.getMessage());
            }
        }
    }

    private void initSdkWithEmitter(Context context, String appId, ObservableEmitter<Object> emitter) throws Exception {
        initSDK(context, appId, new SimpleLoadListener() {
            @Override
            public void onSuccess() {
                emitter.onNext("success");
                emitter.onComplete();
            }

            @Override
            public void onError(String code, String msg) {
                // The error is wrapped in an Exception whose message carries both the code and the
                // text.
                emitter.onError(new Exception("errorCode " + code + " errorMsg " + msg));
                emitter.onComplete();
            }
        });
    }

    /**
     * Cold Observable: each subscription runs initSDK again and emits "success" once the config is
     * loaded.
     */
    public Observable<Object> getInitObservable(Context context, String appId) {
        return Observable.create(emitter -> initSdkWithEmitter(context, appId, emitter));
    }
}
