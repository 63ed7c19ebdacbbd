/*
 * Loads a full-screen splash ad through the ad network SDK and places its view into a host
 * container. loadCustomNetworkAd checks app_id and slot_id and initializes the SDK through
 * TTInitManager; on success, loadSplashAd2 requests an ad sized to the whole screen with a 5000 ms
 * limit. A loaded ad is stored with a one-hour expiry and reported as both data and cache loaded.
 * It is also given an interaction listener that forwards click, show, skip and time-over events.
 * showAd has an effect only after such a load.
 */
package com.minovik.common.admore.network.tt;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.Map;

import app.util.AppContext;

import app.ads3.SplashAdAdapter;

/**
 * Toutiao Splash Adapter
 * 头条 开屏广告
 */

public class TTSplashAdapter extends SplashAdAdapter {
    private static final String TAG = "TTSplashAdapter";
    private String slotId;
    private TTSplashAd splashAd;
    /**
     * Expiry on the SystemClock.elapsedRealtime scale; it stays 0 until an ad loads.
     */
    private long expireTime = 0;

    @Override
    public void loadCustomNetworkAd(final Context context, AdSourceConf serverAdContent, Map<String, Object> localExtras) {
        String mAppId = (String) localExtras.get("app_id");
        slotId = (String) localExtras.get("slot_id");
        // A missing or empty id fails the load with code -1 before any SDK init.
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "toutiao app_id or slot_id is empty!");
            }
            return;
        }

        TTInitManager.getInstance().initSDK(context, localExtras, new SimpleLoadListener() {
            @Override
            public void onError(String code, String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                loadSplashAd2(context);
            }
        });

    }

    private void loadSplashAd2(Context context){


        // The image size is given in pixels and the express size in dp, both taken from the full
        // display, so the ad is asked to fill the screen.
        final DisplayMetrics displayMetrics = AppContext.getResources().getDisplayMetrics();
        final int mWidth = displayMetrics.widthPixels;
        final int mHeight = displayMetrics.heightPixels;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setImageAcceptedSize(mWidth, mHeight)
                .setExpressViewAcceptedSize(AppContext.pxToDp(mWidth), AppContext.pxToDp(mHeight))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // The final argument, 5000, is the load timeout in milliseconds. Exceeding it ends in
        // onTimeout, which is reported as code -1.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(code), message);
                }
            }
             @Override
            public void onTimeout() {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1", "splash ad load timeout");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is treated as a load failure and nothing is stored.
                if (ad == null) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("-1", "load ad is null");
                    }
                    return;
                }
                // The ad counts as valid for 3,600,000 ms, one hour after loading.
                expireTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
                splashAd = ad;
                if(mLoadListener != null){
                    mLoadListener.onAdDataLoaded();
                    mLoadListener.onAdCacheLoaded();

                    splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            if(mImpressListener != null){
                                mImpressListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            if(mImpressListener != null){
                                mImpressListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            if(mImpressListener != null){
                                // Skip and time-over are each followed by onDismissed, so the host
                                // receives the same close signal whichever way the splash ends.
                                mImpressListener.onAdSkip();
                                mImpressListener.onDismissed();
                            }
                        }

                        @Override
                        public void onAdTimeOver() {
                            if(mImpressListener != null){
                                mImpressListener.onAdTimeOver();
                                mImpressListener.onDismissed();
                            }
                        }
                    });
                }
            }
        }, 5000);

    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // Without a loaded ad the container is left untouched.
        if(splashAd != null){
            View view = splashAd.getSplashView();
            // Existing children are removed first so that the container holds only the splash
            // view.
            viewGroup.removeAllViews();
            viewGroup.addView(view);
        }

    }


    @Override
    public void destroy() {
        super.destroy();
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
        // Ready as soon as onSplashAdLoad has stored an ad.
        return splashAd !=null;
    }
}
