/*
 * Wraps the GroMore mediation splash ad behind the SplashAdAdapter interface, for both a normal
 * load and a client-side bid query. loadCustomNetworkAd initialises the SDK through
 * GromoreInitManager and then calls loadSplashAd. startBidQuery makes no initSDK call here and
 * calls loadSplashAd directly with the bidding flag set. loadSplashAd replaces splashAd and
 * attaches two sets of callbacks: display callbacks forward to mImpressListener, and load
 * callbacks forward to mLoadListener and, on a bidding load, to biddingListener. showAd and
 * isAdReady both need a ready splashAd, and destroy releases it; slotId is shared by loading,
 * bidding and getNetworkPlacementId.
 */
package com.minovik.common.admore.network.gromore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;

import java.util.Map;

import app.ads3.ActivityResolver;
import app.ads3.BidListener;
import app.ads3.BidResponse2;
import app.ads3.SplashAdAdapter;

/**
 * describe: Gromore splash ad
 */
public class GromoreSplashAdapter extends SplashAdAdapter {
    private static final String TAG = "GromoreSplashAdapter";
    /**
     * The current splash ad: created anew by each loadSplashAd and set to null by destroy, after
     * which isAdReady returns false and showAd reports a failure until the next load.
     */
    private GMSplashAd splashAd;
    /**
     * Assigned from extras "slot_id" before the emptiness check, so a missing key leaves it null
     * even though the load is rejected.
     */
    private String slotId = "";
    /**
     * Stored by startBidQuery; the load callbacks use it only when the load was started with
     * isBiddingLoad true.
     */
    private BidListener biddingListener;

    /**
     * The context is resolved to an Activity for the ad itself, while the same context supplies
     * the screen size for the image slot. isBiddingLoad decides whether load results are also
     * reported as a bid.
     */
    private void loadSplashAd(Context context, final boolean isBiddingLoad) {
        Activity activity = ActivityResolver.resolveActivity(context);
        splashAd = new GMSplashAd(activity, slotId);

        //Set up the listener
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                if (mImpressListener != null) {
                    mImpressListener.onAdClick();
                }
            }

            @Override
            public void onAdDismiss() {
                if (mImpressListener != null) {
                    mImpressListener.onDismissed();
                }
            }

            @Override
            public void onAdShow() {
                // Reads the eCPM of the ad actually shown: the string is parsed and divided by
                // 100, so "1250" becomes 12.5, and stored on adSource. A parse error is only
                // printed, and the show event is still forwarded.
                GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
                if (showEcpm != null) {
                    try {
                        adSource.setPrice(Double.parseDouble(showEcpm.getPreEcpm()) / 100d);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mImpressListener != null) {
                    mImpressListener.onAdShow();
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                if (mImpressListener != null) {
                    mImpressListener.onAdShowFailed(adError.code, adError.message);
                }
            }

            @Override
            public void onAdSkip() {
                if (mImpressListener != null) {
                    mImpressListener.onAdSkip();
                }
            }
        });

        //Set load parameters, Build the ad placement configuration parameters
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                //Image width and height
                .setImageAdSize(UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context))
                .setSplashPreLoad(true)
                .setMuted(false) //Video splash screen sound switch
                .setTimeOut(3000)
                .build();
        // In bidding mode, each of the three callbacks below calls onBidCompiled after its result,
        // so the bidding side always gets a completion signal whichever way the load ends.
        splashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                if (mLoadListener != null) {
                    // The timeout is reported as string "-1" to the load listener but as int -1 to
                    // the bid listener.
                    mLoadListener.onAdLoadError("-1", "gromore splash ad load timeout");
                }
                if (isBiddingLoad && biddingListener != null) {
                    biddingListener.onBidFailed(-1, "gromore splash ad load timeout");
                    biddingListener.onBidCompiled();
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(adError.code), adError.message);
                }
                if (isBiddingLoad && biddingListener != null) {
                    biddingListener.onBidFailed(adError.code, adError.message);
                    biddingListener.onBidCompiled();
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (mLoadListener != null) {
                    // The SDK gives a single success event, so data-loaded and cache-loaded are
                    // signalled together.
                    mLoadListener.onAdDataLoaded();
                    mLoadListener.onAdCacheLoaded();
                }
                if (isBiddingLoad && biddingListener != null) {
                    // The price comes from the SDK's internal bid cache by reflection through
                    // GromoreUtil, which yields 0 when nothing is found, so a bid of 0 can still
                    // be submitted.
                    double cpm = GromoreUtil.getBestPriceInCache(splashAd);
                    // The bid response carries the cache id from GromoreInitManager and is tagged
                    // with the RMB currency constant.
                    biddingListener.onC2SBidRequest(BidResponse2.createSuccessWithCurrency(cpm, GromoreInitManager.getInstance().getCacheId(), null, com.minovik.common.admore.Constant.CURRENCY.RMB));
                    biddingListener.onBidCompiled();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // super.destroy runs first; the SDK object is then destroyed and dropped so later
        // readiness checks fail.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf adSourceConf, Map<String, Object> extras) {
        // extras must be non-null and hold String values under these keys, since they are cast
        // directly.
        final String appId = (String) extras.get("app_id");
        slotId = (String) extras.get("slot_id");
        // Missing ids end the load with error -1 before any SDK call is made.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            return;
        }
        // The ad is requested only after initialisation succeeds; an init error goes straight to
        // the load listener with its own code and message.
        GromoreInitManager.getInstance().initSDK(context, appId, new SimpleLoadListener() {
            @Override
            public void onError(String code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                loadSplashAd(context, false);
            }
        });
    }

    @Override
    public void showAd(ViewGroup container) {
        // A null ad (never loaded or already destroyed) or one not yet ready is reported as a show
        // failure with code -1 instead of being shown.
        if (splashAd == null || !splashAd.isReady()) {
            if (mImpressListener != null) {
                mImpressListener.onAdShowFailed(-1, "activity or splash ad is null");
            }
            return;
        }
        splashAd.showAd(container);
    }

    @Override
    public void startBidQuery(Context context, AdSourceConf adSourceConf, Map<String, Object> extras, BidListener biddingListener) {
        super.startBidQuery(context, adSourceConf, extras, biddingListener);
        // Stored before validation so both the failure path below and the later load callbacks can
        // reach it.
        this.biddingListener = biddingListener;
        final String appId = (String) extras.get("app_id");
        slotId = (String) extras.get("slot_id");
        // Invalid ids fail both sides: the load listener gets an error, and the bid listener gets
        // a failure followed by onBidCompiled.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            if (biddingListener != null) {
                biddingListener.onBidFailed(-1, "app_id or slot_id is empty!");
                biddingListener.onBidCompiled();
            }
            return;
        }
        // Unlike loadCustomNetworkAd, no initSDK call is made here before loading.
        loadSplashAd(context, true);
    }

    @Override
    public boolean isAdReady() {
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public long getExpireTimestamp() {
        // Reports no time-based expiry; readiness depends only on the SDK's isReady.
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
}
