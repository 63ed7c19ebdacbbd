/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (pos id 0: error 40004), shows play through the SDK
 * callbacks on the main thread, views are plain.
 */
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * An interstitial: showing plays through shown, video start and end, closed, dismissed.
 */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        KsAdSDK.MAIN.post(() -> {
            l.onAdShow();
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onAdClosed();
            l.onPageDismiss();
        });
    }
}
