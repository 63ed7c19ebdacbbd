/*
 * Runs when the observable from GromoreBidFunction is subscribed. It creates an ad adapter for the
 * ad type and source, records it in the placement's holder, and starts the adapter's bid query
 * with a GromoreBidListener that later drives the emitter. If no adapter can be created, the
 * stream fails at once after a bidding_failed report.
 */
package com.minovik.common.admore.bidding;

import android.os.SystemClock;

import com.minovik.common.admore.beans.ConfHelper;
import com.minovik.common.admore.beans.CustomEvent;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.ads3.AdAdapter;
import com.minovik.common.admore.adapter.AdHelper;
import com.minovik.common.admore.network.EventReporter;

public class GromoreBidSubscriber implements ObservableOnSubscribe<Object> {

    public final GromoreBidFunction bidFunction;

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        AdAdapter adWorker = null;
        try {
            // A thrown exception is handled like a null result: both lead to the unsupported-style
            // failure below.
            adWorker = AdHelper.createAdapter(bidFunction.adType, bidFunction.adSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adWorker == null) {
            EventReporter.getInstance().reportCustomEvent(new CustomEvent
                    .Builder()
                    .setEventType("bidding_failed")
                    .putExtraPair("nbr", -1)
                    .putExtraPair("app_id", bidFunction.adSource.getAppId())
                    .putExtraPair("slot_id", bidFunction.adSource.getSlotId())
                    .build());
            emitter.onError(new Throwable("not support current adStyle bidding"));
            emitter.onComplete();
            return;
        }
        adWorker.setAdSource(bidFunction.adSource);
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("app_id", bidFunction.adSource.getAppId());
        localExtra.put("slot_id", bidFunction.adSource.getSlotId());

        PlacementHolderManager.HolderItem holder = PlacementHolderManager.getHolder(bidFunction.pid);
        // The adapter is recorded in the holder for this placement id before the query starts.
        holder.items.add(adWorker);

        // Taken right before the query so the listener's cost event measures only the SDK bid
        // time.
        final long startTime = SystemClock.elapsedRealtime();

        // Local extras carry the app and slot ids, the adapter config is parsed from the ad
        // source's conf, and the listener gets the emitter plus startTime.
        adWorker.internalStartBidQuery(bidFunction.context, ConfHelper.getAdSourceConfig(bidFunction.adSource.getConf()), localExtra, bidFunction.pid, new GromoreBidListener(this, emitter, startTime));

    }

    public GromoreBidSubscriber(GromoreBidFunction bidFunction) {
        this.bidFunction = bidFunction;
    }
}
