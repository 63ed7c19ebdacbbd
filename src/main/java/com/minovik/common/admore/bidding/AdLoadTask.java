/*
 * Loads one ad source for a placement and tracks it through the status strings "pending", "hit",
 * "miss", "failed" and "timeout" stored on the AdSource. run bumps the shared activeTasks counter
 * and calls loadAd. loadAd either reuses an adapter already bound to a GROMORE source, or creates
 * a new adapter, registers it on the placement holder, arms a delayed onTimeout keyed by a random
 * id and starts the load. The listener callbacks and onTimeout race: whichever runs first changes
 * the status, and the other returns when it sees that status, so activeTasks is decremented only
 * on the path that settles the load. Results leave as EventBus messages (AdHitMessage,
 * AdErrorMessage) plus reporter events.
 */
package com.minovik.common.admore.bidding;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy;
import com.minovik.common.admore.adapter.AdHelper;
import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.AdnType;
import com.minovik.common.admore.beans.ConfHelper;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.admore.beans.UserLogBody;
import com.minovik.common.admore.network.EventReporter;
import com.minovik.common.core.utils.SystemUtil;

import app.ads.AdCache;
import app.ads.UserLogger;
import app.ads3.AdAdapter;
import app.ads2.AdLoadListener;
import event.AdErrorMessage;
import event.AdHitMessage;
import rx.RxSchedulers;
import app.util.AppContext;
import app.util.StringUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class AdLoadTask implements Runnable{

    public static final String TAG = "AdLoadTask";
    public final String placementId;
    public final AdSource adSource;
    public final Context context;
    public final String reqId;
    /**
     * Count of loads started by run and not yet settled, shared by every task in the process. It
     * is incremented in run and decremented on the reuse, no-adapter, timeout, loaded and error
     * paths.
     */
    public static final AtomicInteger activeTasks = new AtomicInteger(0);
    /**
     * A load still "pending" after 8 s (8000 ms handed to AppContext.postDelayed) is marked "timeout" by
     * onTimeout.
     */
    public static final int TIMEOUT_SECONDS = 8;
    /**
     * Where the timeout probe connects: www.baidu.com, or the mediation host when the system
     * property admore.api.host points the SDK at another one.
     */
    public static final HttpUrl PROBE_URL = HttpUrl.get(System.getProperty("admore.api.host", "http://www.baidu.com/"));
    /**
     * Ad style looked up from AdCache for the placement at construction; it selects the adapter in
     * AdHelper.createAdapter and is attached to every reported event.
     */
    public final int adStyle;

    public AdLoadTask(@NonNull final String placementId, @NonNull AdSource adSource,@NonNull Context context,String reqId) {
        this.placementId = placementId;
        this.adSource = adSource;
        this.context = context;
        this.reqId = reqId;
        adStyle = AdCache.getAdType(placementId);
    }

    /**
     * Reports an ad_timeout custom event; b is the socket probe result from onTimeout, sent as
     * is_connected_v2 next to the system's own mobile and connectivity flags.
     */
    private void reportTimeout(Boolean b) throws Exception {
        EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder()
                .setEventType("ad_timeout")
                .putExtraPair("ad_source_network_name",adSource.getNetworkName())
                .putExtraPair("price",adSource.getPrice())
                .putExtraPair("is_mobile", SystemUtil.isMobileNetwork())
                .putExtraPair("is_network", SystemUtil.isNetworkConnected())
                .putExtraPair("is_connected_v2",b)
                .putExtraPair("ad_source_id",adSource.getId())
                .build());
    }

    /**
     * Runs from the delayed post in loadAd when no listener callback has removed it first.
     */
    private void onTimeout() {
        // A listener callback that already set hit, miss or failed wins, so a late timer does
        // nothing and activeTasks is not decremented a second time.
        if (!adSource.getStatus().equals("pending")) {
            return;
        }
        // Setting "timeout" before posting makes any later onAdCacheLoaded or onAdLoadError return
        // early.
        adSource.setStatus("timeout");
        EventBus.getDefault().post(new AdErrorMessage(1, placementId,reqId,"_timeout"));
        activeTasks.decrementAndGet();
        // After the error is posted, a one-shot socket connect to the probe host and port tells
        // whether the device could reach the network at timeout time.
        InternetObservingSettings settings = InternetObservingSettings.builder()
                .host(PROBE_URL.host())
                .port(PROBE_URL.port())
                .strategy(new SocketInternetObservingStrategy())
                .build();
        // The probe runs on the io scheduler, and its result is delivered on the main scheduler to
        // reportTimeout.
        ReactiveNetwork.checkInternetConnectivity(settings).subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.MAIN)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reportTimeout(aBoolean);
                    }
                });
    }

    /**
     * Starts loading this task's ad source; each exit path sets the status and adjusts activeTasks
     * itself, so callers only need run.
     */
    public final void loadAd() {
        AdAdapter adAdapter = null;
        // For GROMORE sources, an adapter already stored on the placement holder and bound to this
        // source (see matchesAdapter) is treated as an immediate hit without a new load.
        if (adSource.getNetworkType() == AdnType.GROMORE) {
            adAdapter = PlacementHolderManager.getHolder(placementId).items.stream().filter(h -> matchesAdapter(h)).findFirst().orElse(null);
            if (adAdapter != null) {
                adAdapter.printInfo();

                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                        .setPlacementId(placementId)
                        .setEventType("request")
                        .setPrice(adSource.getPrice())
                        .setAdSourceId(String.valueOf(adSource.getId()))
                        .setReqId(reqId)
                        .setAdStyle(adStyle)
                        .build());

                adSource.setStatus("hit");

                EventBus.getDefault().post(new AdHitMessage(adSource,placementId,reqId));

                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                        .setPlacementId(placementId)
                        .setEventType("hit")
                        .setValue(1)
                        .setPrice(adSource.getPrice())
                        .setAdSourceId(String.valueOf(adSource.getId()))
                        .setReqId(reqId)
                        .setAdStyle(adStyle)
                        .build());

                // The reuse path has no real load to time, so it reports a fixed time_cost of 50.
                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                        .setPlacementId(placementId)
                        .setEventType("time_cost")
                        .setValue(50)
                        .setPrice(adSource.getPrice())
                        .setAdSourceId(String.valueOf(adSource.getId()))
                        .setReqId(reqId)
                        .setAdStyle(adStyle)
                        .build());

                // Reuse ends here; no timeout is armed and nothing new is added to the holder.
                activeTasks.decrementAndGet();
                return;
            }
        }

        // Creation exceptions are only printed; they fall through to the null check below, the
        // same way an unsupported network or style does.
        try {
            adAdapter = AdHelper.createAdapter(adStyle,adSource);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without an adapter the source is marked "failed" at once and an admore_load_error event
        // is sent; no timeout is armed.
        if (adAdapter == null) {
            activeTasks.decrementAndGet();
            adSource.setStatus("failed");
            EventBus.getDefault().post(new AdErrorMessage(1,placementId,reqId,"_timeout"));
            EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder()
                    .setEventType("admore_load_error")
                    .putExtraPair("msg","ad adapter is null for not supported adn or ad style")
                    .build());
            return;
        }
        adAdapter.setAdSource(adSource);
        // Credentials handed to internalLoad under fixed keys, alongside the parsed source config.
        HashMap<String,Object> map  = new HashMap<>();
        map.put("app_id",adSource.getAppId());
        map.put("app_key",adSource.getAppKey());
        map.put("slot_id",adSource.getSlotId());
        map.put("unit_id",adSource.getUnitId());

        // "pending" must be set before the timer is posted, because onTimeout acts only on that
        // status.
        adSource.setStatus("pending");
        adSource.getAppId();
        adSource.getSlotId();


        Runnable cancelTimeoutAction = this::onTimeout;
        // A fresh key per load ties this timeout to the removeCallbacks calls in the listener.
        final String taskKey = AppContext.randomId();
        AppContext.postDelayed(cancelTimeoutAction, taskKey, TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS));
        EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                .setPlacementId(placementId)
                .setEventType("request")
                .setPrice(adSource.getPrice())
                .setAdSourceId(String.valueOf(adSource.getId()))
                .setReqId(reqId)
                .setAdStyle(adStyle)
                .build());
        // Registering the adapter before loading is what lets a later GROMORE task for the same
        // source find it in the reuse branch above.
        PlacementHolderManager.getHolder(placementId).items.add(adAdapter);
        adAdapter.internalLoad(context, ConfHelper.getAdSourceConfig(adSource.getConf()), map, placementId, new AdLoadListener() {
            public final int networkType = adSource.getNetworkType();
            // Captured once when the listener is built, just before internalLoad, so time_cost
            // measures from the start of the load.
            public final long startTime = SystemClock.elapsedRealtime();

            @Override
            public void onAdDataLoaded() {

            }

            @Override
            public void onAdCacheLoaded() {
                // The timer has already reported this load as timed out, so a late fill is dropped
                // without a hit.
                if (adSource.getStatus().equals("timeout")) {
                    return;
                }

                adSource.getSlotId();

                adSource.setStatus("hit");

                // Cancels the pending onTimeout through its key before announcing the hit.
                AppContext.removeCallbacks(taskKey);
                EventBus.getDefault().post(new AdHitMessage(adSource, placementId,reqId));
                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                        .setPlacementId(placementId)
                        .setEventType("hit").setValue(1)
                        .setPrice(adSource.getPrice())
                        .setAdSourceId(String.valueOf(adSource.getId()))
                        .setReqId(reqId)
                        .setAdStyle(adStyle)
                        .build());

                // Elapsed realtime in ms since the listener was created; for example, a start of
                // 10000 and a fill at 12350 give a time_cost of 2350.
                long endTime = SystemClock.elapsedRealtime();
                int timeCost = (int) (endTime - startTime);
                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                        .setPlacementId(placementId)
                        .setEventType("time_cost")
                        .setValue(timeCost)
                        .setPrice(adSource.getPrice())
                        .setAdSourceId(String.valueOf(adSource.getId()))
                        .setReqId(reqId)
                        .setAdStyle(adStyle)
                        .build());


                activeTasks.decrementAndGet();
            }

            @Override
            public void onAdLoadError(String errorCode, String error) {
                // Same late-callback guard as in onAdCacheLoaded: a timed-out load reports nothing
                // more.
                if (adSource.getStatus().equals("timeout")) {
                    return;
                }

                AppContext.removeCallbacks(taskKey);
                Objects.toString(adSource);

                // The reason becomes the suffix of the AdErrorMessage below, "_miss" or "_failed".
                // For GDT, code 6000 counts as a miss only if the message contains 102006, while
                // GDT 5004, KS 40003, GROMORE 20005 and CSJ 20001 count on the code alone. MINT is
                // judged only by a message containing EXCEPTION_RETURN_EMPTY or "no ad", and
                // anything else is a failure.
                String reason = "miss";
                // error codes that each network uses for "no fill" count as a miss, not a failure
                if (networkType == AdnType.GDT && ("6000".equals(errorCode) && !StringUtil.isEmpty(error) && error.contains("102006") || "5004".equals(errorCode)) || networkType == AdnType.KS && ("40003".equals(errorCode))|| networkType == AdnType.GROMORE && ("20005".equals(errorCode))||networkType == AdnType.CSJ && ("20001".equals(errorCode))||(networkType == AdnType.MINT && (!StringUtil.isEmpty(error) && (error.contains("EXCEPTION_RETURN_EMPTY") || error.contains("no ad"))))) {
                    adSource.setStatus("miss");
                } else {
                    // Only real failures send a hit event with value 0 and the error details; a
                    // miss skips this event.
                    adSource.setStatus("failed");
                    reason = "failed";
                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                            .setPlacementId(placementId)
                            .setEventType("hit")
                            .setValue(0)
                            .setPrice(adSource.getPrice())
                            .putExtraPair("error_msg", error)
                            .putExtraPair("error_code", errorCode)
                            .putExtraPair("adn_type", adSource.getNetworkType())
                            .setAdSourceId(String.valueOf(adSource.getId()))
                            .setReqId(reqId)
                            .setAdStyle(adStyle)
                            .build());
                }



                // Misses and failures write the same user log line, carrying the error code and
                // message.
                UserLogger.printUserLog(new UserLogBody.Builder().put("event","load_failed_or_miss").put("name",adSource.getName()).put("app_id",adSource.getAppId()).put("slot_id",adSource.getSlotId()).put("price",adSource.getPrice()).put("and_type",adSource.getNetworkName()).put("ad_style",adStyle).put("error_code",errorCode).put("error_msg",error).build());
                EventBus.getDefault().post(new AdErrorMessage(1,placementId,reqId,"_"+reason));
                activeTasks.decrementAndGet();
            }
        });
    }

    @Override
    public void run() {
        adSource.getNetworkName();
        // Counted before loadAd so that every settling path inside it has a matching increment.
        activeTasks.incrementAndGet();
        loadAd();
    }

    /**
     * Reuse test for the GROMORE branch; whether the adapter is bound is decided by the adapter
     * itself.
     */
    private boolean matchesAdapter(AdAdapter h) {
        return h.isAdSourceAdapterBind(adSource);
    }
}
