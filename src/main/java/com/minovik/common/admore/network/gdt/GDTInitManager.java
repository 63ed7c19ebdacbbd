/*
 * Starts the GDT SDK at most once per process through a lazily created singleton and reports the
 * outcome to listeners. initSDK records the privacy choice, initializes the SDK with the
 * application context, and sets initialized only if that succeeded. A failed attempt is therefore
 * retried on the next call. getInitObservable wraps the same call for RxJava callers, and the two
 * status methods list the SDK's activity and service class names.
 */
package com.minovik.common.admore.network.gdt;

import android.content.Context;

import com.minovik.common.admore.AMSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.ads2.SimpleLoadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads3.BaseInitManager;

public class GDTInitManager extends BaseInitManager {
    public static final String TAG = "GDTInitManager";

    private static GDTInitManager instance;
    private boolean initialized;

    @Override
    public String getNetworkName() {
        return "Tencent";
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.qq.e.ads.ADActivity";
    }

    @Override
    public String getNetworkVersion() {
        return Constant.getNetworkVersion();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static GDTInitManager getInstance() {
        if (instance == null) {
            instance = new GDTInitManager();
        }
        return instance;
    }

    private GDTInitManager() {
    }

    public Observable<Object> getInitObservable(final Context context, final String appId) {
        // Nothing runs until subscription. Each subscriber triggers its own initSDK call, which
        // only replays the success once the SDK is up.
        return Observable.create(emitter -> initWithEmitter(context, appId, emitter));
    }
    private void initWithEmitter(final Context context, final String appId, final ObservableEmitter emitter) throws Exception {
        initSDK(context, appId, new SimpleLoadListener() {

            @Override
            public void onSuccess() {
                emitter.onNext("success");
                emitter.onComplete();
            }

            @Override
            public void onError(final String errorCode, final String errorMsg) {
                emitter.onError(new Exception("errorCode " + errorCode + " errorMsg " + errorMsg));
                emitter.onComplete();
            }
        });
    }

    @Deprecated
    @Override
    public synchronized void initSDK(final Context context, final Map<String, Object> extrasMap) {
        // Passes no listener, so callers of this form get no success or failure report.
        initSDK(context, (String) extrasMap.get("app_id"), null);
    }

    /**
     * Synchronized on the singleton, so the check and init of initialized cannot run twice at
     * once. The listener is called synchronously before this method returns.
     */
    public synchronized void initSDK(final Context context, final String appId, final SimpleLoadListener listener) {
        try {
            if (!initialized) {
                // The privacy choice is applied before init, and only on attempts made while not
                // yet initialized. Later changes in AMSDK are not pushed from here.
                GlobalSetting.setAgreePrivacyStrategy(AMSDK.isPrivacyAgreed());
                GDTAdSdk.init(context.getApplicationContext(), appId);
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed init is reported once, here
        if (listener != null) {
            if (initialized) {
                listener.onSuccess();
            } else {
                listener.onError("-1", "GDT initSDK failed.");
            }
        }
    }

    @Override
    public List<String> getActivityStatus() {
        List<String> list = new ArrayList<>();
        list.add("com.qq.e.ads.ADActivity");
        list.add("com.qq.e.ads.PortraitADActivity");
        list.add("com.qq.e.ads.LandscapeADActivity");
        list.add("com.qq.e.ads.RewardvideoPortraitADActivity");
        list.add("com.qq.e.ads.RewardvideoLandscapeADActivity");
        return list;
    }

    @Override
    public List<String> getServiceStatus() {
        List<String> list = new ArrayList<>();
        list.add("com.qq.e.comm.DownloadService");
        return list;
    }
}
