/*
 * A process-wide singleton that starts the ad SDK and gives the adapters the network name and
 * version. When the SDK already reports a successful init, initSDK answers at once. Otherwise it
 * builds a privacy controller, stores it in the field, and posts doInit to the main thread. doInit
 * builds the SDK config and reports success 100 ms after the SDK does, or reports failure.
 * setIsOpenDirectDownload only has an effect if it is called before an initSDK call made while the
 * SDK is not yet initialised.
 */
package com.minovik.common.admore.network.tt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.minovik.common.admore.AMSDK;
import com.minovik.common.core.utils.SystemUtil;

import app.ads2.SimpleLoadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads3.BaseInitManager;

public class TTInitManager extends BaseInitManager {
    private static final String TAG = "TTInitManager";

    /**
     * Both doInit and the delayed success callback run on the main looper through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read by doInit; initSDK replaces it with its own controller on every call made before the
     * SDK is initialised.
     */
    private TTCustomController customController;
    /**
     * Chooses which directDownloadNetworkType array doInit passes to the SDK; it is read only when
     * initSDK runs before init has succeeded.
     */
    private boolean isOpenDirectDownload = true;
    private static TTInitManager instance;

    private TTInitManager() {
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized TTInitManager getInstance() {
        if (instance == null) {
            instance = new TTInitManager();
        }
        return instance;
    }

    @Override
    public List getPermissionStatus() {
        List<String> extra = new ArrayList();
        extra.add("android.permission.WAKE_LOCK");
        return extra;
    }

    @Override
    public List<String> getProviderStatus() {
        List<String> extra = new ArrayList<>();
        extra.add("com.bytedance.sdk.openadsdk.multipro.TTMultiProvider");
        extra.add("com.bytedance.sdk.openadsdk.TTFileProvider");
        return extra;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras) {
        initSDK(context, serviceExtras, null);
    }

    public void initSDK(final Context context, Map<String, Object> serviceExtras, final SimpleLoadListener initListener) {
        // Once the SDK reports a successful init, later calls skip setup and call onSuccess
        // synchronously on the calling thread.
        if (!TTAdSdk.isInitSuccess()) {
            final String appId = (String) serviceExtras.get("app_id");
            int[] directDownloadArr;
            if (isOpenDirectDownload) {
                directDownloadArr = new int[]{1, 2, 3, 4, 5};
            } else {
                directDownloadArr = new int[]{2};
            }
            // The location, external write, phone state and Wi-Fi state queries all answer
            // AMSDK.isOaidEnabled(), and the IMEI is fetched with that same flag. The OAID and MAC
            // address keep the controller's default behaviour.
            TTCustomController customController = new TTCustomController() {
                @Override
                public boolean isCanUseLocation() {
                    return AMSDK.isOaidEnabled();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return AMSDK.isOaidEnabled();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return AMSDK.isOaidEnabled();
                }

                @Override
                public String getDevImei() {
                    return SystemUtil.getImei(AMSDK.isOaidEnabled());
                }

                @Override
                public String getDevOaid() {
                    return super.getDevOaid();
                }

                @Override
                public boolean isCanUseWifiState() {
                    return AMSDK.isOaidEnabled();
                }

                @Override
                public String getMacAddress() {
                    return super.getMacAddress();
                }

            };
            // Stored in the field because doInit reads the field, not this local.
            setTtCustomController(customController);
            // Posted rather than run inline, so init starts on the main thread after initSDK has
            // returned.
            mainHandler.post(() -> TTInitManager.this.doInit(appId, context, directDownloadArr, initListener));
        } else {
            if (initListener != null) {
                initListener.onSuccess();
            }
        }
    }

    private void doInit(String appId, Context context, int[] directDownloadArr, final SimpleLoadListener onInitCallback) {
        try {
            // The app name is the application label taken from the package manager.
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(false)
                    .appName(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString())
                    .titleBarTheme(1)
                    .debug(AMSDK.isApkValid())
                    .directDownloadNetworkType(directDownloadArr)
                    .supportMultiProcess(false);
            // If the field is null, no controller is passed to the builder.
            if (customController != null) {
                builder.customController(customController);
            }
            TTAdConfig config = builder.build();

            // Uses the application context, so an Activity passed in as context is not handed to
            // the SDK.
            TTAdSdk.init(context.getApplicationContext(), config, new TTAdSdk.InitCallback() {
                @Override
                public final void success() {
                    // Success is reported 100 ms later through the main handler; failure in fail
                    // is reported directly, with no delay.
                    mainHandler.postDelayed(() -> {
                        if (onInitCallback != null) {
                            onInitCallback.onSuccess();
                        }
                    }, 100);
                }

                @Override
                public final void fail(int code, String msg) {
                    if (onInitCallback != null) {
                        onInitCallback.onError(code + "", msg);
                    }
                }
            });
        } catch (Throwable t) {
            // Any throwable raised while building the config or calling init is reported as error
            // -1 with its message.
            if (onInitCallback != null) {
                onInitCallback.onError("-1", t.getMessage());
            }
        }
    }

    @Override
    public String getNetworkName() {
        return "Pangle(Tiktok)";
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.bytedance.sdk.openadsdk.TTAdSdk";
    }

    @Override
    public String getNetworkVersion() {
        return Constant.getNetworkVersion();
    }

    public void setIsOpenDirectDownload(boolean isOpenDirectDownload) {
        this.isOpenDirectDownload = isOpenDirectDownload;
    }

    public void setTtCustomController(TTCustomController customController) {
        this.customController = customController;
    }

}
