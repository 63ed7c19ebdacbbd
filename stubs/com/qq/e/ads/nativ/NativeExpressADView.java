/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * One native express ad: a plain view of the requested size. render() reports success; attaching
 * to a window exposes it. An image ad (pattern 1) with unknown eCPM (-1).
 */
public class NativeExpressADView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ADSize size;
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean valid = true;

    public interface ViewBindStatusListener {
        void onAttachedToWindow();

        void onStartTemporaryDetach();

        void onFinishTemporaryDetach();

        void onDetachedFromWindow();
    }

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 1;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }

            @Override
            public String getDesc() {
                return "";
            }

            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public Map<String, Object> getExtraInfo() {
                return new HashMap<>();
            }

            @Override
            public int getVideoDuration() {
                return 0;
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void preloadVideo() {
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public boolean isValid() {
        return valid;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public void setViewBindStatusListener(ViewBindStatusListener listener) {
    }

    public void setBidECPM(int ecpm) {
    }

    public void setNegativeFeedbackListener(Object listener) {
    }

    public void setDownloadConfirmListener(Object listener) {
    }

    public void render() {
        setMinimumWidth(Math.max(0, size.width));
        setMinimumHeight(Math.max(0, size.height));
        main.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (valid && listener != null) {
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        valid = false;
        listener = null;
    }
}
