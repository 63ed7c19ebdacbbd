/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, served by no registry).
 * Ad services are not rebuilt: this only lets the app's adapters run (see TTAdSdk).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The loader createAdNative hands out: every load answers on the main thread.
 */
class AdNativeImpl implements TTAdNative {
    static final int ERROR_NOT_INIT = 40000;
    static final int ERROR_EMPTY_CODE_ID = 40006;
    private final Context context;

    AdNativeImpl(Context context) {
        this.context = context;
    }

    /**
     * Why a request cannot be served, or 0.
     */
    private static int errorCode(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return ERROR_NOT_INIT;
        }
        return slot.codeId == null || slot.codeId.isEmpty() ? ERROR_EMPTY_CODE_ID : 0;
    }

    private static String message(int code) {
        return code == ERROR_NOT_INIT ? "sdk not initialised" : "code id is empty";
    }

    /**
     * This stub requests nothing over the network: it builds one local ad per requested count, at
     * least one, and answers on the main thread, where the SDK fetches ads and may return fewer.
     */
    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        int error = errorCode(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int error = errorCode(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int error = errorCode(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout argument is ignored in this stub, so onTimeout is never called; the SDK calls
     * onTimeout when no splash arrives in time.
     */
    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        int error = errorCode(slot);
        TTAdSdk.MAIN.post(() -> {
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }
}
