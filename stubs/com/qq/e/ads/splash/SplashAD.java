/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A full-screen splash: fetched, then shown as a plain view in the container for five seconds
 * (present, exposure, dismissed). The load reports an expiry on the elapsedRealtime clock.
 */
public class SplashAD {
    static final long SPLASH_MILLIS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private long expireAt;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        AdError error = AdError.check(posId);
        main.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            expireAt = SystemClock.elapsedRealtime() + 30 * 60_000L;
            listener.onADLoaded(expireAt);
        });
    }

    public void setBidECPM(int ecpm) {
    }

    public boolean isValid() {
        return expireAt > SystemClock.elapsedRealtime();
    }

    public void showFullScreenAd(ViewGroup container) {
        View view = new View(context);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        expireAt = 0;
        main.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        main.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SPLASH_MILLIS);
    }
}
