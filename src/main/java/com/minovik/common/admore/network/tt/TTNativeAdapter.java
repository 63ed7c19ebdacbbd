/*
 * Loads and renders one express native (feed) ad through the ad network SDK and relays its events
 * to the host's load and impression listeners. loadCustomNetworkAd checks app_id and slot_id,
 * initializes the SDK through TTInitManager, and calls loadExpressAd only after init succeeds.
 * loadExpressAd stores the first returned ad together with an expiry one hour ahead. render must
 * follow a successful load: it attaches the interaction, video, dislike and, for download ads,
 * download listeners to that stored ad and then starts rendering. isAdReady and getExpireTimestamp
 * read the same stored ad and expiry, and destroy detaches and releases the ad.
 */
package com.minovik.common.admore.network.tt;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.List;
import java.util.Map;

import app.util.AppContext;

import app.ads3.ViewRenderAdapter;

/**
 * Toutiao Express NativeAd Adapter
 * 头条 信息流广告
 */


public class TTNativeAdapter extends ViewRenderAdapter {
    private static final String TAG = "TTATNativeAdapter";
    /**
     * Loader for the current request; loadExpressAd creates a new one for each load.
     */
    private TTAdNative adNative;
    /**
     * The single loaded ad. Only a successful load sets it and destroy clears it, and isAdReady
     * checks whether it is present.
     */
    private TTNativeExpressAd expressAd;
    private String slotId;
    private String layoutType;
    private String isVideo;
    /**
     * Expiry on the SystemClock.elapsedRealtime scale, set one hour after the ad list arrives; it
     * stays 0 until then.
     */
    private long expireTime;

    /**
     * Set on the first onDownloadActive of a download-type ad and never reset within this adapter.
     */
    private boolean downloadStarted = false;

    /**
     * Wires the SDK callbacks of the loaded ad to mImpressListener, null-checking the listener
     * each time so that events are dropped when no listener is set. The activity is needed to
     * attach the dislike callback. render calls this before render(), so the render and show
     * callbacks are already in place when they fire.
     */
    private void bindListeners(TTNativeExpressAd ad, final Activity activity) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (mImpressListener != null) {
                    mImpressListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (mImpressListener != null) {
                    mImpressListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (mImpressListener != null) {
                    mImpressListener.onRenderFail(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Hands the rendered view and its measured size to the host together with a fixed
                // 0 as the last argument.
                if (mImpressListener != null) {
                    mImpressListener.onRenderSuccess(view, width, height, 0);
                }
            }
        });

        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                if (mImpressListener != null) {
                    mImpressListener.onAdVideoError(errorCode, "extra code is " + extraCode);
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                if (mImpressListener != null) {
                    mImpressListener.onAdVideoStart();
                }
            }

            @Override
            public void onVideoAdPaused() {
            }

            @Override
            public void onVideoAdContinuePlay() {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                if (mImpressListener != null) {
                    // Converts playback position to a whole percentage using long arithmetic; for
                    // example, 15000 of 30000 ms gives 1500000 / 30000 = 50.
                    mImpressListener.onAdVideoProgress((int) (current * 100 / duration));
                }
            }

            @Override
            public void onVideoAdComplete() {
                if (mImpressListener != null) {
                    mImpressListener.onAdVideoEnd();
                }
            }

            @Override
            public void onClickRetry() {
            }
        });
        //dislike设置
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Any dislike choice, whatever its position or reason, is reported as a removal.
                if (mImpressListener != null) {
                    mImpressListener.onDislikeRemoved();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {

            }
        });


        // only download-type ads (interaction type 4) get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Only records that downloading began; no download state is forwarded to the host from
        // this adapter.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadStarted) {
                    downloadStarted = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // The interaction listener is cleared before the ad is destroyed so that no late callback
        // reaches this adapter, and nulling the field makes isAdReady return false.
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(null);
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf params, Map<String, Object> localExtras) {
        // Both ids are read from localExtras as Strings. If either is missing or empty, the load
        // fails with code -1 before any SDK init.
        String mAppId = (String) localExtras.get("app_id");
        slotId = (String) localExtras.get("slot_id");
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "toutiao app_id or slot_id is empty!");
            }
            return;
        }

        layoutType = "1";
        // layout_type falls back to "0" when the key is absent; if the key is present, its value
        // is kept as given.
        if (localExtras.containsKey("layout_type")) {
            layoutType = (String) localExtras.get("layout_type");
        } else {
            layoutType = "0";
        }

        // is_video is kept in its string form, so Boolean true becomes "true". Without the key,
        // the field keeps its earlier value.
        if (localExtras.containsKey("is_video")) {
            isVideo = localExtras.get("is_video").toString();
        }

        // The ad request runs only after SDK init succeeds. Init failures are reported with the
        // init's code and message.
        TTInitManager.getInstance().initSDK(context, localExtras, new SimpleLoadListener() {
            @Override
            public void onError(String code, String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, msg);
                }
            }

            @Override
            public final void onSuccess() {
                TTNativeAdapter.this.loadExpressAd(context);
            }
        });
    }

    private void loadExpressAd(Context context) {
        // The width offered to getCustomWidthDp is the screen width in dp minus 20, so a 360 dp
        // wide screen yields 340; the height offered is 0.
        int expressWidth = getCustomWidthDp(AppContext.pxToDp(AppContext.getResources().getDisplayMetrics().widthPixels) - 20);
        int expressHeight = getCustomHeightDp(0);
        //创建TTAdNative对象,用于调用广告请求接口
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The slot asks for a single preloaded ad with deep-link support, and the results arrive
        // in the listener below.
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(code), message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a load failure. Otherwise only the first ad is
                // kept, which matches the requested count of 1.
                if (ads == null || ads.size() <= 0) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("-1", "ad list is empty");
                    }
                    return;
                }
                expressAd = ads.get(0);
                // 60 * 60 * 1000 = 3,600,000 ms, so the ad is treated as valid for one hour after
                // it arrives.
                expireTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
                if (mLoadListener != null) {
                    // Data-loaded and cache-loaded are reported back to back, so the host sees the
                    // ad as fully available as soon as the list arrives.
                    mLoadListener.onAdDataLoaded();
                    mLoadListener.onAdCacheLoaded();
                }
            }
        });

    }


    @Override
    public void render(final Activity activity) {
        // Does nothing before a successful load or after destroy, so no listener is bound and
        // nothing is rendered.
        if (expressAd != null) {
            bindListeners(expressAd, activity);
            expressAd.render();
        }
    }

    @Override
    public long getExpireTimestamp() {
        return expireTime;
    }


    @Override
    public String getNetworkName() {
        return TTInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return TTInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Ready only while an ad is held and isExpired reports false.
        return expressAd != null && !isExpired();
    }
}
