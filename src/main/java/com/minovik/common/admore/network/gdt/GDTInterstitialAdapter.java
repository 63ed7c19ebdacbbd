/*
 * Loads and shows a GDT interstitial, either as a popup or in full-screen form, for the ad layer.
 * loadCustomNetworkAd copies the ids and video settings and asks GDTInitManager to start the SDK.
 * On success, loadAd builds a UnifiedInterstitialAD, applies video options and requests it.
 * adListener turns load and display callbacks into events on mLoadListener and mImpressListener.
 * show attaches the media and reward listeners, reports the bid price and displays the ad, and
 * destroy detaches them again. fullScreen must keep its value from load time, because show picks
 * the matching display call.
 */
package com.minovik.common.admore.network.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.minovik.common.admore.beans.AdSourceConf;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import app.ads2.SimpleLoadListener;
import app.ads2.InterstitialAdListener;

import java.util.Map;

import app.ads3.ActivityResolver;
import app.ads3.FullscreenAdAdapter;

public class GDTInterstitialAdapter extends FullscreenAdAdapter {

    private static String TAG5 = "GDTInterstitialAdapter";

    private long expireTime;
    private UnifiedInterstitialAD interstitialAd;
    private String appId;
    private String placementId;
    private int playMode;
    private boolean videoMuted;
    private boolean fullScreen;
    private boolean biddingEnabled;

    /**
     * Only video start, completion and error are forwarded to the impression listener; the other
     * video stages are ignored.
     */
    private final UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoReady(final long videoDuration) {
        }

        @Override
        public void onVideoStart() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoStart();
            }
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoComplete() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoEnd();
            }
        }

        @Override
        public void onVideoError(final AdError adError) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(adError.getErrorCode() + "", adError.getErrorMsg());
            }
        }

        @Override
        public void onVideoPageOpen() {
        }

        @Override
        public void onVideoPageClose() {
        }
    };

    private final UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            // Each receive resets expiry to one hour from now in elapsed-realtime milliseconds and
            // fires both load callbacks. No flag guards against repeated receives.
            expireTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
            if (mLoadListener != null) {
                mLoadListener.onAdDataLoaded();
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(adError.getErrorCode() + "", adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onADExposure() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onADClicked() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADClosed() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }
    };

    private void loadAd(final Context context, final Map<String, Object> extrasMap) {
        if (biddingEnabled) {
            // With bidding on, the bidding token from adSource is passed to the constructor;
            // otherwise the plain form is used.
            interstitialAd = new UnifiedInterstitialAD(ActivityResolver.resolveActivity(context), placementId, adListener, null, adSource.getBiddingToken());
        } else {
            interstitialAd = new UnifiedInterstitialAD(ActivityResolver.resolveActivity(context), placementId, adListener);
        }

        // -1 means no limit was supplied. A video_duration entry is read through toString and
        // parsed as an int, so "30" and 30 both give 30. A non-numeric value throws
        // NumberFormatException, and a null value throws NullPointerException.
        int duration = -1;
        if (extrasMap.containsKey("video_duration")) {
            duration = Integer.parseInt(extrasMap.get("video_duration").toString());
        }

        if (interstitialAd != null) {
            // Muting applies to both autoplay and the detail page. playMode is passed unchanged as
            // the autoplay policy.
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(videoMuted)
                    .setDetailPageMuted(videoMuted)
                    .setAutoPlayPolicy(playMode)
                    .build();
            interstitialAd.setVideoOption(option);
            if (duration != -1) {
                interstitialAd.setMaxVideoDuration(duration);
            }
        }
        GDTHelper.updatePrivacyInfo();
        // The load call must match the show call, since a full-screen load is later shown with
        // showFullScreenAD.
        if (fullScreen) {
            interstitialAd.loadFullScreenAD();
        } else {
            interstitialAd.loadAD();
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final AdSourceConf sourceConf, final Map<String, Object> extrasMap) {

        appId = (String) extrasMap.get("app_id");
        placementId = (String) extrasMap.get("slot_id");
        biddingEnabled = adSource.isBidding();
        // Without a source configuration, the ad loads unmuted, not full-screen, and with play
        // mode 1.
        videoMuted = sourceConf != null && sourceConf.isVideoMuted();
        fullScreen = sourceConf != null && sourceConf.isFullScreen();
        playMode = sourceConf != null ? sourceConf.getPlayMode() : 1;

        // If app_id or slot_id is missing or empty, the load fails with code -1 before the SDK is
        // touched.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "GDT appid or slotId is empty.");
            }
            return;
        }
        GDTInitManager.getInstance().initSDK(context, appId, new SimpleLoadListener() {
            @Override
            public void onError(final String errorCode, final String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                loadAd(context, extrasMap);
            }
        });
    }

    @Override
    public void show(final Activity activity) {

        if (interstitialAd != null) {
            // 设置媒体资源监听器，用于监听视频播放过程中的各项事件。
            interstitialAd.setMediaListener(mediaListener);

            // A new reward listener is attached on each show. It copies mImpressListener to a
            // local variable so that the null check and the call use the same reference.
            interstitialAd.setRewardListener(new ADRewardListener() {
                @Override
                public void onReward(Map<String, Object> map) {
                    final InterstitialAdListener listener = mImpressListener;
                    if (listener != null) {
                        listener.onReward();
                    }
                }
            });

            if (biddingEnabled) {
                // 竞胜出价，单位是分
                interstitialAd.setBidECPM((int) Math.round(adSource.getPrice() * 100));
            }

            if (fullScreen) {
                // In full-screen mode a null activity shows nothing and reports nothing. The popup
                // form falls back to the no-argument show.
                if (activity != null) {
                    interstitialAd.showFullScreenAD(activity);
                }
            } else {
                if (activity != null) {
                    interstitialAd.show(activity);
                } else {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public long getExpireTimestamp() {
        return expireTime;
    }

    @Override
    public boolean isAdReady() {
        // Ready only while the ad object exists, the SDK reports it valid, and isExpired returns
        // false.
        return interstitialAd != null && interstitialAd.isValid() && !isExpired();
    }

    @Override
    public String getNetworkName() {
        return GDTInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return GDTInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        super.destroy();
        // All three listeners are detached before destroy. The field is then nulled, so afterwards
        // isAdReady returns false and show does nothing.
        if (interstitialAd != null) {
            interstitialAd.setMediaListener(null);
            interstitialAd.setRewardListener(null);
            interstitialAd.setNegativeFeedbackListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

}
