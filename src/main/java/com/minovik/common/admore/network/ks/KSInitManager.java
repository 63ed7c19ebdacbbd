/*
 * Initialises the Kuaishou ad SDK once per process and reports the result through
 * SimpleLoadListener. initSDK checks the initialized flag under a lock and, for a non-empty
 * app_id, posts doInitSdk to the main thread. doInitSdk builds the SdkConfig, runs KsAdSDK.init,
 * and sets initialized only on success. The singleton from getInstance is what
 * KSInterstitialAdapter calls before each load.
 */
package com.minovik.common.admore.network.ks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.minovik.common.admore.AMSDK;

import app.ads2.SimpleLoadListener;

import java.util.Map;

import app.ads3.BaseInitManager;

public class KSInitManager extends BaseInitManager {
    private static final String TAG = "KSInitManager";
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls get the same
     * object.
     */
    private static KSInitManager instance;
    /**
     * Guards the initialized check and the post in initSDK; the init itself runs later on the main
     * thread, outside this lock.
     */
    private final Object lock = new Object();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is written on the main thread in doInitSdk and read from any calling
     * thread; it is set only after a successful init and never reset.
     */
    private volatile boolean initialized = false;

    private KSInitManager() {
    }

    private void doInitSdk(String appId, Context context, SimpleLoadListener listener) {
        SdkConfig.Builder builder = new SdkConfig.Builder().appId(appId);
        builder.debug(AMSDK.isApkValid())	 // open debugging mode
                .canReadICCID(true) // read ICCID
                .canReadMacAddress(true) // get mac address
                .canReadNearbyWifiList(true); // get nearby wifi list
        // Every permission callback returns AMSDK.isOaidEnabled(), so one switch governs network
        // state, phone state, MAC address and OAID use together.
        builder.customController(new KsCustomController() {
            @Override
            public boolean canUseNetworkState() {
                return AMSDK.isOaidEnabled();
            }

            @Override
            public boolean canUsePhoneState() {
                return AMSDK.isOaidEnabled();
            }

            @Override
            public boolean canUseMacAddress() {
                return AMSDK.isOaidEnabled();
            }

            @Override
            public boolean canUseOaid() {
                return AMSDK.isOaidEnabled();
            }
        });

        // A failed init leaves initialized false, so the next initSDK call tries again.
        if (KsAdSDK.init(context, builder.build())) {
            initialized = true;
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onError("-1", "Kuaishou init failed");
            }
        }
    }

    public static synchronized KSInitManager getInstance() {
        if (instance == null) {
            instance = new KSInitManager();
        }
        return instance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> extras) {
        // Delegates with a null listener, so this caller gets no result.
        initSDK(context, extras, null);
    }

    public void initSDK(Context context, Map<String, Object> extras, SimpleLoadListener listener) {
        synchronized (lock) {
            // initialized is set only when the posted task finishes. Two calls made before it runs
            // therefore both post an init, and each listener hears from its own attempt.
            if (initialized) {
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            }
            // extras must be non-null; the value is cast to String.
            final String appId = (String) extras.get("app_id");
            // With an empty app_id nothing is posted and the listener receives an error.
            if (!TextUtils.isEmpty(appId)) {
                // Init runs on the main looper, so this path calls the listener back
                // asynchronously on the main thread. The already-initialized path above instead
                // calls back at once on the caller's thread.
                mainHandler.post(() -> {
                    doInitSdk(appId, context, listener);
                });
            } else if (listener != null) {
                listener.onError("-1", "Kuaishou init failed");
            }
        }
    }

    @Override
    public String getNetworkName() {
        return "Kuaishou";
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.kwad.sdk.api.KsAdSDK";
    }

    @Override
    public String getNetworkVersion() {
        return Constant.getNetworkVersion();
    }
}
