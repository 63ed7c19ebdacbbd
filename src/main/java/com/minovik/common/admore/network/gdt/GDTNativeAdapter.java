/*
 * Loads a single GDT native express ad for the mediation layer and renders it on demand.
 * loadCustomNetworkAd checks the app and slot ids and initialises the SDK through GDTInitManager.
 * Only then does loadNativeAd build a NativeExpressAD and request one ad. Results come back
 * through adListener, which keeps the first returned view in adView, records a one-hour expiry and
 * sets the ready flag; render later renders that view, and the render, exposure, close and no-ad
 * callbacks clear the flag. Video events from that view reach mImpressListener through
 * mediaListener, and destroy detaches the view's listeners and drops both SDK objects.
 */
package com.minovik.common.admore.network.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.beans.AdSourceConf;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import app.ads2.SimpleLoadListener;

import java.util.List;
import java.util.Map;

import app.util.AppContext;

import app.ads3.ActivityResolver;
import app.ads3.ViewRenderAdapter;

public class GDTNativeAdapter extends ViewRenderAdapter {

    public static String TAG = "GDTNativeAdapter";

    /**
     * Created in loadNativeAd only after SDK initialisation succeeds; isAdReady requires it to be
     * non-null.
     */
    private NativeExpressAD nativeExpressAd;
    /**
     * First view of the latest load result; render and destroy act on it and do nothing while it
     * is null.
     */
    private NativeExpressADView adView;
    /**
     * Set only after a non-empty load result and cleared by render success or failure, exposure,
     * close and no-ad, so a view counts as ready only until it is first rendered.
     */
    private boolean adReady;
    private boolean bidding;
    private boolean muted;
    /**
     * Auto-play policy handed to VideoOption; it falls back to 1 when no network config is given.
     */
    private int playMode;
    /**
     * Measured on the SystemClock.elapsedRealtime clock, so wall-clock changes do not move it; it
     * stays 0 until an ad loads.
     */
    private long expireTime;
    private String slotId;

    private final NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> adViews) {
            // Only the first view is kept; a null or empty list is reported as load error -1 and
            // leaves readiness unchanged.
            if (adViews != null && adViews.size() > 0) {
                adView = adViews.get(0);
                // For pattern type 2 the view gets mediaListener, so its video start, end and
                // error events reach mImpressListener, and its video is preloaded.
                if (adView.getBoundData().getAdPatternType() == 2) {
                    adView.setMediaListener(mediaListener);
                    adView.preloadVideo();
                }
                // The ad stays usable for one hour after load: 60 × 60 × 1000 = 3,600,000 ms is
                // added to the current elapsed time.
                expireTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                    mLoadListener.onAdCacheLoaded();
                }
                adReady = true;
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1", "ad list is empty");
                }
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            adReady = false;
            if (mImpressListener != null) {
                mImpressListener.onRenderFail(-1, "render failed ");
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            // Readiness is dropped once rendered, so isAdReady returns false and the same view is
            // not offered again.
            adReady = false;
            if (mImpressListener != null) {
                mImpressListener.onRenderSuccess(nativeExpressADView, nativeExpressADView.getWidth(), nativeExpressADView.getHeight(), 1);
            }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            adReady = false;
            if (mImpressListener != null) {
                mImpressListener.onAdShow();
            }
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            if (mImpressListener != null) {
                mImpressListener.onAdClicked();
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            adReady = false;
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onNoAD(AdError adError) {
            adReady = false;
            if (mLoadListener != null) {
                // The SDK's numeric error code is turned into a string and passed on with its
                // message.
                mLoadListener.onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }
        }
    };

    /**
     * Attached in onADLoaded only to pattern type 2 views; its unused callbacks are empty, and
     * only start, completion and error are passed on.
     */
    private final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView view) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView view) {
        }

        @Override
        public void onVideoReady(NativeExpressADView view, long videoDuration) {
        }

        @Override
        public void onVideoStart(NativeExpressADView view) {
            if (mImpressListener != null) {
                mImpressListener.onAdVideoStart();
            }
        }

        @Override
        public void onVideoPause(NativeExpressADView view) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView view) {
            if (mImpressListener != null) {
                mImpressListener.onAdVideoEnd();
            }
        }

        @Override
        public void onVideoError(NativeExpressADView view, AdError error) {
            if (mImpressListener != null) {
                mImpressListener.onAdVideoError(error.getErrorCode(), error.getErrorMsg());
            }
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView view) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView view) {
        }

        @Override
        public void onVideoCached(NativeExpressADView view) {
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, AdSourceConf networkConfig, Map<String, Object> extras) {
        // Both ids are cast from extras, so a non-String value throws ClassCastException; missing
        // or empty ids end the load with error -1 before the SDK is initialised.
        String appID = (String) extras.get("app_id");
        slotId = (String) extras.get("slot_id");
        // Without a network config, video plays unmuted and playMode falls back to 1.
        muted = networkConfig != null && networkConfig.isVideoMuted();
        playMode = networkConfig != null ? networkConfig.getPlayMode() : 1;
        // Bidding is read from the base class's adSource. It decides which NativeExpressAD
        // constructor is used and whether render sets a bid price.
        bidding = adSource.isBidding();
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "GDT appid or slotId is empty.");
            }
            return;
        }
        // The ad is requested only from onSuccess, so loading waits for SDK initialisation; an
        // init error is passed unchanged to the load listener.
        GDTInitManager.getInstance().initSDK(context, appID, new SimpleLoadListener() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                loadNativeAd(context, extras);
            }
        });
    }

    private void loadNativeAd(Context context, Map<String, Object> extras) {
        // Default width is the screen width in dp minus 20, so 360 dp gives 340; both width and
        // the -2 height then pass through getCustomWidthDp and getCustomHeightDp before building
        // ADSize.
        int adWidth = AppContext.pxToDp(AppContext.getResources().getDisplayMetrics().widthPixels) - 20;
        int adHeight = -2;
        adWidth = getCustomWidthDp(adWidth);
        adHeight = getCustomHeightDp(adHeight);

        ADSize adSize = new ADSize(adWidth, adHeight);

        // In bidding mode the bidding token from adSource is also passed to the SDK; both
        // constructors use the activity resolved from context.
        if (this.bidding) {
            this.nativeExpressAd = new NativeExpressAD(ActivityResolver.resolveActivity(context), adSize, this.slotId, this.adListener, this.adSource.getBiddingToken());
        } else {
            this.nativeExpressAd = new NativeExpressAD(ActivityResolver.resolveActivity(context), adSize, this.slotId, this.adListener);
        }
        int maxDuration = -1;

        // A video_duration extra is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException; when it is absent, maxDuration stays -1 and setMaxVideoDuration
        // is skipped.
        if (extras.containsKey("video_duration")) {
            String maxDurationStr = extras.get("video_duration").toString();
            maxDuration = Integer.parseInt(maxDurationStr);
        }
        // The mute setting applies to both auto-play and the detail page, and playMode sets the
        // auto-play policy.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(muted)
                .setDetailPageMuted(muted)
                .setAutoPlayPolicy(playMode)
                .build();
        nativeExpressAd.setVideoOption(option);
        if (maxDuration != -1) {
            nativeExpressAd.setMaxVideoDuration(maxDuration);
        }
        GDTHelper.updatePrivacyInfo();
        // Requests one ad; the result arrives in adListener.onADLoaded or onNoAD.
        nativeExpressAd.loadAD(1);
    }

    @Override
    public void render(final Activity activity) {
        // Nothing happens when no ad has loaded; an exception while binding or rendering is caught
        // and printed, so no failure callback comes from this method itself.
        if (adView != null) {
            try {
                if (AMSDK.isApkValid()) {
                    // reads the bound ad details
                    adView.getECPMLevel();
                    adView.isValid();
                    adView.getECPM();
                    AdData data = adView.getBoundData();
                    data.getECPMLevel();
                    data.getDesc();
                    data.getECPM();
                    data.getTitle();
                    data.getAdPatternType();
                    data.getExtraInfo().toString();
                    data.getVideoDuration();
                    adView.getApkInfoUrl();
                }
                adView.setViewBindStatusListener(new NativeExpressADView.ViewBindStatusListener() {
                    @Override
                    public void onAttachedToWindow() {
                    }

                    @Override
                    public void onStartTemporaryDetach() {
                    }

                    @Override
                    public void onFinishTemporaryDetach() {
                    }

                    @Override
                    public void onDetachedFromWindow() {
                    }
                });
                // In bidding mode the price is scaled by 100 and rounded before rendering, so
                // 1.236 becomes 124.
                if (bidding) {
                    adView.setBidECPM((int) Math.round(adSource.getPrice() * 100));
                }
                // The outcome arrives asynchronously in onRenderSuccess or onRenderFail.
                adView.render();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isAdReady() {
        // Ready means the SDK object exists, a view has arrived and has not yet been rendered,
        // exposed or closed, and the base-class expiry check passes.
        return nativeExpressAd != null && adReady && !isExpired();
    }

    @Override
    public long getExpireTimestamp() {
        // Zero until an ad loads; afterwards an elapsedRealtime value one hour after the load.
        return expireTime;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GDTInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return GDTInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The view's listeners are set to null before it is destroyed; afterwards both references
        // are dropped, so isAdReady returns false.
        if (adView != null) {
            adView.setViewBindStatusListener(null);
            adView.setMediaListener(null);
            adView.setNegativeFeedbackListener(null);
            adView.setDownloadConfirmListener(null);
            adView.destroy();
            adView = null;
            nativeExpressAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        // The slot id from the last load call, or null before any load.
        return slotId;
    }
}
