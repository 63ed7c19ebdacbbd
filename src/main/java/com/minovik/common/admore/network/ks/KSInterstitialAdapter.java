/*
 * Serves Kuaishou interstitial ads as a FullscreenAdAdapter in one of two forms chosen by the
 * source config: a full-screen video ad or an interstitial ad. loadCustomNetworkAd validates the
 * ids, copies config flags into fields, initialises the SDK through KSInitManager, and then calls
 * loadAd, which requests one ad through the load listener matching fullScreen. The load listeners
 * keep the first ad, set a one-hour expiry and report to mLoadListener. show attaches an
 * interaction listener forwarding to mImpressListener and displays the ad. Every method branches
 * on fullScreen, so it must not change between load and show.
 */
package com.minovik.common.admore.network.ks;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.List;
import java.util.Map;

import app.ads3.FullscreenAdAdapter;

public class KSInterstitialAdapter extends FullscreenAdAdapter {
    private static final String TAG = "KSInterAdapter";
    /**
     * Only one of these two is filled, matching fullScreen at load time; destroy clears both.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsInterstitialAd interstitialAd;
    /**
     * Numeric placement id parsed from extras "slot_id"; 0 until a load parses it.
     */
    private long slotId;
    /**
     * videoMuted and horizontal only shape the play config built in show; with fullScreen they are
     * copied from AdSourceConf on each load.
     */
    private boolean videoMuted;
    private boolean horizontal;
    /**
     * A deadline in elapsed-realtime milliseconds, set one hour after each successful load and
     * returned by getExpireTimestamp.
     */
    private long expireTime;
    private boolean fullScreen;

    private void loadAd() {
        // Asks for a single ad; the load listeners also keep only the first element of the list.
        final KsScene scene = new KsScene.Builder(slotId)
                .adNum(1)
                .build();
        // fullScreen picks both the SDK call and the listener; the other form's ad field is left
        // as it was.
        if (fullScreen) {
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, fullScreenVideoAdListener);
        } else {
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, interstitialAdListener);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            // Listeners are detached before the references are dropped so the released ads no
            // longer call back into this adapter.
            interstitialAd.setAdInteractionListener(null);
            interstitialAd = null;
        }
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenVideoAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        try {
            // Gives "0" before any load has parsed an id.
            return String.valueOf(slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean isAdReady() {
        // The full-screen video form also requires the SDK's isAdEnable, while the interstitial
        // form only checks that an ad is held; both reject an expired ad.
        if (fullScreen) {
            return fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && !isExpired();
        } else {
            return interstitialAd != null && !isExpired();
        }
    }


    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf conf, Map<String, Object> extras) {
        final String app_id = (String) extras.get("app_id");
        final String slot_id = (String) extras.get("slot_id");
        if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(slot_id)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "kuaishou app_id or slot_id is empty.");
            }
            return;
        }
        // slot_id must be a decimal long; a non-numeric id throws NumberFormatException from this
        // method before any initialisation.
        slotId = Long.parseLong(slot_id);
        // A null conf turns all three options off, giving sound on, portrait display and the
        // interstitial form.
        videoMuted = (conf != null) && conf.isVideoMuted();
        horizontal = conf != null && conf.isHorizontal();
        fullScreen = conf != null && conf.isFullScreen();
        // loadAd runs only after KSInitManager reports success: on the main thread after a posted
        // init, or at once if already initialised.
        KSInitManager.getInstance().initSDK(context, extras, new SimpleLoadListener() {
            @Override
            public void onError(String code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                loadAd();
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // The same play config serves both forms.
        final KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(!videoMuted)
                .showLandscape(horizontal)
                .build();
        if (fullScreen) {
            // If the ad is missing, not enabled, or the activity is null, show does nothing and no
            // listener is told.
            if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
                // Attached at show time, replacing any earlier listener, so events reach the
                // current mImpressListener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoError(String.valueOf(code), String.valueOf(extra));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        // For full-screen video, video start doubles as the show event:
                        // onInterstitialAdShow fires before onInterstitialAdVideoStart.
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdShow();
                            mImpressListener.onInterstitialAdVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoEnd();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                fullScreenVideoAd.showFullScreenVideoAd(activity, config);
            }
        } else {
            // The interstitial form has no readiness check here beyond a non-null ad and activity.
            if (interstitialAd != null && activity != null) {
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoError(String.valueOf(code), String.valueOf(extra));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoStart();
                        }
                    }

                    // The interstitial form reports its show from onAdShow, separately from video
                    // start.
                    @Override
                    public void onAdShow() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdShow();
                        }
                    }

                    // Closing is forwarded from onPageDismiss above; this callback forwards
                    // nothing.
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onSkippedAd() {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoEnd();
                        }
                    }

                });
                interstitialAd.showInterstitialAd(activity, config);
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

    /**
     * Held as a field so loadAd passes the same listener instance on every full-screen load.
     */
    private final KsLoadManager.FullScreenVideoAdListener fullScreenVideoAdListener = new KsLoadManager.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            // A null or empty list is reported as a load error.
            if (list != null && list.size() > 0) {
                fullScreenVideoAd = list.get(0);
                // One hour ahead of the device's elapsed time: 60 × 60 × 1000 = 3,600,000 ms.
                expireTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000L;
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "kuaishou interstitial ad list is empty.");
            }
        }

        // onAdDataLoaded comes from this result callback while onAdCacheLoaded comes from the load
        // callback above, so their relative order follows the SDK.
        @Override
        public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            if (mLoadListener != null) {
                mLoadListener.onAdDataLoaded();
            }
        }

    };
    /**
     * Mirrors the full-screen listener: the first ad is kept, the expiry is set one hour ahead,
     * and an empty list becomes error -1.
     */
    public KsLoadManager.InterstitialAdListener interstitialAdListener = new KsLoadManager.InterstitialAdListener() {

        @Override
        public void onError(int code, String msg) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }

        @Override
        public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
            if (list != null && list.size() > 0) {
                interstitialAd = list.get(0);
                expireTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000L;
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "kuaishou interstitial ad list is empty.");
            }
        }

        @Override
        public void onRequestResult(int i) {
            if (mLoadListener != null) {
                mLoadListener.onAdDataLoaded();
            }
        }

    };
}
