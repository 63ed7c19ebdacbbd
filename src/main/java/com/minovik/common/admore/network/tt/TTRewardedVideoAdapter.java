/*
 * Loads and shows a rewarded video ad through the ad network SDK and relays its load, playback,
 * reward and download events to the host's listeners. loadCustomNetworkAd checks app_id and
 * slot_id, records the orientation, and initializes the SDK through TTInitManager; on success it
 * calls loadRewardAd, whose load listener stores the returned ad. show then attaches the
 * interaction and download listeners to that ad and plays it in the given activity, so it depends
 * on a completed load. rewardGranted and downloadStarted are per-instance flags shared by the
 * callbacks, and destroy drops the ad and both listener fields.
 */
package com.minovik.common.admore.network.tt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;
import app.ads2.DownloadListener;

import java.util.Map;
import java.util.Objects;

import app.util.AppContext;

import app.ads3.RewardVideoAdapter;

/**
 * Toutiao Reward
 * 头条 激励广告
 */

public class TTRewardedVideoAdapter extends RewardVideoAdapter {
    private static final String TAG = "TTAdapter";
    /**
     * Set as soon as the ad data arrives, before caching finishes; it is read by show,
     * getExpireTimestamp and isAdReady.
     */
    private TTRewardVideoAd rewardVideoAd;
    private String slotId = "";
    /**
     * True only when the source config says horizontal; a null config means vertical.
     */
    private boolean horizontal;
    /**
     * Makes onReward fire at most once per adapter instance even if the SDK verifies more than
     * once; nothing shown resets it.
     */
    private boolean rewardGranted;

    /**
     * Reports the two load stages separately: arrival of the ad data stores the ad and reports
     * data loaded, and caching then reports cache loaded. The numeric error code is passed on as a
     * string.
     */
    private TTAdNative.RewardVideoAdListener rewardLoadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public final void onError(int code, String message) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), message);
            }
        }

        @Override
        public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            rewardVideoAd = ad;
            if (mLoadListener != null) {
                mLoadListener.onAdDataLoaded();
            }
        }

        @Override
        public final void onRewardVideoCached(TTRewardVideoAd ad) {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        // Only the overload that receives the ad reports the cache stage; this one has no effect.
        @Override
        public final void onRewardVideoCached() {

        }
    };
    /**
     * Attached to the ad in show, mapping SDK playback events onto the host's rewarded-video
     * callbacks.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public final void onAdShow() {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public final void onAdVideoBarClick() {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public final void onAdClose() {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
            Objects.toString(bundle);
        }

        @Override
        public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {

            // A failed verification, or a reward already granted, is ignored. The flag is set only
            // when a listener exists, so a verification arriving with no listener leaves the
            // reward still grantable on a later call.
            if (!verify || rewardGranted) {
                return;
            }

            if (mImpressListener != null) {
                rewardGranted = true;
                mImpressListener.onReward();
            }
        }

        @Override
        public final void onVideoComplete() {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public final void onVideoError() {
            // This callback carries no details, so a fixed code -1 and message are reported.
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayFailed("-1", "Callback VideoError");
            }
        }

        @Override
        public final void onSkippedVideo() {

        }
    };



    /**
     * Separates the first active-download report from later ones.
     */
    private boolean downloadStarted = false;

    private final TTAppDownloadListener TTAppDownloadListener = new TTAppDownloadListener() {
        @Override
        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // The first active report becomes onDownloadStart and every later one becomes
            // onDownloadUpdate, so three reports give one start and two updates. Events are
            // forwarded only when mDownloadListener is an app DownloadListener.
            if (!downloadStarted) {
                downloadStarted = true;
                if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                    ((DownloadListener) mDownloadListener).onDownloadStart(totalBytes, currBytes, fileName, appName);
                }
            } else if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                ((DownloadListener) mDownloadListener).onDownloadUpdate(totalBytes, currBytes, fileName, appName);
            }
        }

        @Override
        public final void onIdle() {

        }

        @Override
        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                ((DownloadListener) mDownloadListener).onDownloadPaused(totalBytes, currBytes, fileName, appName);
            }
        }

        @Override
        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                ((DownloadListener) mDownloadListener).onDownloadFailed(totalBytes, currBytes, fileName, appName);
            }
        }

        @Override
        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                ((DownloadListener) mDownloadListener).onDownloadFinished(totalBytes, fileName, appName);
            }
        }

        @Override
        public final void onInstalled(String fileName, String appName) {
            if (mDownloadListener != null && mDownloadListener instanceof DownloadListener) {
                ((DownloadListener) mDownloadListener).onInstalled(fileName, appName);
            }
        }
    };

    /**
     * Requests the ad for the saved slot id with a fixed 500 x 500 express size and the recorded
     * orientation; the result reaches rewardLoadListener.
     */
    private void loadRewardAd(Context context) {
        // orientation: 2 = horizontal, 1 = vertical
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("tag123")//用户id,
                .setMediaExtra("media_extra") //额外参数
                .setOrientation(horizontal ? 2 : 1)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        mTTAdNative.loadRewardVideoAd(adSlot, rewardLoadListener);
    }


    @Override
    public void destroy() {
        super.destroy();
        // Both interaction listeners are detached before the ad is dropped, so a late callback
        // cannot reach this adapter. The listener fields are nulled too.
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd.setRewardPlayAgainInteractionListener(null);
            rewardVideoAd = null;
        }
        rewardLoadListener = null;
        rewardInteractionListener = null;
    }

    @Override
    public long getExpireTimestamp() {
        if (rewardVideoAd != null) {
            // Converts the SDK's expiration through AppContext; the method returns 0 when no ad is
            // held.
            return AppContext.toExpireTimestamp(rewardVideoAd.getExpirationTimestamp());
        }
        return 0;
    }


    @Override
    public void loadCustomNetworkAd(final Context context, AdSourceConf adSourceConf, Map<String, Object> localExtras) {
        String mAppId = (String) localExtras.get("app_id");
        slotId = (String) localExtras.get("slot_id");
        // Orientation is read before the id check, so it is recorded even when the load then
        // fails.
        horizontal = adSourceConf != null && adSourceConf.isHorizontal();
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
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
                loadRewardAd(context);
            }

        });
    }

    @Override
    public void show(Activity activity) {
        // Listeners are attached only here, just before playback. If there is no activity or no
        // loaded ad, a playback failure with code -1 is reported instead of showing.
        if (activity != null && rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.setDownloadListener(TTAppDownloadListener);
            rewardVideoAd.showRewardVideoAd(activity);
            activity.toString();
        } else {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayFailed("-1","activity or rewardVideoAd is null");
            }
        }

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
        // Ready only while an ad is held and isExpired reports false.
        return rewardVideoAd != null && !isExpired();
    }
}
