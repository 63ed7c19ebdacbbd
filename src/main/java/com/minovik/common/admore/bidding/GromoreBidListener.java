/*
 * Receives the outcome of one Gromore bid query and maps it onto the RxJava emitter, writing the
 * bid into the AdSource and reporting events. It takes its request context from the subscriber's
 * bidFunction. A bid arrives through onC2SBidRequest as onNext, completion through onBidCompiled
 * as onComplete, and failure through onBidFailed as onError. Code 20005 is the exception: it is
 * passed on as an onNext value.
 */
package com.minovik.common.admore.bidding;

import android.os.SystemClock;

import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.admore.network.EventReporter;

import io.reactivex.ObservableEmitter;

import app.ads3.BidListener;
import app.ads3.BidResponse2;

public class GromoreBidListener implements BidListener {
    public final GromoreBidSubscriber subscriber;
    public final ObservableEmitter emitter;
    /**
     * Elapsed-realtime timestamp taken just before the query started; onBidCompiled subtracts it
     * for the cost event.
     */
    public final long startTime;

    @Override
    public void onBidCompiled() {
        EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                .setPlacementId(subscriber.bidFunction.pid)
                .setEventType("bid_query_cost")
                .setValue((int) (SystemClock.elapsedRealtime() - startTime))
                .setPrice(subscriber.bidFunction.adSource.getPrice())
                .setAdSourceId(String.valueOf(subscriber.bidFunction.adSource.getId()))
                .setReqId(subscriber.bidFunction.reqId)
                .setAdStyle(subscriber.bidFunction.adType)
                .build());
        // Completes the stream after the cost event, so downstream sees any bid value first and
        // then completion.
        emitter.onComplete();
    }

    @Override
    public void onBidFailed(int code, String message) {
        // For this code a plain string is emitted and both failure events are skipped, so the
        // stream does not fail here.
        if (code == 20005) { // 不用报错了
            emitter.onNext("gromore no ad filled");
            return;
        }
        // nbr is fixed at -1 because this callback gives only a code and a message; the message is
        // reported and becomes the error text, while the code is not reported.
        EventReporter.getInstance().reportCustomEvent(new CustomEvent
                .Builder()
                .setEventType("bidding_failed")
                .putExtraPair("nbr", -1)
                .putExtraPair("errorMsg", message)
                .putExtraPair("app_id", subscriber.bidFunction.appId)
                .putExtraPair("slot_id", subscriber.bidFunction.slotId)
                .build());
        EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                .setPlacementId(subscriber.bidFunction.pid)
                .setEventType("bid_query_end")
                .setValue(0)
                .putExtraPair("nbr", -1)
                .putExtraPair("error_msg", message)
                .putExtraPair("adn_type", 4)
                .setAdSourceId(String.valueOf(subscriber.bidFunction.adSource.getId()))
                .setAdStyle(subscriber.bidFunction.adType)
                .setReqId(subscriber.bidFunction.reqId).build());
        emitter.onError(new Throwable(message));
    }

    @Override
    public void onC2SBidRequest(BidResponse2 bidResponse) {
        double cpm = bidResponse.price;
        // The response's adSourceId is stored as the bidding token and its price is stored as-is,
        // without the scaling or rate conversion the Gdt and Mint paths apply.
        subscriber.bidFunction.adSource.setBiddingToken(bidResponse.adSourceId);
        subscriber.bidFunction.adSource.setPrice(bidResponse.price);

        EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                .setPlacementId(subscriber.bidFunction.pid)
                .setEventType("bid_query_end")
                .setValue(1)
                .setPrice(subscriber.bidFunction.adSource.getPrice())
                .setAdSourceId(String.valueOf(subscriber.bidFunction.adSource.getId()))
                .setReqId(subscriber.bidFunction.reqId)
                .setAdStyle(subscriber.bidFunction.adType)
                .build());

        // The emitted value is a fixed string; the bid itself is carried in the AdSource written
        // above.
        emitter.onNext("gromore bid event");
    }

    public GromoreBidListener(GromoreBidSubscriber subscriber, ObservableEmitter emitter, long startTime) {
        this.subscriber = subscriber;
        this.emitter = emitter;
        this.startTime = startTime;
    }
}
