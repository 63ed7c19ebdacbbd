/*
 * Loads and shows a rewarded video through the msdk reward API, using the same two entry paths as
 * the native adapter: init-then-load, or a direct bidding load. The mute and orientation flags are
 * copied from AdSourceConf into fields before loadRewardedAd builds the slot from them. Loading is
 * reported in two stages, data loaded and then cached, and a bid price is sent only after caching.
 * show attaches the playback listener right before playing, records the shown eCPM on adSource,
 * and grants the reward only when the SDK verifies it.
 */
package com.minovik.common.admore.network.gromore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.Constant;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import app.ads3.ActivityResolver;
import app.ads3.BidListener;
import app.ads3.BidResponse2;
import app.ads3.RewardVideoAdapter;

import java.util.HashMap;
import java.util.Map;

public class GromoreRewardedVideoAdapter extends RewardVideoAdapter {
    private static final String TAG = "GromoreRewardAdapter";
    /**
     * Replaced by each load and released by destroy.
     */
    private GMRewardAd rewardAd;
    private boolean muted;
    private boolean horizontal;
    private BidListener bidListener;
    /**
     * Taken from serverExtra "slot_id" by both entry points and also returned as the placement id.
     */
    private String slotId = "";

    private void loadRewardedAd(Context context, boolean isBiddingLoad) {
        // The loader is bound to the activity that ActivityResolver finds for the given context.
        rewardAd = new GMRewardAd(ActivityResolver.resolveActivity(context), slotId);

        Map<String, Object> customExtra = new HashMap<>();
        customExtra.put("pangle", "pangle media_extra");

        // When muted, the volume is 0.0 and otherwise 1.0. The orientation is 2 when horizontal
        // and 1 otherwise. The reward amount is fixed at 1 and the user id is the device id.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(muted)
                .setVolume(muted ? 0.0f : 1.0f)
                .setCustomData((Map<String, String>) (Map) customExtra)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(AMSDK.getDeviceId())//用户id
                .setOrientation(horizontal ? 2 : 1)
                .build();

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // Only the data stage is reported here. The cache stage follows in
                // onRewardVideoCached.
                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }

                // The bid is reported only after caching, because the price is read from the
                // loader's cache.
                if (isBiddingLoad && bidListener != null) {
                    double bestPrice = GromoreUtil.getBestPriceInCache(rewardAd);

                    bidListener.onC2SBidRequest(BidResponse2.createSuccessWithCurrency(bestPrice, GromoreInitManager.getInstance().getCacheId(), null, Constant.CURRENCY.RMB));
                    bidListener.onBidCompiled();
                }
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                if (mLoadListener != null) {
                    // The int error code goes to the load listener as a string, but stays an int
                    // for the bid listener.
                    mLoadListener.onAdLoadError(String.valueOf(adError.code), adError.message);
                }

                if (isBiddingLoad && bidListener != null) {
                    bidListener.onBidFailed(adError.code, adError.message);
                    bidListener.onBidCompiled();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The loader is nulled after destroy so that isAdReady returns false afterwards.
        super.destroy();
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, AdSourceConf adSource, Map<String, Object> serverExtra) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");

        muted = adSource != null && adSource.isVideoMuted();
        // A null adSource means not muted and not horizontal.
        horizontal = adSource != null && adSource.isHorizontal();

        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotId)) {
            GromoreInitManager.getInstance().initSDK(context, appId, new SimpleLoadListener() {
                @Override
                public void onSuccess() {
                    loadRewardedAd(context, false);
                }

                @Override
                public void onError(String code, String message) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, message);
                    }
                }
            });
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // When the ad is missing or not ready, the play failure is reported and no listener is
        // attached.
        if (rewardAd == null || !rewardAd.isReady()) {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayFailed("-1", "activity or rewardVideoAd is null");
            }
            return;
        }

        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                // The pre-eCPM string is divided by 100, so "1250" sets the price to 12.5. If
                // parsing fails, the error is printed, the price stays unchanged and play start is
                // still reported.
                GMAdEcpmInfo ecpmInfo = rewardAd.getShowEcpm();
                if (ecpmInfo != null) {
                    try {
                        adSource.setPrice(Double.parseDouble(ecpmInfo.getPreEcpm()) / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mImpressListener != null) {
                    mImpressListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onRewardClick() {
                if (mImpressListener != null) {
                    mImpressListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                if (mImpressListener != null) {
                    mImpressListener.onRewardedVideoAdPlayFailed(String.valueOf(adError.code), adError.message);
                }
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                //perform something to reward users
                if (rewardItem.rewardVerify()) {
                    if (mImpressListener != null) {
                        mImpressListener.onReward();
                    }
                }
            }

            @Override
            public void onRewardedAdClosed() {
                if (mImpressListener != null) {
                    mImpressListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mImpressListener != null) {
                    mImpressListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onVideoError() {
                if (mImpressListener != null) {
                    // The SDK gives no details here, so a generic "-1" play failure is sent.
                    mImpressListener.onRewardedVideoAdPlayFailed("-1", "Callback VideoError");
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });

        // The listener is attached before this call so that every show callback reaches it.
        rewardAd.showRewardAd(activity);
    }

    @Override
    public void startBidQuery(Context context, AdSourceConf adSource, Map<String, Object> serverExtra, BidListener listener) {
        super.startBidQuery(context, adSource, serverExtra, listener);

        this.bidListener = listener;

        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");

        muted = adSource != null && adSource.isVideoMuted();
        horizontal = adSource != null && adSource.isHorizontal();

        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotId)) {
            loadRewardedAd(context, true);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            if (bidListener != null) {
                bidListener.onBidFailed(-1, "app_id or slot_id is empty!");
                bidListener.onBidCompiled();
            }
        }
    }

    @Override
    public long getExpireTimestamp() {
        // The ad never expires by timestamp.
        return Long.MAX_VALUE;
    }

    @Override
    public String getNetworkName() {
        return GromoreInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GromoreInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Ready only when the loader exists and the SDK reports that it is ready.
        return rewardAd != null && rewardAd.isReady();
    }
}
