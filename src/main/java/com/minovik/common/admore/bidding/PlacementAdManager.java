/*
 * Manages ad placements: keeps each placement's configuration keyed by placement id, runs a load
 * as a bidding round followed by waterfall load tasks, and picks and shows the best loaded adapter
 * when the app asks. A load runs loadAd, then BidManager2, then postLoadTask, then
 * onAdLoadTaskCreated, which calls selectAdSources and submits AdLoadTask jobs. Hits arrive in
 * onAdLoaded, which ends the load at once or after a 2 s wait, and onAdLoadFinallyEnd notifies the
 * caller and clears the loading flag. Per-placement load state (loading flag, request id, loaded
 * adapters, pending-wait markers) lives in PlacementHolderManager. Each AdSource's status string
 * (init, pending, hit, miss, failed, timeout, used) decides whether it may be requested again.
 */
package com.minovik.common.admore.bidding;

import app.ads.AdAnalytics;
import app.ads.AdCache;
import app.ads.SignHelper;
import app.ads.SplashAdSources;
import app.ads.UserLogger;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import api.ApiClient;

import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.adapter.AdHelper;
import com.minovik.common.admore.api.RewardS2SInfoHelper;
import com.minovik.common.admore.beans.Ad;
import com.minovik.common.admore.beans.AdRect;
import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.Config;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.DefaultSplashAdSourceConfig;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.admore.beans.UserLogBody;
import com.minovik.common.admore.bidding.BidManager2.BidCallback;
import com.minovik.common.admore.bidding.PlacementHolderManager.HolderItem;
import com.minovik.common.admore.network.EventReporter;
import com.minovik.common.admore.network.WaterfallConfigManager;
import com.minovik.common.core.utils.GsonHelper;
import com.minovik.common.core.utils.SystemUtil;
import com.minovik.common.turbo.Turbo;

import core.AdManager;
import core.TaskExecutor;

import app.ads2.BaseAdListener;
import app.ads2.DownloadBaseListener;
import app.ads2.DrawAdListener;
import app.ads2.ExpressAdListener;
import app.ads2.FeedAdListener;
import app.ads2.FullscreenAdListener;
import app.ads2.InterstitialAdListener;
import app.ads2.NativeAdListener;
import app.ads2.RewardAdCallback;
import app.ads2.RewardedVideoAdListener;
import app.ads2.SplashAdListener;
import app.ads2.VideoAdListener;

import event.AdErrorMessage;
import event.AdHitMessage;
import event.AdLoadEndMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import app.util.AppContext;
import app.util.ConfigPrefs;
import app.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.RxSchedulers;

import app.ads3.AdAdapter;
import app.ads3.AdError2;
import app.ads3.ActivityRenderAdapter;
import app.ads3.FullscreenAdAdapter;
import app.ads3.RewardVideoAdapter;
import app.ads3.SplashAdAdapter;
import app.ads3.ViewRenderAdapter;

/**
 * Singleton manager reached through getInstance; the EventBus handlers below run on the main
 * thread and move a placement's load from task creation to hit to final end.
 */
public class PlacementAdManager implements AdManager {
    /**
     * Set to "" in the static initializer at the bottom of the class.
     */
    public static final String EMPTY_STRING;
    /**
     * Multiplied by 1000 in selectAdSources, so no new load tasks are created once 180 * 1000 =
     * 180000 ms have passed since the load's start time.
     */
    public static final int MAX_LOAD_TIMEOUT_MS = 180;
    /**
     * Context from the most recent loadAd call; onAdLoadTaskCreated passes it to every AdLoadTask
     * it creates, so a later loadAd on another placement changes the context used by loads still
     * running.
     */
    public Context context;
    /**
     * Placement id to configuration; the same map instance is handed to AdCache.setAdMap after
     * every change, so both sides see later puts.
     */
    public final ConcurrentHashMap<String, Ad> ads = new ConcurrentHashMap<>();

    /**
     * Common failure report for the show methods when nothing is ready or no adapter was picked:
     * error code -1, price 0 and source id "unknown", because no ad source is known at that point.
     */
    public final void reportShowFailure(String placementId, String msg) {
        EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId)
            .setEventType("show_failed").putExtraPair("error_code", "-1").putExtraPair("error_msg", msg)
            .putExtraPair("", -1).setPrice(0.0).setAdSourceId("unknown")
            .setAdStyle(AdCache.getAdType(placementId)).build());
        UserLogger.printUserLog(new UserLogBody.Builder().put("event", "show_failed").put("ad_style", AdCache.getAdType(placementId))
            .put("error_code", "-1").put("error_msg", msg).build());
    }

    /**
     * Delegates to the holder class, whose static field is initialised once on first access by JVM
     * class initialisation.
     */
    public static PlacementAdManager getInstance() {
        return PlacementAdManager.InstanceHolder.getInstance();
    }

    /**
     * Returns null rather than an empty list for an unknown placement, so callers here either
     * null-check or use AppContext.isEmpty.
     */
    public final List<AdSource> getSortedAdSources(String placementId) {
        Ad ad = ads.get(placementId);
        if (ad == null) {
            return null;
        }

        return ad.getSortedAdSourceList();
    }

    /**
     * Lazy-holder singleton: INSTANCE is built, and the constructor's EventBus registration and
     * config seeding run, only when getInstance is first called.
     */
    public static class InstanceHolder {
        private static final PlacementAdManager INSTANCE = new PlacementAdManager();

        private InstanceHolder() {}

        public static PlacementAdManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * True only while the holder's loading flag is set and at least one configured source has
     * status "pending"; an unknown placement gives false because the source check fails first.
     */
    @Override
    public boolean hasPendingAds(String placementId) {
        Ad ad = ads.get(placementId);

        boolean hasPendingAds = ad != null && (ad.getAdSourceList().stream().anyMatch(PlacementAdManager::isPending));

        HolderItem holderItem = PlacementHolderManager.getHolder(placementId);
        return holderItem.isLoading && hasPendingAds;
    }

    /**
     * Ready means any adapter in the holder's loaded items reports isAdReady; a null or empty item
     * list gives false.
     */
    @Override
    public boolean isAdReady(String placementId) {
        CopyOnWriteArrayList<AdAdapter> items = PlacementHolderManager.getHolder(placementId).items;
        if (items != null) {
            for (AdAdapter adAdapter : items) {
                if (adAdapter.isAdReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null or empty item list counts as all expired, so the result is true when nothing has
     * loaded.
     */
    @Override
    public boolean isAllExpired(String placementId) {
        CopyOnWriteArrayList<AdAdapter> items = PlacementHolderManager.getHolder(placementId).items;
        if (items != null) {
            for (AdAdapter item : items) {
                if (!item.isExpired()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts a fresh load for a placement; the previous request's holder state is overwritten
     * before anything else runs.
     */
    @Override
    public void loadAd(Context ctx, BaseAdListener callback, String placementId) {
        // The per-request holder reset comes before the configuration lookup, so even a load that
        // fails for lack of configuration clears the previous request's items, end time and
        // pending-wait markers.
        PlacementHolderManager.setCallback(placementId, callback);
        context = ctx;
        String reqId = AppContext.randomId();
        PlacementHolderManager.markStartTime(placementId);
        PlacementHolderManager.markLoadStart(placementId);
        PlacementHolderManager.setReqId(placementId, reqId);
        PlacementHolderManager.resetItems(placementId);
        PlacementHolderManager.setLoadEndTime(placementId, 0);
        PlacementHolderManager.setStillPendingInitEcpm(placementId, 0);
        PlacementHolderManager.setStillPending(placementId, false);

        // With no configuration the caller is told of a failed load through whichever listener
        // interface it implements, and a load_error custom event is sent; no bidding starts.
        Ad ad = ads.get(placementId);
        if (ad == null) {
            if (callback instanceof FullscreenAdListener) {
                ((FullscreenAdListener) callback).onAdShowFailed();
            } else if (callback instanceof RewardedVideoAdListener) {
                ((RewardedVideoAdListener) callback).onRewardedVideoAdLoaded(false);
            } else if (callback instanceof VideoAdListener) {
                ((VideoAdListener) callback).onVideoMuteChanged(false);
            } else if (callback instanceof DrawAdListener) {
                ((DrawAdListener) callback).onVideoMuteChanged(false);
            } else if (callback instanceof FeedAdListener) {
                ((FeedAdListener) callback).onVideoMuteChanged(false);
            }
            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("load_error").putExtraPair("msg", "ad not ready").putExtraPair("placementId", placementId).build());
            return;
        }

        // The "request" event carries the new reqId so later time_cost and competition reports for
        // the same load can be matched to it.
        EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("request")
            .setSummaryReport().setReqId(reqId).setAdStyle(AdCache.getAdType(placementId)).build());


        // The load thread number, read before bidding starts, becomes the task count of the first
        // waterfall round once bidding completes.
        int loadThreadNumber = ad.getLoadThreadNumber();
        // postLoadTask runs only from the bidding callback, so waterfall tasks never start before
        // the bidding round reports completion.
        BidManager2.startBidding(ctx, ad, reqId, placementId, new BidCallback() {
            @Override
            public void onComplete() {
                postLoadTask(placementId, loadThreadNumber, reqId);
            }
        });
    }

    /**
     * Splash entry point: when the placement has no configuration, a fallback Ad of type 4 with 3
     * load threads and empty source lists is stored and published, so loadAd finds an entry for
     * this placement.
     */
    @Override
    public void loadSplashAd(Context context, BaseAdListener callback, String placementId, List<DefaultSplashAdSourceConfig> sourceConfigList) {
        // 存入一个
        Ad ad = ads.get(placementId);

        if (ad == null) {
            ad = new Ad();
            ad.setPlacementId(placementId);
            ad.setEnabled(true);
            ad.setLoadThreadNumber(3);
            ad.setName("开屏兼容模式");
            ad.setType(4);
            ad.setBiddingAdSourceList(Collections.emptyList());
            ad.setAdSourceList(Collections.emptyList());

            ads.put(placementId, ad);
            AdCache.setAdMap(ads);
        }

        // The supplied default source configs are registered before loadAd so that the load can
        // use them.
        SplashAdSources.initSources(sourceConfigList);
        ad.getAllAdSourceList();
        loadAd(context, callback, placementId);
    }

    /**
     * Shows a view-rendered ad; readiness is checked first, then pickBestAd removes the chosen
     * adapter from the holder so the same loaded ad cannot be handed out twice.
     */
    @Override
    public void showExpressAd(Activity activity, String placementId, DrawAdListener callback, AdRect layOutParams) {
        if (!isAdReady(placementId)) {
            if (callback != null) {
                callback.onRenderFail2(new AdError2("", "", "-1", "ad not ready"));
            }

            reportShowFailure(placementId, "ad not ready");
            return;
        }

        // A null reqId and isFromBidding false mean no bid result is reported and the winner is
        // taken out of the loaded items.
        AdAdapter item = pickBestAd(placementId, null, false);

        if (item != null) {
            // The placement's loaded adapters must be ViewRenderAdapter instances; any other
            // adapter type makes this cast throw ClassCastException.
            ViewRenderAdapter viewAd = (ViewRenderAdapter) item;
            AdSource adSource = viewAd.getAdSource();
            EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show")
                .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId())).setAdStyle(2).build());


            viewAd.internalRender(activity, new ExpressAdListener() {
                @Override
                public void onAdClicked() {
                    if (callback != null) {
                        callback.onAdClose(adSource);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId)
                        .setEventType("click").setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(2).build());
                }

                @Override
                public void onAdShow() {
                    // Marking the source "used" makes selectAdSources treat it as requestable
                    // again on the next load, since only failed, miss, timeout, hit and pending
                    // are skipped.
                    adSource.setStatus("used");

                    if (callback != null) {
                        callback.onVideoEnd(adSource);
                    }

                    // Bidding sources report price times the placement's scale, for example 10.0
                    // with scale 0.8 gives 8.0; waterfall sources report their configured price
                    // unchanged.
                    Double price = adSource.getPrice();
                    if (adSource.isBidding()) {
                        Ad ad = getAds().get(placementId);
                        if (ad != null) {
                            price = price * ad.getAdExtra().getScale();
                        }
                    }
                    Turbo.instance().reportAdEvent(2, adSource.getNetworkType(), placementId,
                        String.valueOf(adSource.getId()), price, 1);
                }

                @Override
                public void onDislikeRemoved() {
                    if (callback != null) {
                        callback.onDislikeRemoved();
                    }
                }

                @Override
                public void onRenderFail(int code, String msg) {
                    if (callback != null) {
                        callback.onRenderFail(code, msg);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show_failed")
                        .putExtraPair("error_code", code).putExtraPair("error_msg", msg).putExtraPair("", adSource.getNetworkType())
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId())).setAdStyle(2)
                        .build());
                    UserLogger.printUserLog(new UserLogBody.Builder().put("event", "show_failed").put("name", adSource.getName())
                        .put("app_id", adSource.getAppId()).put("slot_id", adSource.getSlotId()).put("price", adSource.getPrice())
                        .put("and_type", adSource.getNetworkName()).put("ad_style", 2)
                        .put("error_code", code).put("error_msg", msg).build());
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, int price) {
                    if (callback != null) {
                        callback.onRenderSuccess(view, width, height, price, layOutParams);
                    }
                }

                @Override
                public void onAdVideoEnd() {
                    if (callback != null) {
                        callback.onVideoComplete(adSource);
                    }
                }

                @Override
                public void onAdVideoError(int errorCode, String msg) {
                    if (callback != null) {
                        AdError2 adError = new AdError2("", "", errorCode + "", msg);
                        callback.onRenderFail2(adError);
                    }
                }

                @Override
                public void onAdVideoProgress(int progress) {
                    if (callback != null) {
                        callback.onVideoProgress(progress);
                    }
                }

                @Override
                public void onAdVideoStart() {
                    if (callback != null) {
                        callback.onAdClick(adSource);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onRenderFail2(new AdError2("", "", "-1", "ad adapter is null"));
            }

            reportShowFailure(placementId, "ad adapter is null");
        }
    }

    /**
     * Shows a rewarded video with the same ready check, pick and removal as the other show
     * methods, and adds a server reward notification when the reward is granted.
     */
    @Override
    public void showRewardedVideo(Activity activity, String placementId, RewardedVideoAdListener callback, DownloadBaseListener callback2) {
        if (!isAdReady(placementId)) {
            if (callback != null) {
                callback.onRewardedVideoAdFailed(new AdError2("", "", "-1", "ad not ready"));
            }

            reportShowFailure(placementId, "ad not ready");
            return;
        }

        AdAdapter item = pickBestAd(placementId, null, false);

        if (item != null) {
            // The loaded adapters must be RewardVideoAdapter instances, otherwise this cast throws
            // ClassCastException.
            RewardVideoAdapter rewardVideoAd = (RewardVideoAdapter) item;
            AdSource adSource = rewardVideoAd.getAdSource();
            EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show")
                .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId())).setAdStyle(0).build());


            rewardVideoAd.internalShow(activity, new RewardAdCallback() {
                @Override
                public void onRewardedVideoAdPlayClicked() {
                    if (callback != null) {
                        callback.onRewardedVideoAdPlayClicked(adSource);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("click")
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(0).build());
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (callback != null) {
                        callback.onRewardedVideoAdClosed(adSource);
                    }
                }

                @Override
                public void onReward() {
                    if (callback != null) {
                        callback.onReward(adSource);
                    }

                    // Builds the server-side reward notice from the device id, the custom data
                    // stored for this placement, which is empty when none was set, and a signed
                    // timestamp.
                    String oaId = AMSDK.getDeviceId();
                    String customData = RewardS2SInfoHelper.getInstance().getValueOrEmpty(placementId);
                    getEmptyString();

                    // Timestamp in whole seconds, for example 12345678 ms becomes "12345", and it
                    // is passed both to the signature and to the request.
                    String timestamp = String.valueOf(AppContext.currentTimeMillis() / 1000);
                    // The signed payload joins device id, ad source id and placement id with
                    // colons, for example "d1:42:p7" for source 42 on placement p7.
                    String sign = SignHelper.sign(oaId + ":" + adSource.getId() + ":" + placementId, timestamp);

                    // The request runs on the IO scheduler with its result observed on the main
                    // thread; the response is not used and errors are only printed, so a failed
                    // notice does not affect the reward already delivered to the callback.
                    ApiClient.getInstance().getAdmoreApi().stimulateWaterfall(AMSDK.getExtraInfo(), AMSDK.getAppId(), oaId, String.valueOf(adSource.getId())
                        , placementId, customData, sign, timestamp)
                        .subscribeOn(RxSchedulers.IO).observeOn(RxSchedulers.MAIN).subscribe(resultResponse -> {
                            getEmptyString();
                            resultResponse.toString();
                        }, Throwable::printStackTrace);

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("reward")
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(0).build());
                }

                // Same handling as the other show callbacks: status becomes "used" and the scaled
                // price goes to Turbo with style code 0.
                @Override
                public void onRewardedVideoAdPlayStart() {
                    adSource.setStatus("used");

                    if (callback != null) {
                        callback.onRewardedVideoAdPlayStart(adSource);
                    }

                    Double price = adSource.getPrice();
                    if (adSource.isBidding()) {
                        Ad ad = getAds().get(placementId);
                        if (ad != null) {
                            price = price * ad.getAdExtra().getScale();

                            ad.getAdExtra().getScale();
                            adSource.getPrice();
                        }
                    }
                    Turbo.instance().reportAdEvent(0, adSource.getNetworkType(), placementId,
                        String.valueOf(adSource.getId()), price, 1);
                }

                @Override
                public void onRewardedVideoAdPlayEnd() {
                    if (callback != null) {
                        callback.onRewardedVideoAdPlayEnd(adSource);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayFailed(String code, String msg) {
                    if (callback != null) {
                        AdError2 adError = new AdError2("", "", code, msg);
                        callback.onRewardedVideoAdPlayFailed(adError, adSource);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show_failed")
                        .putExtraPair("error_code", code).putExtraPair("error_msg", msg).putExtraPair("", adSource.getNetworkType())
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(0).build());
                    UserLogger.printUserLog(new UserLogBody.Builder().put("event", "show_failed").put("name", adSource.getName())
                        .put("app_id", adSource.getAppId()).put("slot_id", adSource.getSlotId()).put("price", adSource.getPrice())
                        .put("and_type", adSource.getNetworkName()).put("ad_style", 0).put("error_code", code)
                        .put("error_msg", msg).build());
                }
            });
        } else {
            if (callback != null) {
                callback.onRewardedVideoAdFailed(new AdError2("", "", "-1", "ad adapter is null"));
            }

            reportShowFailure(placementId, "ad adapter is null");
        }
    }

    /**
     * Calls equals on the source's status, so a source whose status is null throws
     * NullPointerException here.
     */
    public static boolean hasStatus(String status, AdSource adSource) {
        return adSource.getStatus().equals(status);
    }

    /**
     * Splits configurations by type: with preload true only type-4 entries are stored, and with
     * preload false only entries of other types; an entry with an existing placement id replaces
     * it, and placements absent from the list stay in the map.
     */
    @Override
    public void addAds(List<Ad> ads, boolean preload) {
        for (Ad ad : ads) {
            if (preload) {
                if (ad.getType() == 4) {
                    this.ads.put(ad.getPlacementId(), ad);
                }
            } else {
                if (ad.getType() != 4) {
                    this.ads.put(ad.getPlacementId(), ad);
                }
            }
        }

        // The shared map is published even when nothing was added, so AdCache always refers to
        // this instance.
        AdCache.setAdMap(this.ads);
    }

    /**
     * Registers for EventBus before anything else so the handlers below receive messages, then
     * seeds the map from the cached waterfall config.
     */
    public PlacementAdManager() {
        EventBus.getDefault().register(this);

        Config config = null;
        // A failure while reading the cached config is printed and reported as config_init_error;
        // the manager then starts with an empty map.
        try {
            WaterfallConfigManager manager = WaterfallConfigManager.getInstance();
            config = manager.getCachedConfig();
        } catch (Exception e) {
            e.printStackTrace();

            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("config_init_error")
                .putExtraPair("error_msg", e.getMessage()).build());
        }

        // Only type-4 entries from the cached config are stored here because preload is true.
        if (config != null) {
            addAds(config.getAdList(), true);
        }
    }

    /**
     * Shows an interstitial; the loaded adapters must be FullscreenAdAdapter instances for the
     * cast below to succeed.
     */
    @Override
    public void showInterstitialAd(Activity activity, String placementId, VideoAdListener callback, DownloadBaseListener callback2) {
        if (!isAdReady(placementId)) {
            if (callback != null) {
                callback.onVideoError(new AdError2("", "", "-1", "ad not ready"));
            }

            reportShowFailure(placementId, "ad not ready");
            return;
        }

        AdAdapter item = pickBestAd(placementId, null, false);

        if (item != null) {
            FullscreenAdAdapter fullscreenAd = (FullscreenAdAdapter) item;
            AdSource adSource = fullscreenAd.getAdSource();
            EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show")
                .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                .setAdStyle(3).build());

            fullscreenAd.internalShow(activity, new InterstitialAdListener() {
                @Override
                public void onInterstitialAdClicked() {
                    if (callback != null) {
                        callback.onVideoClick(adSource);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId)
                        .setEventType("click").setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(3).build());
                }

                @Override
                public void onInterstitialAdClose() {
                    if (callback != null) {
                        callback.onVideoEnd(adSource);
                    }
                }

                @Override
                public void onInterstitialAdShow() {
                    // Marks the shown source "used" and reports its scaled price to Turbo with
                    // style code 3.
                    adSource.setStatus("used");
                    if (callback != null) {
                        callback.onVideoResume(adSource);
                    }

                    Double price = adSource.getPrice();
                    if (adSource.isBidding()) {
                        Ad ad = getAds().get(placementId);
                        if (ad != null) {
                            price = price * ad.getAdExtra().getScale();
                        }
                    }
                    Turbo.instance().reportAdEvent(3, adSource.getNetworkType(),
                        placementId, String.valueOf(adSource.getId()), price, 1);
                }

                @Override
                public void onInterstitialAdVideoEnd() {
                    if (callback != null) {
                        callback.onVideoPause(adSource);
                    }
                }

                @Override
                public void onInterstitialAdVideoError(String code, String msg) {
                    if (callback != null) {
                        AdError2 adError = new AdError2("", "", code, msg);
                        callback.onVideoError(adError);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show_failed")
                        .putExtraPair("error_code", code).putExtraPair("error_msg", msg).putExtraPair("", adSource.getNetworkType())
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(3).build());
                    UserLogger.printUserLog(new UserLogBody.Builder().put("event", "show_failed").put("name", adSource.getName())
                        .put("app_id", adSource.getAppId()).put("slot_id", adSource.getSlotId()).put("price", adSource.getPrice())
                        .put("and_type", adSource.getNetworkName()).put("ad_style", 3)
                        .put("error_code", code).put("error_msg", msg).build());
                }

                @Override
                public void onInterstitialAdVideoStart() {
                    if (callback != null) {
                        callback.onVideoStart(adSource);
                    }
                }

                @Override
                public void onReward() {
                    if (callback != null) {
                        callback.onReward(adSource);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onVideoError(new AdError2("", "", "-1", "ad adapter is null"));
            }

            reportShowFailure(placementId, "ad adapter is null");
        }
    }

    /**
     * Shows a splash ad inside the given container using the same ready check, pick and removal as
     * the other show methods.
     */
    @Override
    public void showSplashAd(String placementId, FullscreenAdListener callback, ViewGroup container) {
        if (!isAdReady(placementId)) {
            if (callback != null) {
                callback.onAdError(-1, "ad not ready");
            }

            reportShowFailure(placementId, "ad not ready");
            return;
        }

        AdAdapter item = pickBestAd(placementId, null, false);

        if (item != null) {
            // The loaded adapters must be SplashAdAdapter instances, otherwise this cast throws
            // ClassCastException.
            SplashAdAdapter splashAd = (SplashAdAdapter) item;
            AdSource adSource = splashAd.getAdSource();
            EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show")
                .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId())).setAdStyle(4).build());

            // The listener is attached before showAd so that events raised during showing reach
            // the caller.
            splashAd.setSplashListener(new SplashAdListener() {
                @Override
                public void onAdShowFailed(int code, String msg) {
                    if (callback != null) {
                        callback.onAdError(code, msg);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show_failed")
                        .putExtraPair("error_code", code).putExtraPair("error_msg", msg).putExtraPair("", adSource.getNetworkType())
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(4).build());
                    // The show-failure user log for splash omits error_code, unlike the other
                    // formats, and carries only the message.
                    UserLogger.printUserLog(new UserLogBody.Builder().put("event", "show_failed").put("name", adSource.getName())
                        .put("app_id", adSource.getAppId()).put("slot_id", adSource.getSlotId()).put("price", adSource.getPrice())
                        .put("and_type", adSource.getNetworkName()).put("ad_style", 4)
                        .put("error_msg", msg).build());
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onAdClick(adSource);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("click")
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(4).build());
                }

                @Override
                public void onAdShow() {
                    adSource.setStatus("used");
                    if (callback != null) {
                        callback.onAdShow(adSource);
                    }

                    Double price = adSource.getPrice();
                    if (adSource.isBidding()) {
                        Ad ad = getAds().get(placementId);
                        if (ad != null) {
                            price = price * ad.getAdExtra().getScale();
                        }
                    }
                    Turbo.instance().reportAdEvent(4, adSource.getNetworkType(), placementId,
                        String.valueOf(adSource.getId()), price, 1);
                }

                @Override
                public void onAdSkip() {
                    if (callback != null) {
                        callback.onAdSkip();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    if (callback != null) {
                        callback.onAdTimeOver();
                    }
                }

                @Override
                public void onDismissed() {
                    if (callback != null) {
                        callback.onAdDismiss();
                    }
                }
            });

            // Unlike the other formats, the splash adapter is shown through showAd with the app's
            // container after the listener is set.
            splashAd.showAd(container);
        } else {
            if (callback != null) {
                callback.onAdError(-1, "ad adapter is null");
            }

            reportShowFailure(placementId, "ad adapter is null");
        }
    }

    /**
     * Shows a native ad rendered into the activity; the loaded adapters must be
     * ActivityRenderAdapter instances, and the index is passed back unchanged in onRenderSuccess.
     */
    @Override
    public void showBannerAd(Activity activity, String placementId, FeedAdListener callback, AdRect layOutParams, int index) {
        if (!isAdReady(placementId)) {
            if (callback != null) {
                callback.onRenderFail(-1, "ad not ready");
            }

            reportShowFailure(placementId, "ad not ready");
            return;
        }

        AdAdapter item = pickBestAd(placementId, null, false);

        if (item != null) {
            ActivityRenderAdapter nativeAd = (ActivityRenderAdapter) item;
            AdSource adSource = nativeAd.getAdSource();
            EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show")
                .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId())).setAdStyle(1).build());

            nativeAd.internalRender(activity, new NativeAdListener() {
                @Override
                public void onAdShow() {
                    // Marks the source "used" and reports its scaled price to Turbo with style
                    // code 1.
                    adSource.setStatus("used");
                    if (callback != null) {
                        callback.onAdReady(adSource);
                    }

                    Double price = adSource.getPrice();
                    if (adSource.isBidding()) {
                        Ad ad = getAds().get(placementId);
                        if (ad != null) {
                            price = price * ad.getAdExtra().getScale();
                        }
                    }
                    Turbo.instance().reportAdEvent(1, adSource.getNetworkType(), placementId,
                        String.valueOf(adSource.getId()), price, 1);
                }

                @Override
                public void onAdClicked() {
                    if (callback != null) {
                        callback.onAdShowed(adSource);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId)
                        .setEventType("click").setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(1).build());
                }

                @Override
                public void onDislikeRemoved() {
                    if (callback != null) {
                        callback.onDislikeRemoved();
                    }
                }

                @Override
                public void onRenderFail(int code, String msg) {
                    if (callback != null) {
                        callback.onRenderFail(code, msg);
                    }

                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder().setPlacementId(placementId).setEventType("show_failed")
                        .putExtraPair("error_code", code).putExtraPair("error_msg", msg).putExtraPair("", adSource.getNetworkType())
                        .setPrice(adSource.getPrice()).setAdSourceId(String.valueOf(adSource.getId()))
                        .setAdStyle(1).build());
                    UserLogger.printUserLog(new UserLogBody.Builder().put("event", "show_failed").put("name", adSource.getName())
                        .put("app_id", adSource.getAppId()).put("slot_id", adSource.getSlotId()).put("price", adSource.getPrice())
                        .put("and_type", adSource.getNetworkName()).put("ad_style", 1)
                        .put("error_code", code).put("error_msg", msg).build());
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, int gender) {
                    if (callback != null) {
                        callback.onRenderSuccess(view, width, height, gender, layOutParams, index);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onRenderFail(-1, "ad adapter is null");
            }

            reportShowFailure(placementId, "ad adapter is null");
        }
    }

    /**
     * Like hasStatus, this throws NullPointerException when the source's status is null.
     */
    public static boolean isPending(AdSource adSource) {
        return adSource.getStatus().equals("pending");
    }

    /**
     * True when the other source is priced strictly above the loaded one and is still pending; for
     * example loaded 5.0 and pending 8.0 gives true, while an equal 5.0 or a finished 8.0 gives
     * false.
     */
    public static boolean isHigherPendingPrice(AdSource loadSuccessAds, AdSource waterfallAd) {
        return waterfallAd.getPrice() > loadSuccessAds.getPrice() && waterfallAd.getStatus().equals("pending");
    }

    /**
     * Compares the adapter's source price with the placement's cheapest price through
     * Objects.equals, so two null prices match and a missing source gives false.
     */
    public static boolean isEcpmMatch(String placementId, Ad ad, AdAdapter adAdapter) {
        return adAdapter.getAdSource() != null
            && Objects.equals(adAdapter.getAdSource().getPrice(), AdHelper.getCheapestPrice(placementId, ad));
    }

    @Override
    public void logAdScale(Context context, String placementId) {
        final Ad ad = ads.get(placementId);
        if (ad != null) {
            double scale = ad.getAdExtra().getScale();
            String logMsg = ad.getAdExtra().toString();
        }
    }

    /**
     * Returns a new empty list for an unknown placement, otherwise the sorted sources whose status
     * equals the given one exactly.
     */
    @Override
    public List<AdSource> filterAdSources(String placementId, String status) {
        Ad ad = ads.get(placementId);
        if (ad == null) {
            return new ArrayList<>();
        }

        return ad.getSortedAdSourceList().stream().filter(source -> {
            return hasStatus(status, source);
        }).collect(Collectors.toList());
    }

    /**
     * Final step of a load, delivered on the main thread: it notifies the caller, reports timing
     * and competition data, and clears the loading flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoadFinallyEnd(AdLoadEndMessage msg) {
        msg.toString();

        String placementId = msg.placementId;
        HolderItem holderItem = PlacementHolderManager.getHolder(placementId);
        BaseAdListener callback = PlacementHolderManager.getHolder(placementId).callback;
        AdSource loadSuccessAds = msg.adSource;

        boolean isRecovery = false;

        // An end message without a source, as in the "muted_end" case, is recovered by taking the
        // highest-priced source already in "hit" status; is_recovery records that this happened.
        if (loadSuccessAds == null) {
            // 补救措施
            List<AdSource> sortedAdSourceList = getSortedAdSources(placementId);
            if (sortedAdSourceList != null) {

                loadSuccessAds = sortedAdSourceList.stream()
                        .filter(adSource -> isHit(adSource))
                        .max(Comparator.comparingDouble(AdSource::getPrice))
                        .orElse(null);

                if (loadSuccessAds != null) {
                    isRecovery = true;
                }
            }
        }

        final Ad ad = getAds().get(placementId);
        // Duplicate end messages for one load, for example an immediate end and a delayed end, are
        // ignored after the first one clears the loading flag at the end of this method.
        if (!holderItem.isLoading) { // 是否还在load中
            return;
        }

        final boolean hasAd = loadSuccessAds != null;
        // For bidding placements the winner is chosen now with isFromBidding true, which reports
        // bid results but leaves the adapter in the loaded items for the later show call.
        if (ad != null && ad.isAdBidding()) {
            final String reqId = holderItem.reqId;
            pickBestAd(placementId, reqId, true);
        }

        if (callback != null) {
            if (callback instanceof RewardedVideoAdListener) {
                ((RewardedVideoAdListener) callback).onRewardedVideoAdLoaded(hasAd);
            } else if (callback instanceof VideoAdListener) {
                ((VideoAdListener) callback).onVideoMuteChanged(hasAd);
            } else if (callback instanceof DrawAdListener) {
                ((DrawAdListener) callback).onVideoMuteChanged(hasAd);
            } else if (callback instanceof FeedAdListener) {
                ((FeedAdListener) callback).onVideoMuteChanged(hasAd);
            } else if (callback instanceof FullscreenAdListener) {
                ((FullscreenAdListener) callback).onVideoMuteChanged(hasAd);
            }
        }

        // time_cost is the elapsed realtime since the load start mark, for example a start at 1000
        // and an end at 3500 report 2500; with no source the price is 0 and the source id is
        // empty.
        Event.EventBody.Builder builder = new Event.EventBody.Builder().setSummaryReport()
            .setPlacementId(placementId).setEventType("time_cost").setValue(
                (int) (SystemClock.elapsedRealtime() - holderItem.loadStartTime))
            .setPrice(loadSuccessAds != null ? loadSuccessAds.getPrice() : 0)
            .setAdSourceId(loadSuccessAds != null ? String.valueOf(loadSuccessAds.getId()) : "")
            .setReqId(msg.reqId)
            .setAdStyle(ad != null ? ad.getType() : -2)
            .putExtraPair("is_hit", loadSuccessAds != null).putExtraPair("is_recovery", isRecovery)
            .putExtraPair("end_reason", msg.endReason)
            .putExtraPair("placement_id", placementId);
        // On a miss the whole placement configuration is attached as JSON to help explain why
        // nothing loaded.
        if (!hasAd) {
            builder.putExtraPair("ad_source_list", GsonHelper.getInstance().toJson(ads.get(placementId)));
        }
        EventReporter.getInstance().reportEvent(builder.build());

        AdAnalytics.reportAdCompetition(ad, msg.reqId, getSortedAdSources(placementId), placementId);
        // Loading is cleared only after reporting, so any task or hit message that arrives later
        // is dropped by the isLoading guards.
        PlacementHolderManager.setLoading(placementId, false);
    }

    /**
     * Handles a request to create load tasks: posted by postLoadTask with the load thread number
     * as count and tag "_load", or by postChunkLoad with count 1 and tag "_chunk".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoadTaskCreated(AdErrorMessage msg) { // 生成广告请求任务
        msg.toString();

        String placementId = msg.placementId;
        int createAdLoadTaskCount = msg.count;
        String reqId = msg.reqId;
        // logIfEmpty is only read to take the size of the selection, which is not used afterwards.
        final boolean logIfEmpty = createAdLoadTaskCount != 1;

        HolderItem holderItem = PlacementHolderManager.getHolder(placementId);
        // Messages that arrive after the load ended, or while a 2 s wait for a higher-priced
        // pending source is active, create no new tasks.
        if (!holderItem.isLoading) {
            return;
        }

        if (holderItem.isStillPending) {
            return;
        }


        // 创建请求
        List<AdSource> sources = selectAdSources(createAdLoadTaskCount, placementId, reqId, msg.tag);
        boolean isLoading = holderItem.isLoading;
        if (sources != null && !sources.isEmpty()) {
            if (logIfEmpty) {
                int size = sources.size();
            }
            // Every selected source is already marked "pending" by selectAdSources before its task
            // is submitted, so a later round will not select it again.
            for (AdSource source : sources) {
                AdLoadTask loadTask = new AdLoadTask(placementId, source, context, reqId);
                TaskExecutor.execute(loadTask); // 提交请求
            }

        } else { // 所有广告源无法请求广告，是否加载完成
            // Nothing could be selected, so the statuses decide whether the load is finished; a
            // null selection for timeout, missing configuration or an empty list also lands here.
            List<AdSource> sourceList = getSortedAdSources(placementId);
            if (sourceList != null) {
                final boolean hasPending = sourceList.stream().anyMatch(p -> isPendingStatus(p));
                // isAllInitOrUsed is true when every source's status is something other than init
                // or used, meaning each one has already been tried, is in flight or has loaded.
                boolean isAllInitOrUsed = sourceList.stream().allMatch(p -> isNotInitOrUsed(p));

                final boolean hasSuccess = sourceList.stream().anyMatch(p -> isHitStatus(p));

                // The init_or_used event is sent when some source is still init or used and none
                // has hit, a state in which nothing was selectable.
                if (!isAllInitOrUsed && !hasSuccess) { // 不知道情况
                    EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("init_or_used")
                        .putExtraPair("is_pending", hasPending).putExtraPair("is_loading", isLoading)
                        .putExtraPair("ad_source_list", GsonHelper.getInstance().toJson(ads.get(placementId)))
                        .putExtraPair("placement_id", placementId).build());
                }

                // With nothing pending and every source already tried, the load ends with a null
                // source; for example statuses [hit, miss] post "muted_end", and
                // onAdLoadFinallyEnd then recovers the hit source.
                if (!hasPending && isAllInitOrUsed) { // 3、load结束了
                    if (isLoading) { // 3、2 load结束了
                        AdLoadEndMessage event = new AdLoadEndMessage(placementId, null, reqId, "muted_end");
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }
    }

    /**
     * Chooses the adapter to show or to report as the bid winner in up to three passes: ready
     * adapters first, then unexpired adapters whose source is "hit", then any "hit" adapter; later
     * passes run only when earlier ones found nothing.
     */
    public final AdAdapter pickBestAd(String placementId, String reqId, boolean isFromBidding) {
        CopyOnWriteArrayList<AdAdapter> adAdapters = PlacementHolderManager.getHolder(placementId).items;

        // Returns null without any report when the placement has no configuration.
        final Ad ad = ads.get(placementId);
        if (ad == null) {
            return null;
        }

        // The initial tie level is Integer.MAX_VALUE; indexOf returns at most the list size minus
        // one, so any adapter with the same weight beats an empty selection on the tie rule.
        final int priceActiveTypeLevel = Integer.MAX_VALUE;
        AdAdapter bestAdapter = null;

        if (adAdapters != null) {
            ad.getMostExpensiveCsjAdSource();

            List<Integer> order;
            // When every ready adapter's price equals the placement's cheapest price, which is
            // also true when nothing is ready, ties are ordered by the global network order;
            // otherwise by the placement's own same-layer bid order.
            if (adAdapters.stream().filter(AdAdapter::isAdReady).allMatch(p -> isEcpmMatch(placementId, ad, p))) {
                order = AdHelper.getNetworkOrder();
            } else {
                order = ad.getAdExtra().getSameLayerBidOrder();
            }

            Double cheapestPrice = AdHelper.getCheapestPrice(placementId, ad);

            // Starting at weight 0.0 means adapters with a negative eCPM can never win, while an
            // eCPM of 0 can still win through the tie rule.
            double lastWeight = 0.0;
            int typeLevel = priceActiveTypeLevel;
            for (AdAdapter adAdapter : adAdapters) {
                adAdapter.isAdReady();
                adAdapter.isExpired();
                adAdapter.printInfo();

                if (adAdapter.isAdReady()) {
                    AdSource adSource = adAdapter.getAdSource();
                    double weight = adAdapter.getECPM();
                    int level = order.indexOf(adSource.getNetworkType());

                    // Higher eCPM wins, and on equal eCPM the network listed earlier wins; for
                    // example A at 10 with index 2 and B at 10 with index 0 gives B, and a network
                    // missing from the order has index -1 and so wins such ties.
                    if (lastWeight < weight || (lastWeight == weight && level < typeLevel)) { // 如果或者权重比当前的大，或者权重一致但排序更靠前的广告商
                        lastWeight = weight;
                        typeLevel = level;

                        bestAdapter = adAdapter;
                    }
                }
            }


            // Second pass: no adapter reports ready, so unexpired adapters whose source status is
            // "hit" are considered with the same weight and tie rules, and a win is reported as a
            // fix with step 2.
            if (bestAdapter == null) {
                for (AdAdapter adAdapter : adAdapters) {
                    adAdapter.isAdReady();
                    adAdapter.isExpired();
                    adAdapter.printInfo();

                    if (!adAdapter.isExpired() && adAdapter.getAdSource() != null && adAdapter.getAdSource().getStatus().equals("hit")) {
                        AdSource adSource = adAdapter.getAdSource();
                        double weight = adAdapter.getECPM();
                        int level = order.indexOf(adSource.getNetworkType());

                        if (lastWeight < weight || (lastWeight == weight && level < typeLevel)) { // 如果或者权重比当前的大，或者权重一致但排序更靠前的广告商
                            lastWeight = weight;
                            typeLevel = level;
                            bestAdapter = adAdapter;
                        }
                    }
                }

                if (bestAdapter != null) {
                    EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("no_win_competitor_fix")
                        .putExtraPair("adapter_list", GsonHelper.getInstance().toJson(AdHelper.toAdapterBeans(adAdapters)))
                        .putExtraPair("step", 2)
                        .putExtraPair("placement_id", placementId).build());
                }
            }

            // Third pass: the expiry check is dropped and any "hit" adapter may win, reported as
            // step 3.
            if (bestAdapter == null) {
                for (AdAdapter adAdapter : adAdapters) {
                    adAdapter.isAdReady();
                    adAdapter.isExpired();
                    adAdapter.printInfo();

                    if (adAdapter.getAdSource() != null && adAdapter.getAdSource().getStatus().equals("hit")) {
                        AdSource adSource = adAdapter.getAdSource();
                        double weight = adAdapter.getECPM();
                        int level = order.indexOf(adSource.getNetworkType());

                        if (lastWeight < weight || (lastWeight == weight && level < typeLevel)) { // 如果或者权重比当前的大，或者权重一致但排序更靠前的广告商
                            lastWeight = weight;
                            typeLevel = level;
                            bestAdapter = adAdapter;
                        }
                    }
                }

                if (bestAdapter != null) {
                    EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("no_win_competitor_fix")
                        .putExtraPair("adapter_list", GsonHelper.getInstance().toJson(AdHelper.toAdapterBeans(adAdapters)))
                        .putExtraPair("step", 3)
                        .putExtraPair("placement_id", placementId).build());
                }
            }
        }

        // The winner's network type and prices are tracked per placement in preferences: one key
        // holds the last winning network type and a key equal to the placement id holds a
        // colon-separated list of its winning prices.
        if (bestAdapter != null) {
            AdSource source = bestAdapter.getAdSource();
            if (source != null) {
                int type = source.getNetworkType();
                String key = placementId + "_" + "win_adn_type";
                int lastNetworkType = ConfigPrefs.getInt2(key, -1);
                String priceListKey = placementId + "";
                String lastPriceBundle = ConfigPrefs.getString2(priceListKey, "");

                // A repeat win by the same network appends ":" and the price, for example "5.0"
                // becomes "5.0:6.0".
                if (type == lastNetworkType) { // 如果还是原来的
                    source.getPrice();
                    lastPriceBundle += ":" + source.getPrice();

                    ConfigPrefs.putString2(priceListKey, lastPriceBundle);
                } else { // 新的一类广告 保存
                    // A different network starts a new list with only its price; the previous
                    // network's list is summarised below before being discarded.
                    ConfigPrefs.putInt2(key, type);
                    ConfigPrefs.putString2(priceListKey, source.getPrice() + "");


                    if (!StringUtil.isEmpty(lastPriceBundle)) {
                        // Empty pieces are dropped when splitting, so a value like ":5.0" still
                        // yields one price.
                        List<String> lastPriceList = Arrays.stream(lastPriceBundle.split(":")).filter(PlacementAdManager::isNotBlank).collect(Collectors.toList());
                        if (lastPriceList.size() > 0) {
                            double avg = -1;
                            try {
                                // The average of the previous network's prices, for example
                                // "5.0:6.0" gives 5.5; it stays -1 if any piece does not parse as
                                // a double.
                                avg = lastPriceList.stream().mapToDouble(Double::parseDouble).average().orElse(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            lastPriceList.toString();

                            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("ad_request_bundle")
                                .putExtraPair("", lastNetworkType).putExtraPair("", lastPriceList)
                                .putExtraPair("bundle_size", lastPriceList.size()).putExtraPair("", avg).build());
                        }
                    }
                }

                // Bid results are reported only when called from the load end, so showing an ad
                // never reports them a second time.
                if (isFromBidding) { // 是否从bidding
                    BidManager2.notifyBidResults(ad, source, reqId, placementId); // 竞价结果上报
                }
            }

            bestAdapter.printInfo();

            // A winner picked for showing is removed from the loaded items, while a bidding pick
            // stays so that it can be shown later.
            if (!isFromBidding) { // 是否从 bidding
                adAdapters.remove(bestAdapter);
            }
        } else {
            // One random id is shared by both no-winner reports so the adapter list and the source
            // list of the same failure can be joined.
            String random = AppContext.randomId();
            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("no_win_competitor")
                .putExtraPair("random", random)
                .putExtraPair("adapter_list", GsonHelper.getInstance().toJson(AdHelper.toAdapterBeans(adAdapters)))
                .putExtraPair("placement_id", placementId).build());

            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("no_win_competitor_adsource")
                .putExtraPair("random", random)
                .putExtraPair("ad_source_list", GsonHelper.getInstance().toJson(ads.get(placementId)))
                .putExtraPair("placement_id", placementId).build());
        }

        return bestAdapter;
    }

    /**
     * Chooses which sources to request in this round, marking each chosen one "pending"; returns
     * null after reporting when the placement has no configuration, the load has timed out or
     * there are no sources, and otherwise a possibly empty list.
     */
    @Nullable
    // 接受广告生成请求任务
    public List<AdSource> selectAdSources(int createAdLoadTaskCount, String placementId, String reqId, String tag) { // 选择广告源
        HolderItem holderItem = PlacementHolderManager.getHolder(placementId);
        long startTime = holderItem.startTime;
        Ad ad = ads.get(placementId);
        if (ad == null) {
            // 无问题，直接不展示
            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("admore_load_error").putExtraPair("placement_id", placementId).putExtraPair("reason", tag)
                .putExtraPair("is_mobile", SystemUtil.isMobileNetwork()).putExtraPair("is_network", SystemUtil.isNetworkConnected())
                .putExtraPair("reqId", reqId).putExtraPair("ad_map", GsonHelper.getInstance().toJson(ads)).putExtraPair("msg", "ad is null").build());
            return null;
        }
        // For example, a start at 10000 with realtime now at 190001 is past 10000 + 180000, so no
        // more sources are selected.
        if (startTime + (MAX_LOAD_TIMEOUT_MS * 1000L) < SystemClock.elapsedRealtime()) { // 如果超过超时时间，则不返回
            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("admore_load_timeout").putExtraPair("placement_id", placementId).putExtraPair("reason", tag)
                .putExtraPair("is_mobile", SystemUtil.isMobileNetwork()).putExtraPair("is_network", SystemUtil.isNetworkConnected())
                .putExtraPair("reqId", reqId).putExtraPair("ad_map", GsonHelper.getInstance().toJson(ads))
                .putExtraPair("time", SystemClock.elapsedRealtime() - startTime)
                .build());
            return null;
        }

        List<AdSource> adSourceList = getSortedAdSources(placementId);
        if (AppContext.isEmpty(adSourceList)) {
            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("admore_load_error").putExtraPair("placement_id", placementId).putExtraPair("reason", tag)
                .putExtraPair("is_mobile", SystemUtil.isMobileNetwork()).putExtraPair("is_network", SystemUtil.isNetworkConnected())
                .putExtraPair("reqId", reqId).putExtraPair("ad_map", GsonHelper.getInstance().toJson(ads)).putExtraPair("msg", "ad source list is empty").build());
            return null;
        }

        // The load thread number caps how many sources may be hit or in flight together, counting
        // both the earlier rounds and the sources chosen in this loop.
        int loadThreadNumber = ad.getLoadThreadNumber();

        AdSource finalAdSource = null;
        List<AdSource> newSourceList = new ArrayList<>();
        int successCount = 0;
        int activeCount = 0;
        boolean isAllReady = true;
        boolean hasCandidate = false;
        boolean isLimit = false;
        // Sources are visited in sorted order, and the hit and pending counters include only
        // sources seen so far, so capacity is judged against the prefix already visited.
        for (AdSource adSource : adSourceList) {
            String status = adSource.getStatus();

            int networkType = adSource.getNetworkType();
            // isAllReady turns false for good once a network-type-0 source is seen in any status
            // other than init or used, and it affects only the type-0 deferral below for later
            // sources.
            if (networkType == 0 && !status.equals("init") &&  // admore不一次性
                !status.equals("used")
            ) {
                isAllReady = false; // admore是否已经准备好
            }
            if (status.equals("hit")) {
                successCount++;
            }
            if (status.equals("pending")) {
                activeCount++;
            }

            // Sources already tried, loaded or in flight are skipped; init, used and any other
            // status remain candidates.
            if (status.equals("failed") ||
                status.equals("miss") ||
                status.equals("timeout") ||
                status.equals("hit") ||
                status.equals("pending")) {
                // 如果是已经加载过的，那么不需要加载
                continue;
            }

            hasCandidate = true;

            // When the APK check passes and the SDK error code is 0 to 4, only sources whose
            // network type equals that code are requested, and the rest are skipped without
            // counting against capacity.
            if (AMSDK.isApkValid()) {
                int errorCode = AMSDK.getErrorCode();
                if ((errorCode == 0 ||
                    errorCode == 1 ||
                    errorCode == 2 ||
                    errorCode == 3 ||
                    errorCode == 4) && networkType != errorCode) { // 只加载指定渠道的广告源
                    continue;
                }
            }


            // For example, with 3 threads, one hit and one pending, 3 > 2 allows one more source,
            // provided this round has not yet reached its requested count.
            if (loadThreadNumber > (successCount + activeCount) && newSourceList.size() < createAdLoadTaskCount) { // 如果有可以发送的新负载请求，增加
                boolean isPrivacyPass = AMSDK.isPrivacyAllowed();
                // A type-0 source met while other requests are pending, including ones picked
                // earlier in this loop, is not requested now; a one-source chunk round is
                // scheduled 100 ms later, and the break means sources after it are not considered
                // in this round.
                if (isPrivacyPass && networkType == 0 && isAllReady && activeCount != 0) { // admore 源在已有请求加载中时，延迟分块加载
                    AppContext.postDelayed(() -> {
                        postChunkLoad(placementId, reqId);
                    }, 100);
                    break;
                }
                else {
                // The counter is raised and the status set at once, so the capacity check for the
                // next source and any later round both see this source as in flight.
                activeCount++;
                adSource.setStatus("pending"); // 负载量未达到，取了第一个可以被取到的

                newSourceList.add(adSource);
                finalAdSource = adSource;
                String adName = finalAdSource.getNetworkName();
                }
            } else {
                // Reaching capacity does not stop the loop, so hit and pending sources further
                // down the list are still counted.
                isLimit = true;
            }
        }

        // get_ad_result_null is reported only when a candidate existed, capacity was never
        // reached, nothing was chosen and the SDK error code is -2.
        if (finalAdSource == null
            && hasCandidate && !isLimit && AMSDK.getErrorCode() == -2) // 有可请求的广告源，且没有超过最大请求量，且没选择到广告源
        {
            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("get_ad_result_null").
                putExtraPair("reason", tag).
                putExtraPair("hit_sum_count", successCount).
                putExtraPair("pending_sum_count", activeCount).
                putExtraPair("load_number", loadThreadNumber).
                putExtraPair("placement_id", placementId).
                putExtraPair("ad_source_list", GsonHelper.getInstance().toJson(adSourceList)).build());
        }

        for (AdSource adSource : adSourceList) {
            adSource.getStatus();
        }

        boolean isLoading = PlacementHolderManager.getHolder(placementId).isLoading;

        return newSourceList;
    }

    /**
     * True for strings StringUtil.isEmpty rejects as not empty; used to drop empty pieces of the
     * stored price list.
     */
    public static boolean isNotBlank(String str) {
        return !StringUtil.isEmpty(str);

    }

    /**
     * The loading flag is set before the task-creation message is posted, because
     * onAdLoadTaskCreated ignores messages while the flag is clear.
     */
    public final void postLoadTask(String placementId, final int createAdLoadTaskCount, String reqId) {
        getSortedAdSources(placementId);

        PlacementHolderManager.setLoading(placementId, true);
        EventBus.getDefault().post(new AdErrorMessage(createAdLoadTaskCount, placementId, reqId, "_load"));
    }

    /**
     * Handles a source that loaded: ends the load now, or after a 2 s wait when a higher-priced
     * source is still pending, so a better price can still win.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdHitMessage msg) {
        msg.toString();

        String placementId = msg.placementId;
        final HolderItem holderItem = PlacementHolderManager.getHolder(placementId);
        // 记录之前的下发结果，如果有更高价，等待2s，如果没有更高价，直接结束
        AdSource success = msg.adSource;
        // Hits that arrive after the load has ended are ignored and do not change the recorded end
        // time.
        if (!holderItem.isLoading) {
            return;
        }

        PlacementHolderManager.setLoadEndTime(placementId, SystemClock.elapsedRealtime());

        // hasHigherPrice stays false when the message carries no source, so such a message ends
        // the load immediately.
        boolean hasHigherPrice = false;
        if (success != null) {
            Ad ad = ads.get(placementId);
            if (ad != null) {
                hasHigherPrice = ad.getAllAdSourceList().stream().anyMatch(adSource -> isHigherPendingPrice(success, adSource));
            }
        }

        final String reqId = msg.reqId;
        // Cancels any delayed end already scheduled under this request id, so each new hit
        // restarts the wait and only the latest scheduled end can fire.
        AppContext.removeCallbacks(reqId);
        double stillPendingInitEcpm = holderItem.stillPendingInitEcpm;

        if (hasHigherPrice) { // 有一个更高的pending
            // Only the first wait records the blocking price and sets stillPending, which stops
            // onAdLoadTaskCreated from starting more tasks; later hits keep the first recorded
            // price.
            if (stillPendingInitEcpm == 0) { // 设定一个阻碍点
                PlacementHolderManager.setStillPending(placementId, true);
                PlacementHolderManager.setStillPendingInitEcpm(placementId, success.getPrice());
            }
            long delayMillis = 2000L;
            AppContext.postDelayed(() -> { // 延迟2s输出
                postDelayedLoadEnd(placementId, success, msg);
            }, reqId, delayMillis);
        } else { // 直接结束
            // No pending source beats this hit, so the load ends with it immediately; for example
            // a first hit at 5.0 with 8.0 pending waits, and if the 8.0 then hits, the 5.0 delayed
            // end is cancelled and this branch ends with 8.0.
            AdLoadEndMessage event = new AdLoadEndMessage(placementId, success, reqId, "load_end");
            EventBus.getDefault().post(event);
        }

        // Reports how much waiting gained; in the example above the interval is 8.0 - 5.0 = 3.0.
        if (stillPendingInitEcpm != 0 && success != null && success.getPrice() > stillPendingInitEcpm) {
            double interval = success.getPrice() - stillPendingInitEcpm;

            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("wait_2s_still_pending")
                .putExtraPair("interval", interval)
                .putExtraPair("stillPendingInitEcpm", stillPendingInitEcpm)
                .putExtraPair("pending_ecpm", success.getPrice())
                .build());
        }
    }

    /**
     * Ends the load with the hit that started the wait, reason "delay_load_end"; it is scheduled
     * under the request id so a later hit can cancel it.
     */
    public static void postDelayedLoadEnd(String placementId, AdSource success, AdHitMessage msg) {
        AdLoadEndMessage event = new AdLoadEndMessage(placementId, success, msg.reqId, "delay_load_end");
        EventBus.getDefault().post(event);
    }

    /**
     * Calls equals on the status, so a null status throws, whereas isHitStatus returns false for
     * it.
     */
    public static boolean isHit(AdSource p) {
        return p.getStatus().equals("hit");
    }

    /**
     * Null-safe pending check used when deciding whether a load has finished.
     */
    public static boolean isPendingStatus(AdSource p) {
        return "pending".equals(p.getStatus());
    }

    /**
     * True for every status except init and used, including null, so it marks sources that no
     * longer count as untried.
     */
    public static boolean isNotInitOrUsed(AdSource p) {
        return !"init".equals(p.getStatus()) && !"used".equals(p.getStatus());
    }

    /**
     * Null-safe hit check used when deciding whether a load has finished.
     */
    public static boolean isHitStatus(AdSource p) {
        return "hit".equals(p.getStatus());
    }

    /**
     * Requests a round of exactly one task under the same request id, so the deferred type-0
     * source is reconsidered once pending loads have changed.
     */
    public static void postChunkLoad(String placementId, String reqId) {
        AdErrorMessage msg = new AdErrorMessage(1, placementId, reqId, "_chunk");
        EventBus.getDefault().post(msg);
    }


    static {
        EMPTY_STRING = "";
    }

    public static String getEmptyString() {
        return EMPTY_STRING;
    }

    /**
     * Returns the same map instance the manager uses, so changes made through it affect loading
     * and showing.
     */
    public ConcurrentHashMap<String, Ad> getAds() {
        return ads;
    }
}
