/*
 * Loads and shows one full-screen video ad as an interstitial through the ad SDK.
 * loadCustomNetworkAd checks the app and slot ids, records the orientation, and asks TTInitManager
 * to start the SDK. Its success callback calls loadAd, whose listener first reports data loaded
 * and then, once the video is cached, stores the ad and reports cache loaded. show(Activity)
 * attaches the interaction and download listeners just before showing; they turn the SDK's
 * callbacks into the host's interstitial and download events. destroy detaches them and drops the
 * ad.
 */
package com.minovik.common.admore.network.tt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;
import app.ads2.DownloadListener;

import java.util.Map;

import app.util.AppContext;

import app.ads3.FullscreenAdAdapter;

public class TTInterstitialAdapter extends FullscreenAdAdapter {

    /**
     * Set only in the cached callback, so isAdReady and show see an ad only after its video is
     * cached.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private String slotId = "";
    private final String className = getClass().getSimpleName();

    /**
     * False when AdSourceConf is null, which gives a vertical request.
     */
    private boolean isHorizontal;

    private void loadAd(final Context context) {
        // slotId must already be set by loadCustomNetworkAd; the 500 by 500 size is passed to the
        // SDK as given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setOrientation(isHorizontal ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)//期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadFullScreenVideoAd(adSlot, fullScreenVideoListener);
    }


    /**
     * One listener shared by every load of this adapter.
     */
    private final TTAdNative.FullScreenVideoAdListener fullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {

        @Override
        public final void onError(int i, String s) {
            if (mLoadListener != null)
                mLoadListener.onAdLoadError(i + "", s);
        }

        @Override
        public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            // The ad object here is not kept; readiness waits for the cached callback.
            if (mLoadListener != null) {
                mLoadListener.onAdDataLoaded();
            }
        }

        @Override
        public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            fullScreenVideoAd = ad;
            // If the load listener throws, the error is only logged and the stored ad stays in
            // place.
            try {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // The no-argument cached variant does nothing; only the variant that carries the ad stores
        // it.
        @Override
        public final void onFullScreenVideoCached() {
        }
    };

    /**
     * Attached to the ad in show and detached in destroy.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public final void onAdShow() {
            if (mImpressListener != null)
                mImpressListener.onInterstitialAdShow();

            if (mImpressListener != null)
                mImpressListener.onInterstitialAdVideoStart();
        }

        @Override
        public final void onAdVideoBarClick() {
            if (mImpressListener != null)
                mImpressListener.onInterstitialAdClicked();
        }

        @Override
        public final void onAdClose() {
            if (mImpressListener != null)
                mImpressListener.onInterstitialAdClose();
        }

        @Override
        public final void onVideoComplete() {
            if (mImpressListener != null)
                mImpressListener.onInterstitialAdVideoEnd();
        }

        @Override
        public final void onSkippedVideo() {

        }
    };

    /**
     * Set on the first active-download event and not reset anywhere in this class, so every later
     * active event of the same adapter reports an update.
     */
    private boolean isDownloadStarted = false;
    /**
     * Events reach mDownloadListener only when it implements DownloadListener; otherwise they are
     * dropped.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public final void onIdle() {
        }

        @Override
        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // The first active event becomes onDownloadStart and each later one onDownloadUpdate.
            // For example, three progress events give start, update, update.
            if (!isDownloadStarted) {
                if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                    DownloadListener downloadListener = (DownloadListener) mDownloadListener;
                    downloadListener.onDownloadStart(totalBytes, currBytes, fileName, appName);
                }
                isDownloadStarted = true;
            } else {
                if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                    DownloadListener downloadListener = (DownloadListener) mDownloadListener;
                    downloadListener.onDownloadUpdate(totalBytes, currBytes, fileName, appName);
                }
            }
        }

        @Override
        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                DownloadListener downloadListener = (DownloadListener) mDownloadListener;
                downloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
            }
        }

        @Override
        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                DownloadListener downloadListener = (DownloadListener) mDownloadListener;
                downloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
            }
        }

        @Override
        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                DownloadListener downloadListener = (DownloadListener) mDownloadListener;
                downloadListener.onDownloadFinished(totalBytes, fileName, appName);
            }
        }

        @Override
        public final void onInstalled(String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                DownloadListener downloadListener = (DownloadListener) mDownloadListener;
                downloadListener.onInstalled(fileName, appName);
            }
        }
    };

    @Override
    public void destroy() {
        super.destroy();
        // Both listeners are cleared on the ad before it is dropped, so the ad no longer holds
        // this adapter's callbacks.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenVideoAd.setDownloadListener(null);
            fullScreenVideoAd = null;
        }
        fullScreenVideoAdInteractionListener = null;
    }

    @Override
    public long getExpireTimestamp() {
        // Returns 0 while nothing is cached. The SDK expiration is passed through
        // AppContext.toExpireTimestamp.
        return fullScreenVideoAd != null ? AppContext.toExpireTimestamp(fullScreenVideoAd.getExpirationTimestamp()) : 0;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final AdSourceConf adSourceConf, Map<String, Object> serverExtras) {
        String appId = (String) serverExtras.get("app_id");
        slotId = (String) serverExtras.get("slot_id");

        // Empty ids fail at once with -1, and the SDK is not started.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            return;
        }

        // Set before init, so loadAd, which runs later from the success callback, sees the
        // orientation.
        isHorizontal = adSourceConf != null && adSourceConf.isHorizontal();
        TTInitManager.getInstance().initSDK(context, serverExtras, new SimpleLoadListener() {

            @Override
            public final void onError(String errorCode, String errorMsg) {
                if (mLoadListener != null)
                    mLoadListener.onAdLoadError(errorCode, errorMsg);
            }

            @Override
            public final void onSuccess() {
                // Any throwable raised synchronously by loadAd becomes load error -1 with the
                // exception's message.
                try {
                    loadAd(context);
                } catch (Throwable t) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("-1", t.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void show(final Activity activity) {
        // Does nothing and reports nothing when no ad is cached or the activity is null.
        if (fullScreenVideoAd != null && activity != null) {
            // The listeners are attached here, just before showing, and not at load.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            fullScreenVideoAd.setDownloadListener(downloadListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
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
        // Needs a cached ad, and the inherited isExpired() must return false.
        return fullScreenVideoAd != null && !isExpired();
    }

}
