/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded video: loadAD loads and caches it; showing plays through shown, exposed, complete,
 * reward (carrying the server-side verification data) and closed. Valid for 30 minutes, once.
 */
public class RewardVideoAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private long expireAt;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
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
            if (error != null) {
                listener.onError(error);
                return;
            }
            expireAt = System.currentTimeMillis() + 30 * 60_000L;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return expireAt > System.currentTimeMillis() && !shown;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        showAD(null);
    }

    public void showAD(Activity activity) {
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        if (options != null) {
            reward.put("user_id", options.userId);
            reward.put("custom_data", options.customData);
        }
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
