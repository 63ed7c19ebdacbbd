/*
 * Collects event bodies into a cached set and uploads them in batches; custom events are sent
 * singly and at once. reportEvent drops events until a device id and extra info exist, then hands
 * the body to a background task that merges it into the cache and may start an upload. The
 * reporting flag blocks a second upload while one is in flight, and the success and error
 * callbacks clear it. A batch is sent before the first successful upload, at 80 bodies, or more
 * than five minutes after the last successful upload.
 */
package com.minovik.common.admore.network;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import api.ApiClient;

import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.core.api.beans.ResultResponse;
import com.minovik.common.core.utils.cache.CacheManager;

import java.util.Set;

import rx.RxSchedulers;

import tasks.TaskRunner;

public class EventReporter {
    public static final String TAG = "EventReporter";

    public static final String CACHE_KEY = "event_body_list";
    public static final int MAX_BATCH_SIZE = 80;
    /**
     * 300,000 ms, five minutes, compared against SystemClock.elapsedRealtime so that wall-clock
     * changes do not affect it.
     */
    public static final int BATCH_INTERVAL_MS = 5*60*1000;
    /**
     * Set only on a successful upload, in elapsedRealtime milliseconds.
     */
    public long lastReportTime;
    /**
     * 172,800,000 ms, two days; this fits in an int, but a much larger product would overflow
     * before it is added to the long timestamp.
     */
    public static final int CACHE_EXPIRY_MS = 2*24*60*60*1000;
    public boolean hasReported = false;
    /**
     * volatile because it is read on the task thread and cleared in callbacks that run on the main
     * scheduler.
     */
    public volatile boolean reporting;


    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, and JVM class
     * initialization ensures that happens once.
     */
    public static class EventReporterHolder {

        private final static EventReporter INSTANCE = new EventReporter();

        private EventReporterHolder() {

        }

        public static EventReporter getInstance() {
            return INSTANCE;
        }
    }

    public static EventReporter getInstance() {
        return EventReporterHolder.getInstance();
    }

    public void reportCustomEvent(CustomEvent customEvent) {
        ApiClient.getInstance().getAdmoreApi()
                .postCustomEvent(customEvent)
                .subscribeOn(RxSchedulers.IO)
                .observeOn(RxSchedulers.ASYNC)
                .subscribe(EventReporter::onCustomEventSuccess, EventReporter::onCustomEventError);


    }

    public static void onCustomEventSuccess(ResultResponse response) throws Exception {

    }

    public static void onCustomEventError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    /**
     * The empty-id check runs on the caller's thread under this lock, but the cache update runs
     * later on TaskRunner, outside the lock.
     */
    public synchronized void reportEvent(Event.EventBody bodyEvent) {
        if (TextUtils.isEmpty(AMSDK.getDeviceId()) || TextUtils.isEmpty(AMSDK.getExtraInfo())) {
            return;
        }

        TaskRunner.execute(() -> {
            cacheEventBody(bodyEvent);
        });
    }

    private void cacheEventBody(Event.EventBody bodyEvent) {
        CacheManager cacheManager = CacheManager.getInstance();
        Event.EventList eventList = cacheManager.get(CACHE_KEY, Event.EventList.class);
        Set<Event.EventBody> bodySet;
        if (eventList == null) {
            // An ArraySet drops a body that is equal to one it already holds.
            bodySet = new ArraySet<>();
            eventList = new Event.EventList(bodySet);
        } else {
            bodySet = eventList.getBodyList();
        }

        bodySet.add(bodyEvent);

        eventList.setBodyList(bodySet);
        // The set is written back before the upload check, so a body stays cached even when no
        // upload starts.
        cacheManager.put(CACHE_KEY, eventList, Event.EventList.class, System.currentTimeMillis() + CACHE_EXPIRY_MS);

        // upload on the first event, when the batch is full, or when the interval has passed
        if (eventList.getBodyList() != null && !reporting &&
                (!hasReported || eventList.getBodyList().size() >= MAX_BATCH_SIZE
                        || SystemClock.elapsedRealtime() - lastReportTime > BATCH_INTERVAL_MS)) {

            int size = eventList.getBodyList().size();
            long diffTime = SystemClock.elapsedRealtime();

            reporting = true;
            // The cached batch is removed before the request, so events arriving during the upload
            // start a new batch instead of being merged into the one in flight.
            cacheManager.remove(CACHE_KEY);

            ApiClient.getInstance().getAdmoreApi()
                    .postEvents(AMSDK.getDeviceId(), AMSDK.getExtraInfo(), eventList)
                    .subscribeOn(RxSchedulers.IO)
                    .observeOn(RxSchedulers.MAIN)
                    .subscribe(this::onBatchReported, this::onBatchError);
        }
    }


    private void onBatchReported(ResultResponse response) throws Exception {
        lastReportTime = SystemClock.elapsedRealtime();

        reporting = false;
        hasReported = true;
    }

    private void onBatchError(Throwable t) throws Exception {
        t.printStackTrace();

        // Clearing the flag lets the next cached event start another upload.
        reporting = false;

        reportCustomEvent(new CustomEvent.Builder().setEventType("report_error").putExtraPair("msg", t.getMessage()).build());
    }
}
