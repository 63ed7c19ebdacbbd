/*
 * Adapts a GroMore full-screen interstitial placement to the FullscreenAdAdapter contract.
 * loadCustomNetworkAd initialises the SDK through GromoreInitManager before loading, while
 * startBidQuery loads directly and reports a price to the stored BidListener. Both read app_id,
 * slot_id and the mute and orientation settings first. show must follow a cached load: it attaches
 * the event listener, presents the ad on the given activity and translates SDK events into
 * mImpressListener calls. slotId, muted, horizontal and interstitialAd are shared across these
 * steps and replaced on each request.
 */
package com.minovik.common.admore.network.gromore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.Constant;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;
import app.ads3.BidListener;
import app.ads3.BidResponse2;
import app.ads3.ActivityResolver;
import app.ads3.FullscreenAdAdapter;

import java.util.HashMap;
import java.util.Map;

public class GromoreInterstitialAdapter extends FullscreenAdAdapter {
    private static final String TAG = "GromoreInterAdapter";

    private String slotId = "";
    /**
     * Read from the source config on each request. Both stay false when the config is null, giving
     * an unmuted, portrait slot.
     */
    private boolean muted, horizontal;

    private GMInterstitialFullAd interstitialAd;
    private BidListener bidCallback;

    /**
     * Destroys the SDK ad and clears the field so isAdReady reports false afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Non-bidding load. An SDK init error is forwarded to mLoadListener, and no ad object is
     * created.
     */
    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf sourceConf, Map<String, Object> serverExtra) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");
        muted = sourceConf != null && sourceConf.isVideoMuted();
        horizontal = sourceConf != null && sourceConf.isHorizontal();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            return;
        }
        GromoreInitManager.getInstance().initSDK(context, appId, new SimpleLoadListener() {
            @Override
            public void onSuccess() {
                loadInterstitialAd(context, false);
            }

            @Override
            public void onError(String code, String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, msg);
                }
            }
        });
    }

    /**
     * No adapter-level expiry: Long.MAX_VALUE means expiry is never reported here.
     */
    @Override
    public long getExpireTimestamp() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getNetworkName() {
        return GromoreInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return GromoreInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    /**
     * Readiness needs both a loaded ad object and the SDK's own isReady check.
     */
    @Override
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }


    /**
     * When no ready ad exists, it only reports a video error. The listener is set before showAd so
     * the show, click, close, video and reward events of this presentation are forwarded.
     */
    @Override
    public void show(Activity activity) {
        if (interstitialAd == null || !interstitialAd.isReady()) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("-1", "activity or rewardVideoAd is null");
            }
            return;
        }
        interstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
                if (showEcpm != null) {
                    try {
                        // The show-time eCPM string is divided by 100 before becoming the source
                        // price, e.g. "800" gives 8.0. A null info or a parse failure keeps the
                        // old price.
                        double price = Double.parseDouble(showEcpm.getPreEcpm()) / 100;
                        adSource.setPrice(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError(String.valueOf(adError.code), adError.message);
                }
            }

            @Override
            public void onInterstitialFullClick() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            // A video playback error is reported with code -1 because this callback carries no
            // error details.
            @Override
            public void onVideoError() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("-1", "Callback VideoError");
                }
            }

            @Override
            public void onVideoComplete() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoEnd();
                }
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                // A reward is forwarded only when the SDK marks it verified; unverified rewards
                // produce no callback.
                if (rewardItem.rewardVerify()) {
                    if (mImpressListener != null) {
                        mImpressListener.onReward();
                    }
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });
        interstitialAd.showAd(activity);
    }

    /**
     * Bidding load: saves the callback for the load callbacks. On missing ids it fails both the
     * load listener and the bid callback, closing with onBidCompiled. It loads without calling
     * GromoreInitManager.initSDK.
     */
    @Override
    public void startBidQuery(Context context, AdSourceConf sourceConf, Map<String, Object> serverExtra, BidListener bidCallback) {
        super.startBidQuery(context, sourceConf, serverExtra, bidCallback);
        this.bidCallback = bidCallback;
        String appId = (String) serverExtra.get("app_id");

        slotId = (String) serverExtra.get("slot_id");
        muted = sourceConf != null && sourceConf.isVideoMuted();
        horizontal = sourceConf != null && sourceConf.isHorizontal();

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            if (bidCallback != null) {
                bidCallback.onBidFailed(-1, "app_id or slot_id is empty!");
                bidCallback.onBidCompiled();
            }
            return;
        }

        loadInterstitialAd(context, true);
    }

    /**
     * 创建插屏广告位并加载广告
     */
    private void loadInterstitialAd(Context context, boolean isBidding) {
        // Every load builds a new ad object tied to the activity resolved from the context,
        // replacing the previous one in the field.
        interstitialAd = new GMInterstitialFullAd(ActivityResolver.resolveActivity(context), slotId);

        // Custom data sent with the slot is a fixed single key/value pair.
        HashMap<String, String> padRitMap = new HashMap<>();
        padRitMap.put("pangle", "pangle media_extra");

        // Mute and orientation come from the fields set by the caller. The other values are fixed
        // for every load, and the network-specific options are GMAdOptionUtil defaults.
        GMAdSlotInterstitialFull rewardAdSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setVolume(0.5f)//广告页面的初始音量
                .setUserID(AMSDK.getDeviceId()) // 用户id
                .setCustomData(padRitMap)
                .setMuted(muted)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setOrientation(horizontal ? 2 : 1)//设置期望视频播放的方向：2 横屏，1 竖屏
                .build();
        interstitialAd.loadAd(rewardAdSlot, new GMInterstitialFullAdLoadCallback() {
            // Loading is reported in two stages: data arrival here, and cache readiness in
            // onInterstitialFullCached.
            @Override
            public void onInterstitialFullAdLoad() {
                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                }
            }

            @Override
            public void onInterstitialFullCached() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
                // Bids are sent only from the cached stage, so a price is offered only for an ad
                // whose caching has finished. The price is the best cached price, sent with a
                // fresh cache id in RMB.
                if (isBidding && bidCallback != null) {
                    double price = GromoreUtil.getBestPriceInCache(interstitialAd);
                    bidCallback.onC2SBidRequest(BidResponse2.createSuccessWithCurrency(price, GromoreInitManager.getInstance().getCacheId(), null, Constant.CURRENCY.RMB));
                    bidCallback.onBidCompiled();
                }
            }

            // A load failure reaches the load listener with the code as a string. When bidding, it
            // also reaches the bid callback with the numeric code, followed by onBidCompiled.
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(adError.code), adError.message);
                }
                if (isBidding && bidCallback != null) {
                    bidCallback.onBidFailed(adError.code, adError.message);
                    bidCallback.onBidCompiled();
                }
            }
        });
    }
}
