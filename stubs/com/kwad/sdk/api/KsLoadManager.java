/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (pos id 0: error 40004), shows play through the SDK
 * callbacks on the main thread, views are plain.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.List;
import java.util.function.Supplier;

/**
 * Loads ads; each answer comes on the main thread.
 */
public class KsLoadManager {
    static final int ERROR_NOT_INIT = 40001;
    static final int ERROR_EMPTY_POS_ID = 40004;

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    /**
     * Posts the answer: the error when the scene cannot be served, else the ads.
     */
    private static <T> void answer(KsScene scene, ErrorSink errors, Supplier<T> make, Consumer<T> deliver) {
        // Each request on an initialised SDK with a positive pos id succeeds here with ads built
        // locally, at once and without any network request, unlike the real SDK, which fetches ads
        // from its servers and can answer with no fill or a network error.
        KsAdSDK.MAIN.post(() -> {
            if (!KsAdSDK.isInitialized()) {
                errors.onError(ERROR_NOT_INIT, "sdk not initialised");
            } else if (scene.posId <= 0) {
                errors.onError(ERROR_EMPTY_POS_ID, "pos id is empty");
            } else {
                deliver.accept(make.get());
            }
        });
    }

    private static <T> List<T> ads(KsScene scene, Supplier<T> make) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            list.add(make.get());
        }
        return list;
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, () -> ads(scene, KsFullScreenVideoAd::new), list -> {
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, () -> ads(scene, KsInterstitialAd::new), list -> {
            listener.onRequestResult(list.size());
            listener.onInterstitialAdLoad(list);
        });
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, () -> ads(scene, KsFeedAd::new), listener::onFeedAdLoad);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> ads(scene, KsRewardVideoAd::new), list -> {
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, KsSplashScreenAd::new, ad -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }
}
