/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (pos id 0: error 40004), shows play through the SDK
 * callbacks on the main thread, views are plain.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * A splash ad: a plain view; attached to a window it starts, five seconds later it ends.
 */
public class KsSplashScreenAd {
    static final long SPLASH_MILLIS = 5000;
    private boolean enabled = true;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                enabled = false;
                listener.onAdShowStart();
                KsAdSDK.MAIN.postDelayed(listener::onAdShowEnd, SPLASH_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
