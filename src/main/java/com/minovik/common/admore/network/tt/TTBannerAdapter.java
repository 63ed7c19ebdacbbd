/*
 * Loads one banner ad through the ad SDK and passes its events to the host's load and impression
 * listeners. loadCustomNetworkAd reads the app and slot ids and the aspect ratio, then has
 * TTInitManager start the SDK; the banner is requested only after that succeeds. The loaded ad is
 * kept in expressAd with a one-hour expiry. render(Activity) must follow a successful load: it
 * attaches the click, show, render and dislike callbacks and then starts rendering. destroy
 * releases the ad.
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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.List;
import java.util.Map;

import app.util.AppContext;

import app.ads3.ActivityRenderAdapter;

public class TTBannerAdapter extends ActivityRenderAdapter {
    private static final String TAG = "TTBannerAdapter";

    /**
     * Set only when a load returns at least one ad; while it is null there is nothing to render
     * and isAdReady is false.
     */
    private TTNativeExpressAd expressAd;

    private String slotId;
    /**
     * Height divided by width of the configured banner shape, used to derive the requested height
     * from the requested width.
     */
    private float heightRatio;

    /**
     * Time in ms on the elapsedRealtime clock, set one hour after each successful load; it stays 0
     * before any load.
     */
    private long expireTimestamp;

    /**
     * Attached at render time and not at load, because the dislike callback needs an Activity.
     * When no impression listener is set, every callback is dropped without notice.
     */
    private void bindListeners(TTNativeExpressAd ad, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                if (null != mImpressListener) {
                    mImpressListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                if (null != mImpressListener) {
                    mImpressListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                if (null != mImpressListener) {
                    mImpressListener.onRenderFail(i, s);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (null != mImpressListener) {
                    mImpressListener.onRenderSuccess(view, width, height, 0);
                }
            }
        });
        // Choosing a dislike reason reports the banner as removed; cancel and show events are
        // ignored.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (null != mImpressListener) {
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
    }

    @Override
    public void destroy() {
        super.destroy();
        // The interaction listener is cleared before the ad is destroyed, so the ad no longer
        // holds this adapter's callbacks.
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(null);
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final AdSourceConf adSourceConf, Map<String, Object> serverExtras) {
        final String appId = (String) serverExtras.get("app_id");
        slotId = (String) serverExtras.get("slot_id");
        // These defaults give a 320x50 shape with ratio 0.15625. That ratio is kept when no aspect
        // ratio is set, when the value does not split on 'x' into exactly two parts, or when
        // parsing throws.
        float wr = 320;
        float hr = 50;

        String aspectRatio = adSourceConf.getAspectRatio();
        heightRatio = hr / wr;
        if (!TextUtils.isEmpty(aspectRatio)) {
            // For example, '300x250' gives 250 / 300, about 0.833.
            String[] size = aspectRatio.split("x");
            if (size.length == 2) {
                try {
                    wr = Float.parseFloat(size[0]);
                    hr = Float.parseFloat(size[1]);
                    heightRatio = hr / wr;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Empty ids fail at once with -1, and the SDK is not started.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "toutiao app_id or slot_id is empty!");
            }
            return;
        }

        // loadBannerAd runs only from the init success callback, so the SDK is ready before the
        // request is made.
        TTInitManager.getInstance().initSDK(context, serverExtras, new SimpleLoadListener() {
            @Override
            public final void onSuccess() {
                loadBannerAd(context);
            }

            @Override
            public void onError(String err, String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(err, msg);
                }
            }
        });
    }

    @Override
    public void render(Activity a) {
        if (expressAd != null) {
            bindListeners(expressAd, a);
            expressAd.render();
        }
    }

    private void loadBannerAd(Context context) {
        // The width is the screen width in dp passed through getCustomWidthDp. For example, a
        // width of 360 dp with ratio 0.15625 gives (int) 56.25 = 56, which is then passed to
        // getCustomHeightDp.
        final int expectWidth = getCustomWidthDp(AppContext.pxToDp(AppContext.getResources().getDisplayMetrics().widthPixels));
        // 高度按实际使用的宽度和宽高比计算
        final int expectHeight = getCustomHeightDp((int) (heightRatio * (float) expectWidth));

        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(expectWidth, expectHeight) //期望模版广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD) //用于标注此次的广告请求用途为预加载（当做缓存）
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code + "", message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; a null or empty list is reported as error -1.
                if (ads != null && ads.size() > 0) {
                    expressAd = ads.get(0);
                    // 30 * 1000 = 30000 ms rotation interval.
                    expressAd.setSlideIntervalTime(30 * 1000);
                    // 60 * 60 * 1000 = 3,600,000 ms, so the ad expires one hour after it arrives.
                    expireTimestamp = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
                    if (mLoadListener != null) {
                        // Data-loaded and cache-loaded are reported back to back, because no
                        // separate caching step follows.
                        mLoadListener.onAdDataLoaded();
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("-1", "ad list is empty");
                    }
                }
            }
        });

    }

    @Override
    public long getExpireTimestamp() {
        return expireTimestamp;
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
        // Also requires the inherited isExpired() to return false.
        return expressAd != null && !isExpired();
    }
}
