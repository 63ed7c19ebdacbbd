/*
 * Wraps a KsAdSDK feed ad as an ad that is rendered into a view. loadCustomNetworkAd checks app_id
 * and slot_id in the server extras and has KSInitManager initialize the SDK. Only when that
 * succeeds does it call loadFeedAd, which asks for one ad, keeps it in feedAd and sets an expiry
 * one hour ahead. render must follow a successful load: it builds the ad view for an Activity,
 * routes the ad's interaction events to mImpressListener and reports render success or failure.
 * Load results go to the inherited mLoadListener, each listener is null-checked before use, and
 * destroy detaches the interaction listener and drops the ad.
 */
package com.minovik.common.admore.network.ks;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.List;
import java.util.Map;

import app.ads3.ViewRenderAdapter;

public class KSNativeAdapter extends ViewRenderAdapter {
    private static final String TAG = "KSNativeAdapter";
    /**
     * Read from AdSourceConf at load time; render passes its inverse to the SDK as the sound flag.
     */
    private boolean videoMuted;
    /**
     * Numeric form of the slot_id server extra; it stays 0 until loadCustomNetworkAd parses it.
     */
    private long slotId;
    private KsFeedAd feedAd;
    /**
     * Expiry measured on the SystemClock.elapsedRealtime clock, so changes to the wall clock do
     * not move it; it stays 0 until an ad loads.
     */
    private long expireTime;

    private void loadFeedAd() {
        KsScene.Builder builder = new KsScene.Builder(slotId).adNum(1);
        // Width and height go into the scene only when the inherited custom-size check holds;
        // otherwise the SDK's own size applies.
        if (isCustomWidthAndHeight()) {
            builder.width(customWidth);
            builder.height(customHeight);
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError(String.valueOf(i), s);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty list is reported to the caller as a load error.
                if (null != list && list.size() > 0) {
                    feedAd = list.get(0);
                    // 3600 * 1000 is one hour in milliseconds, added to the current elapsed time;
                    // an ad that arrives at elapsedRealtime 10,000 expires at 3,610,000.
                    expireTime = SystemClock.elapsedRealtime() + 3600 * 1000;

                    if (null != mLoadListener) {
                        // A feed ad is usable as soon as it arrives, so the data-loaded and
                        // cache-loaded signals fire together here.
                        mLoadListener.onAdDataLoaded();
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError("-1", "kuaishou feed ad list is empty.");
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != feedAd) {
            // The listener is detached before the reference is dropped, so the SDK cannot call
            // back into this adapter's impression listener after destroy.
            feedAd.setAdInteractionListener(null);
            feedAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        try {
            // Returns the slot id as decimal text, which is "0" if no load has parsed one yet.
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
            // If slot_id is not a decimal long, Long.parseLong throws NumberFormatException out of
            // this method and no load error is reported.
            slotId = Long.parseLong(slotIdStr);

            videoMuted = null != setting && setting.isVideoMuted();

            // The feed request is issued only from the init success callback, so it never runs
            // before the SDK is initialized; init errors are passed on unchanged.
            KSInitManager.getInstance().initSDK(context, serverExtras, new SimpleLoadListener() {
                @Override
                public void onError(String code, String msg) {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError(code, msg);
                    }
                }

                @Override
                public void onSuccess() {
                    loadFeedAd();
                }
            });
        } else {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("-1", "kuaishou app_id or slot_id is empty.");
            }
        }
    }

    @Override
    public void render(Activity activity) {
        long begin = System.currentTimeMillis();
        // With no loaded ad or no Activity, nothing is reported to either listener.
        if (null != feedAd && null != activity) {
            feedAd.setVideoSoundEnable(!videoMuted);
            View adView = feedAd.getFeedView(activity);
            // The listener is installed before render success is reported, so the show and click
            // events that follow reach mImpressListener.
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (null != mImpressListener) {
                        mImpressListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    if (null != mImpressListener) {
                        mImpressListener.onAdShow();
                    }
                }

                @Override
                public void onDislikeClicked() {
                    if (null != mImpressListener) {
                        // A dislike tap is reported as the ad being removed.
                        mImpressListener.onDislikeRemoved();
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });

            if (null != adView && null != mImpressListener) {
                // Width and height are read from the view as it is now; a view that has not been
                // laid out yet reports 0 for both.
                mImpressListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight(), 2);
            } else {
                if (null != mImpressListener) {
                    mImpressListener.onRenderFail(-1, "ks render fail");
                }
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
        // The ad is ready only while one is held and the inherited expiry check passes.
        return feedAd != null && !isExpired();
    }
}
