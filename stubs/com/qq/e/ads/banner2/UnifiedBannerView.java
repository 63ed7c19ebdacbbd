/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * A banner: a plain view; loadAD receives an ad, attaching the view to a window exposes it.
 */
public class UnifiedBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean received;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void setBidECPM(int ecpm) {
    }

    public void setNegativeFeedbackListener(Object listener) {
    }

    public void setDownloadConfirmListener(Object listener) {
    }

    public void loadAD() {
        AdError error = AdError.check(posId);
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            received = true;
            listener.onADReceive();
        });
    }

    public boolean isValid() {
        return received;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (received && listener != null) {
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
        received = false;
    }
}
