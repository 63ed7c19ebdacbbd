/*
 * Runs as the flatMap step of GromoreBidRequester.requestBid after the Gromore init observable
 * emits. It resets the ad source, reports bid_query_start and returns an observable whose
 * subscription is handled by GromoreBidSubscriber, which reads the request context from this
 * object's fields.
 */
package com.minovik.common.admore.bidding;

import android.content.Context;

import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.admore.network.EventReporter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class GromoreBidFunction implements Function<Object, Observable<Object>> {
    public final GromoreBidRequester requester;
    public final AdSource adSource;
    public final String pid;
    public final String reqId;
    public final int adType;
    public final Context context;
    public final String appId;
    public final String slotId;

    @Override
    public Observable<Object> apply(Object o) throws Exception {
        // Cleared before the query so that the listener's later writes of token and price start
        // from a reset AdSource.
        adSource.resetBiddingQueryInfo();

        EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                .setPlacementId(pid)
                .setEventType("bid_query_start")
                .setPrice(adSource.getPrice())
                .setAdSourceId(String.valueOf(adSource.getId()))
                .setReqId(reqId)
                .setAdStyle(adType)
                .build());

        // Nothing runs until subscription; each subscription calls subscribe again, which creates
        // a new adapter and starts a new bid query.
        return Observable.create(new GromoreBidSubscriber(this));
    }

    public GromoreBidFunction(GromoreBidRequester requester, AdSource adSource, String pid, String reqId, int adType, Context context, String appId, String slotId) {
        this.requester = requester;
        this.adSource = adSource;
        this.pid = pid;
        this.reqId = reqId;
        this.adType = adType;
        this.context = context;
        this.appId = appId;
        this.slotId = slotId;
    }
}
