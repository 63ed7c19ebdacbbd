/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * One native express ad: render() makes a plain view of the requested size; attached to a
 * window it counts as shown.
 */
public class GMNativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final View expressView;
    private final int width;
    private final int height;
    private GMNativeExpressAdListener listener;
    private boolean ready = true;

    GMNativeAd(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        expressView = new View(context);
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    public void render() {
        ready = false;
        main.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(width, height);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
