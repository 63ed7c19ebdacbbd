/*
 * Loads one native express ad through the msdk mediation SDK and renders it into a TTNativeAdView
 * for the impression listener. There are two entry paths. loadCustomNetworkAd first initializes
 * the SDK through GromoreInitManager and then loads. startBidQuery loads right away and also
 * reports a price or a failure to a BidListener. Both paths store slotId and videoMuted in fields
 * before loadNativeAd reads them, and render expects nativeAd to already hold a loaded ad. destroy
 * releases both the loader and the ad.
 */
package com.minovik.common.admore.network.gromore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.minovik.common.admore.Constant;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import app.ads3.BidListener;
import app.ads3.BidResponse2;
import app.ads3.ViewRenderAdapter;

import app.util.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GromoreNativeAdapter extends ViewRenderAdapter {
    /**
     * Holds the first ad of the latest load result, or null. It is reset at the start of every
     * onAdLoaded.
     */
    private GMNativeAd nativeAd;
    /**
     * Set only by startBidQuery. The load callbacks report to it only when their isBiddingLoad
     * flag is true.
     */
    private BidListener bidListener;
    private static final String TAG = "GromoreNativeAdapter";
    /**
     * Taken from serverExtra "slot_id" by both entry points and also returned as the placement id.
     */
    private String slotId = "";
    private boolean videoMuted;
    /**
     * Kept after loading so the bid price can be read from its cache, and so destroy and isAdReady
     * can reach it.
     */
    private GMUnifiedNativeAd unifiedNativeAd;

    /**
     * Creates a new loader for the current slotId on each call and asks for exactly one ad.
     * isBiddingLoad decides whether bidListener also hears the outcome.
     */
    private void loadNativeAd(Context context, boolean isBiddingLoad) {
        unifiedNativeAd = new GMUnifiedNativeAd(context, slotId);
        Map<String, Object> customExtra = new HashMap<>();
        customExtra.put("pangle", "pangle media_extra");
        DisplayMetrics dm = AppContext.getResources().getDisplayMetrics();
        // For example, if pxToDp returns 360 for the screen width, 340 is passed to
        // getCustomWidthDp.
        int widthDp = AppContext.pxToDp(dm.widthPixels) - 20;
        int expressViewWidth = getCustomWidthDp(widthDp); //单位dp
        // The height comes entirely from what the base class returns for 0.
        int expressViewHeight = getCustomHeightDp(0); //单位dp
        // The single videoMuted value drives the GDT autoplay mute, the GDT detail-page mute and
        // the slot's own mute.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().setGDTAutoPlayMuted(videoMuted).setGDTDetailPageMuted(videoMuted).build())
                .setAdStyleType(1)
                .setImageAdSize(expressViewWidth, expressViewHeight)
                .setMuted(videoMuted)
                .setAdCount(1)
                .build();

        // This loader has a single success callback, so the load listener gets onAdDataLoaded and
        // onAdCacheLoaded back to back. Every bidding outcome, success or failure, ends with
        // onBidCompiled.
        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // Cleared first so an earlier ad is not reused when the new list is empty.
                nativeAd = null;
                if (list.size() > 0) {
                    nativeAd = list.get(0);

                }

                // An empty list counts as a failure with code "-1", not as a success.
                if (nativeAd != null) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdDataLoaded();
                        mLoadListener.onAdCacheLoaded();
                    }

                    if (isBiddingLoad && bidListener != null) {
                        // The price is read from the loader's cache after the load finishes and is
                        // sent in RMB together with GromoreInitManager's cache id.
                        double bestPrice = GromoreUtil.getBestPriceInCache(unifiedNativeAd);

                        bidListener.onC2SBidRequest(BidResponse2.createSuccessWithCurrency(bestPrice, GromoreInitManager.getInstance().getCacheId(), null, Constant.CURRENCY.RMB));
                        bidListener.onBidCompiled();
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("-1", "gromore native ad load error");
                    }

                    if (isBiddingLoad && bidListener != null) {
                        bidListener.onBidFailed(-1, "gromore native ad load error");
                        bidListener.onBidCompiled();
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                if (mLoadListener != null) {
                    // The int error code goes to the load listener as a string, but stays an int
                    // for the bid listener.
                    mLoadListener.onAdLoadError(String.valueOf(adError.code), adError.message);
                }

                if (isBiddingLoad && bidListener != null) {
                    bidListener.onBidFailed(adError.code, adError.message);
                    bidListener.onBidCompiled();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The base class is destroyed first. Each SDK object is then nulled so that isAdReady
        // returns false and a repeated destroy does nothing.
        super.destroy();

        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
            unifiedNativeAd = null;
        }

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, AdSourceConf adSource, Map<String, Object> serverExtra) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");

        // A null adSource means not muted.
        videoMuted = adSource != null && adSource.isVideoMuted();

        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotId)) {
            GromoreInitManager.getInstance().initSDK(context, appId, new SimpleLoadListener() {
                @Override
                public void onSuccess() {
                    loadNativeAd(context, false);
                }

                @Override
                public void onError(String code, String message) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, message);
                    }
                }
            });
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
        }
    }

    @Override
    public void render(Activity activity) {
        // The container is created before the listeners so that onRenderSuccess can fill it. An
        // exception thrown while wiring or rendering is only printed and never reaches the
        // impression listener.
        final TTNativeAdView adContainer = new TTNativeAdView(activity);

        try {
            // The dislike callback is registered only when the ad supports it. Its handlers are
            // empty, so dislike choices are not forwarded.
            if (nativeAd.hasDislike()) {
                nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int i, String s) {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {
                    }
                });
            }

            // Only start, error and completion are forwarded. Pause and resume are ignored.
            nativeAd.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    if (mImpressListener != null) {
                        mImpressListener.onAdVideoStart();
                    }
                }

                @Override
                public void onVideoError(@NonNull AdError adError) {
                    if (mImpressListener != null) {
                        mImpressListener.onAdVideoError(adError.code, adError.message);
                    }
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                    if (mImpressListener != null) {
                        mImpressListener.onAdVideoEnd();
                    }
                }
            });

            nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdShow() {
                    if (mImpressListener != null) {
                        mImpressListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    if (mImpressListener != null) {
                        mImpressListener.onAdClicked();
                    }
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    int displayWidth;
                    int displayHeight;

                    // -1 / -2 mean match-parent width and wrap-content height
                    if (width == -1.0F && height == -2.0F) {
                        DisplayMetrics dm = AppContext.getResources().getDisplayMetrics();
                        displayWidth = getCustomWidthPx(dm.widthPixels - AppContext.convertDimension(20.0F));
                        displayHeight = 0;
                    } else {
                        displayWidth = (int) width;
                        displayHeight = (int) height;
                    }

                    View nativeExpressView = nativeAd.getExpressView();
                    // When there is no express view the container stays empty, but success is
                    // still reported.
                    if (nativeExpressView != null) {
                        // 清除上次展示发布的view
                        adContainer.removeAllViews();
                        adContainer.addView(nativeExpressView);
                    }

                    if (mImpressListener != null) {
                        // The container is passed on instead of the raw express view.
                        mImpressListener.onRenderSuccess(adContainer, displayWidth, displayHeight, 4);
                    }
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    if (mImpressListener != null) {
                        // The SDK passes the message before the code, so the arguments are swapped
                        // here.
                        mImpressListener.onRenderFail(i, s);
                    }
                }
            });

            // All listeners must be set before this call, because it starts the render that fires
            // the callbacks above.
            nativeAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startBidQuery(Context context, AdSourceConf adSource, Map<String, Object> serverExtra, BidListener listener) {
        super.startBidQuery(context, adSource, serverExtra, listener);

        this.bidListener = listener;

        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");

        videoMuted = adSource != null && adSource.isVideoMuted();

        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotId)) {
            loadNativeAd(context, true);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            if (bidListener != null) {
                bidListener.onBidFailed(-1, "app_id or slot_id is empty!");
                bidListener.onBidCompiled();
            }
        }
    }

    @Override
    public long getExpireTimestamp() {
        // The ad never expires by timestamp.
        return Long.MAX_VALUE;
    }

    @Override
    public String getNetworkName() {
        return GromoreInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GromoreInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Ready only when both the loader and the ad exist and the ad itself reports that it is
        // ready.
        return unifiedNativeAd != null && nativeAd != null && nativeAd.isReady();
    }
}
