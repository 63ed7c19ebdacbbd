/*
 * Wraps a KsAdSDK splash screen ad. loadCustomNetworkAd checks app_id and slot_id, initializes the
 * SDK through KSInitManager, and on success loadSplashAd requests the ad. The request-result
 * callback marks the data loaded; the arriving ad object marks the cache loaded and sets a
 * one-hour expiry. showAd acts only once the ad is ready: it gets the ad's view with an
 * interaction listener that turns click, show, skip, end and error events into mImpressListener
 * calls, then puts that view into the caller's container.
 */
package com.minovik.common.admore.network.ks;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.Map;

import app.util.AppContext;

import app.ads3.SplashAdAdapter;

public class KSSplashAdapter extends SplashAdAdapter {
    private static final String TAG = "KSSplashAdapter";
    /**
     * Numeric form of the slot_id server extra; it stays 0 until loadCustomNetworkAd parses it.
     */
    private long slotId;
    private KsSplashScreenAd splashAd;
    /**
     * Expiry on the elapsedRealtime clock, one hour after the ad arrives; it is 0 before that.
     */
    private long expireTime;

    private void loadSplashAd() {
        // The scene is built from the slot id alone, with no ad count or size set.
        KsScene scene = new KsScene.Builder(slotId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError(String.valueOf(i), s);
                }
            }

            @Override
            public void onRequestResult(int i) {
                // The data-loaded signal fires on the request result, whatever count the SDK
                // passes in.
                if (null != mLoadListener) {
                    mLoadListener.onAdDataLoaded();
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // The ad may be null; that is reported as a load error.
                if (null == ksSplashScreenAd) {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError("-1", "kuaishou splash ad is null.");
                    }
                    return;
                }
                splashAd = ksSplashScreenAd;
                // 3600 * 1000 ms is one hour; an ad that arrives at elapsedRealtime 20,000 expires
                // at 3,620,000.
                expireTime = SystemClock.elapsedRealtime() + 3600 * 1000;
                if (null != mLoadListener) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != splashAd) {
            // The adapter holds no listener of its own on the splash ad, so clearing the reference
            // is its whole cleanup.
            splashAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        try {
            // Returns the slot id as decimal text, which is "0" before a load has parsed one.
            return String.valueOf(slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf setting, Map<String, Object> serverExtras) {
        String appId = (String) serverExtras.get("app_id");
        String slotIdStr = (String) serverExtras.get("slot_id");
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotIdStr)) {
            // If slot_id is not numeric, Long.parseLong throws NumberFormatException out of this
            // method and no load error is reported.
            slotId = Long.parseLong(slotIdStr);

            // The splash request runs only from the init success callback; init errors are passed
            // on unchanged.
            KSInitManager.getInstance().initSDK(context, serverExtras, new SimpleLoadListener() {
                @Override
                public void onError(String code, String msg) {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError(code, msg);
                    }
                }

                @Override
                public void onSuccess() {
                    loadSplashAd();
                }
            });
        } else {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("-1", "kuaishou app_id or slot_id is empty.");
            }
        }
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // When the ad is not ready, nothing is shown and no failure is reported to
        // mImpressListener.
        if (isAdReady()) {
            // The view is built with the app-wide context from AppContext, not with the
            // container's context.
            View adView = splashAd.getView(AppContext.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (null != mImpressListener) {
                        mImpressListener.onAdClick();
                    }
                }

                @Override
                public void onAdShowEnd() {
                    if (null != mImpressListener) {
                        // A natural end reports time-over and then dismissed, and a skip reports
                        // skip and then dismissed, so onDismissed fires on both ways out.
                        mImpressListener.onAdTimeOver();
                        mImpressListener.onDismissed();
                    }
                }

                @Override
                public void onAdShowError(int i, String s) {
                    if (null != mImpressListener) {
                        mImpressListener.onAdShowFailed(i, s);
                    }
                }

                @Override
                public void onAdShowStart() {
                    if (null != mImpressListener) {
                        mImpressListener.onAdShow();
                    }
                }

                @Override
                public void onSkippedAd() {
                    if (null != mImpressListener) {
                        mImpressListener.onAdSkip();
                        mImpressListener.onDismissed();
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }
            });
            // Clearing the container first leaves the ad view as its only child; a null viewGroup
            // would throw here.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        }
    }

    @Override
    public long getExpireTimestamp() {
        return expireTime;
    }

    @Override
    public String getNetworkName() {
        return KSInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return KSInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // The ad is ready only while one is held, the SDK still reports it as enabled, and the
        // inherited expiry check passes.
        return splashAd != null && splashAd.isAdEnable() && !isExpired();
    }
}
