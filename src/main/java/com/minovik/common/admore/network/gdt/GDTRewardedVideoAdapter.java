/*
 * Loads and shows a GDT rewarded video through the mediation layer. loadCustomNetworkAd checks the
 * app and slot ids and initialises the SDK via GDTInitManager. After that, loadRewardVideo builds
 * a RewardVideoAD, attaches server-side verification options and requests the ad. rewardListener
 * turns SDK callbacks into load and impression events; it marks the ad ready when its video is
 * cached and clears that flag on show, reward, close and error. show then plays the ad, and
 * isAdReady and getExpireTimestamp both use the SDK's own validity state.
 */
package com.minovik.common.admore.network.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.api.RewardS2SInfoHelper;
import com.minovik.common.admore.beans.AdSourceConf;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import app.ads2.SimpleLoadListener;

import java.util.Map;

import app.ads3.RewardVideoAdapter;

public class GDTRewardedVideoAdapter extends RewardVideoAdapter {

    private static final String TAG = "GDTRewardedVideoAdapter";
    private RewardVideoAD rewardVideoAd;
    /**
     * True from video caching until show, reward, close or error; it is one condition of
     * isAdReady.
     */
    private boolean rewardReady;
    /**
     * Set once the video is cached and never reset here; it decides whether a later error counts
     * as a load or a playback failure.
     */
    private boolean videoCached;
    private String slotId;
    private boolean bidding;
    private boolean muted;

    private final RewardVideoADListener rewardListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Ad data is reported here, but readiness waits for onVideoCached.
            if (mLoadListener != null) {
                mLoadListener.onAdDataLoaded();
            }
        }

        @Override
        public void onVideoCached() {
            rewardReady = true;
            videoCached = true;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onADShow() {
            rewardReady = false;
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onADExpose() {
        }

        @Override
        public void onADClick() {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            rewardReady = false;
            if (mImpressListener != null) {
                mImpressListener.onReward();
            }
        }

        @Override
        public void onVideoComplete() {
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public void onADClose() {
            rewardReady = false;
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onError(AdError adError) {
            rewardReady = false;
            // Errors after caching go to mImpressListener as play failures and earlier ones to
            // mLoadListener as load errors; codes become strings by concatenation.
            if (videoCached) {
                if (mImpressListener != null) {
                    mImpressListener.onRewardedVideoAdPlayFailed(adError.getErrorCode() + "", adError.getErrorMsg());
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(adError.getErrorCode() + "", adError.getErrorMsg());
                }
            }
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, AdSourceConf networkConfig, Map<String, Object> extras) {
        String appID = (String) extras.get("app_id");
        slotId = (String) extras.get("slot_id");
        // Without a network config the video is not muted; the inverse, !muted, is what the
        // RewardVideoAD constructor receives.
        muted = networkConfig != null && networkConfig.isVideoMuted();
        bidding = adSource.isBidding();
        // Missing or empty ids fail the load with -1 before any SDK initialisation.
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "GTD appid or slotId is empty.");
            }
            return;
        }
        // Loading starts only after the SDK initialises successfully; init errors go straight to
        // the load listener.
        GDTInitManager.getInstance().initSDK(context, appID, new SimpleLoadListener() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                loadRewardVideo(context);
            }
        });
    }

    private void loadRewardVideo(Context context) {
        this.adSource.getBiddingToken();

        if (this.bidding) {
            // Built with the application context, so the SDK object holds no activity; the bidding
            // variant also passes adSource's bidding token.
            this.rewardVideoAd = new RewardVideoAD(context.getApplicationContext(), this.slotId, this.rewardListener, !this.muted, this.adSource.getBiddingToken());
        } else {
            this.rewardVideoAd = new RewardVideoAD(context.getApplicationContext(), this.slotId, this.rewardListener, !this.muted);
        }
        // The verification options carry the device id as user id and the custom data stored for
        // this placementId; any Throwable here is printed and the load continues without them.
        try {
            ServerSideVerificationOptions.Builder b = new ServerSideVerificationOptions.Builder()
                    .setUserId(AMSDK.getDeviceId());
            String customData = RewardS2SInfoHelper.getInstance().getValueOrEmpty(this.placementId);
            b.setCustomData(customData);
            ServerSideVerificationOptions options = b.build();
            rewardVideoAd.setServerSideVerificationOptions(options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        GDTHelper.updatePrivacyInfo();
        // Results arrive in onADLoad, onVideoCached or onError.
        rewardVideoAd.loadAD();
    }

    @Override
    public void show(final Activity activity) {
        if (rewardVideoAd != null) {
            // The bid price is scaled by 100 and rounded before showing, so 2.5 becomes 250.
            if (bidding) {
                rewardVideoAd.setBidECPM((int) Math.round(adSource.getPrice() * 100));
            }
            // With no activity, the SDK's no-argument showAD is used.
            if (activity != null) {
                rewardVideoAd.showAD(activity);
            } else {
                rewardVideoAd.showAD();
            }
        } else {
            // Calling show before any load reports a play failure with code -1.
            if (mImpressListener != null) {
                mImpressListener.onRewardedVideoAdPlayFailed("-1", "rewardVideoAd is null");
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the feedback and download-confirm listeners are cleared before the reference is
        // dropped; after that isAdReady is false and getExpireTimestamp returns 0.
        if (rewardVideoAd != null) {
            rewardVideoAd.setNegativeFeedbackListener(null);
            rewardVideoAd.setDownloadConfirmListener(null);
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        boolean result = false;
        if (rewardVideoAd != null) {
            // Requires the cached flag, the SDK's own isValid check and the base-class expiry
            // check.
            result = rewardReady && rewardVideoAd.isValid() && !isExpired();
        }
        return result;
    }

    @Override
    public long getExpireTimestamp() {
        // While the SDK ad is valid and unshown this reports Long.MAX_VALUE, meaning no expiry;
        // otherwise it returns 0.
        return rewardVideoAd != null && !rewardVideoAd.hasShown() && rewardVideoAd.isValid() ? Long.MAX_VALUE : 0;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GDTInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return GDTInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }
}
