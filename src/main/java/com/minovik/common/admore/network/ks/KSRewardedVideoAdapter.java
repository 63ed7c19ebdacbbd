/*
 * Wraps a KsAdSDK rewarded video ad. loadCustomNetworkAd reads app_id and slot_id from the server
 * extras, and the mute and orientation settings from AdSourceConf. It then initializes the SDK
 * through KSInitManager with the application context; on success, loadRewardVideoAd requests one
 * ad tagged with the device id and the reward data for this placement. The SDK's two load
 * callbacks map to separate signals: the arriving ad object marks the cache loaded and sets a
 * one-hour expiry, and the result callback marks the data loaded. show installs an interaction
 * listener that turns playback, click, close and reward events into mImpressListener calls, then
 * starts playback with the stored mute and orientation settings.
 */
package com.minovik.common.admore.network.ks;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.api.RewardS2SInfoHelper;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads3.RewardVideoAdapter;

public class KSRewardedVideoAdapter extends RewardVideoAdapter {
    private static final String TAG = "KSAdapter";
    /**
     * Stored at load time; show passes its inverse as the sound flag of the play config.
     */
    private boolean videoMuted;
    /**
     * Taken from AdSourceConf.isHorizontal at load time and used twice: for the screen orientation
     * of the request and for landscape playback in show.
     */
    private boolean landscape;
    private long slotId;
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Expiry on the elapsedRealtime clock, one hour after the ad object arrives; it is 0 before
     * that.
     */
    private long expireTime;

    private void loadRewardVideoAd() {
        HashMap<String, String> rewardExtra = new HashMap<>();
        // The device id goes as the third-party user id, and the helper's value for this placement
        // goes as extra data; both reach the SDK as reward callback data in the scene.
        rewardExtra.put("thirdUserId", AMSDK.getDeviceId());
        rewardExtra.put("extraData", RewardS2SInfoHelper.getInstance().getValueOrEmpty(placementId));
        // orientation: 2 for landscape, 1 for portrait
        KsScene scene = new KsScene.Builder(slotId).adNum(1)
                .screenOrientation(landscape ? 2 : 1).rewardCallbackExtraData(rewardExtra)
                .build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError(String.valueOf(i), s);
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (null != list && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    // 3600 * 1000 ms is one hour; an ad that arrives at elapsedRealtime 50,000
                    // expires at 3,650,000.
                    expireTime = SystemClock.elapsedRealtime() + 3600 * 1000;
                    if (null != mLoadListener) {
                        // Only the cache-loaded signal fires here; the data-loaded signal comes
                        // from onRewardVideoResult, which does not look at its list.
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError("-1", "kuaishou rewarded ad list is empty.");
                    }
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                if (null != mLoadListener) {
                    mLoadListener.onAdDataLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != rewardVideoAd) {
            // Both listeners are cleared, so the SDK can no longer reach this adapter's listeners
            // after destroy.
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd.setRewardPlayAgainInteractionListener(null);
            rewardVideoAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        try {
            // Returns the slot id as decimal text, which is "0" before any load has parsed one.
            return String.valueOf(slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf setting, Map<String, Object> serverExtras) {
        String appId = (String) serverExtras.get("app_id");
        String slotIdStr = (String) serverExtras.get("slot_id");
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotIdStr)) {
            // If slot_id is not numeric, Long.parseLong throws NumberFormatException out of this
            // method and no load error is reported.
            slotId = Long.parseLong(slotIdStr);
            videoMuted = null != setting && setting.isVideoMuted();
            landscape = null != setting && setting.isHorizontal();

            // The SDK is initialized with the application context, and the ad request runs only
            // from the success callback; init errors are passed on unchanged.
            KSInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new SimpleLoadListener() {
                @Override
                public final void onError(String code, String msg) {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError(code, msg);
                    }
                }

                @Override
                public final void onSuccess() {
                    loadRewardVideoAd();
                }
            });
        } else {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("-1", "kuaishou app_id or slot_id is empty.");
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // Each missing precondition is reported to mImpressListener as a play failure with code
        // "-1", not silently ignored.
        if (null != rewardVideoAd) {
            if (null != activity) {
                // Every call to show installs a new listener, and it does so before playback
                // starts, so early playback events are not lost.
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public final void onAdClicked() {
                        if (null != mImpressListener) {
                            mImpressListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public final void onPageDismiss() {
                        if (null != mImpressListener) {
                            mImpressListener.onRewardedVideoAdClosed();
                        }
                    }

                    @Override
                    public final void onVideoPlayError(int code, int extra) {
                        if (null != mImpressListener) {
                            // The message carries both numbers; for example, code 5 and extra 3
                            // give "code is 5, extra is 3".
                            mImpressListener.onRewardedVideoAdPlayFailed(String.valueOf(code), "code is " + code + ", extra is " + extra);
                        }
                    }

                    @Override
                    public final void onVideoPlayEnd() {
                        if (null != mImpressListener) {
                            mImpressListener.onRewardedVideoAdPlayEnd();
                        }
                    }

                    @Override
                    public final void onVideoPlayStart() {
                        if (null != mImpressListener) {
                            mImpressListener.onRewardedVideoAdPlayStart();
                        }
                    }

                    @Override
                    public final void onVideoSkipToEnd(long skipTimeMs) {
                    }

                    @Override
                    public final void onRewardVerify() {
                        if (null != mImpressListener) {
                            // The reward is granted on the SDK's verify callback, not when
                            // playback ends; step-wise verification and skips are not reported.
                            mImpressListener.onReward();
                        }
                    }

                    @Override
                    public void onRewardStepVerify(int rewardType, int rewardStep) {
                    }
                });
                // Playback orientation and sound follow the values captured at load time.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(landscape).videoSoundEnable(!videoMuted)
                        .build();
                rewardVideoAd.showRewardVideoAd(activity, config);
            } else {
                if (null != mImpressListener) {
                    mImpressListener.onRewardedVideoAdPlayFailed("-1", "activity is null");
                }
            }
        } else {
            if (null != mImpressListener) {
                mImpressListener.onRewardedVideoAdPlayFailed("-1", "rewardVideoAd is null");
            }
        }
    }

    @Override
    public long getExpireTimestamp() {
        return expireTime;
    }

    @Override
    public String getNetworkName() {
        return KSInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return KSInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // The ad is ready only while one is held, the SDK still reports it as enabled, and the
        // inherited expiry check passes.
        return null != rewardVideoAd && rewardVideoAd.isAdEnable() && !isExpired();
    }
}
