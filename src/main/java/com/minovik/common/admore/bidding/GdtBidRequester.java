/*
 * Requests a server-side bid for one ad source once its SDK has been initialised, and sends win
 * and loss notices. requestBid gets an init manager by reflection and waits on its init
 * observable. For each item that observable emits, a flatMap step resets the ad source, builds a
 * single-impression CNY bid, reports bid_query_start and calls the bid client. The response
 * handler writes the token, price and notice URLs back into the shared AdSource and reports end
 * and cost events. reportWin and reportLoss fill price placeholders into the given notice URLs
 * before passing them to sendBidNotify.
 */
package com.minovik.common.admore.bidding;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.admore.beans.bidding.App;
import com.minovik.common.admore.beans.bidding.Bid;
import com.minovik.common.admore.beans.bidding.BidObject;
import com.minovik.common.admore.beans.bidding.BidResponse;
import com.minovik.common.admore.beans.bidding.Device;
import com.minovik.common.admore.beans.bidding.Ext;
import com.minovik.common.admore.beans.bidding.Imp;
import com.minovik.common.admore.beans.bidding.SeatBid;
import com.minovik.common.admore.network.EventReporter;
import com.minovik.common.core.utils.JavaCalls;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

import app.api.GdtBidClient;
import app.util.AppContext;
import app.util.StringUtil;

public class GdtBidRequester extends AdnBidRequester {

    public static final String TAG2 = "GdtAdnBidRequester";

    /**
     * Init manager fetched once by reflection and cached on this shared instance; if the lookup
     * throws, it stays null and the next requestBid tries again.
     */
    public Object initManager;

    /**
     * Returns null when no init observable could be obtained, so callers must check for null;
     * otherwise each item the init observable emits triggers a separate bid request.
     */
    @Override
    @Nullable
    public Observable requestBid(final Context context, final String pid, final String reqId, final int adType, final AdSource adSource, @Nullable String userAgent, String ip) {
        final String appId = adSource.getAppId();
        final String slotId = adSource.getSlotId();
        Observable initObservable = null;
        try {
            if (initManager == null) {
                initManager = JavaCalls.callStaticMethod("com.minovik.common.admore.network.gdt.GDTInitManager", "getInstance");
            }

            // Any exception from the reflective calls is caught below and leaves initObservable
            // null, including a ClassCastException if the returned object is not an Observable.
            initObservable = (Observable) JavaCalls.callMethod(initManager,
                    "getInitObservable", AppContext.getContext(), appId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (initObservable == null) {
            return null;
        }


        final String finalUserAgent = userAgent;

        return initObservable.doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        }).flatMap(new Function<Object, Observable<BidResponse>>() {
            @Override
            public Observable<BidResponse> apply(Object o) throws Exception {
                // Clears earlier query results on the AdSource before a new bid, because the
                // handler below writes price, token and URLs into this same object.
                adSource.resetBiddingQueryInfo();

                Bid bid = new Bid();
                bid.setApp(App.build(appId));
                bid.setDevice(Device.build(finalUserAgent, ip));
                // Sends one currency and one impression keyed by the slot id; the response is read
                // the same way, from the first seat and its first bid only.
                bid.setCur(Collections.singletonList("CNY"));
                bid.setExt(Ext.build(slotId));
                bid.setId(AppContext.randomId());
                bid.setImp(Collections.singletonList(Imp.build(slotId)));

                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                        .setPlacementId(pid)
                        .setEventType("bid_query_start")
                        .setPrice(adSource.getPrice())
                        .setAdSourceId(String.valueOf(adSource.getId()))
                        .setReqId(reqId)
                        .setAdStyle(adType)
                        .build());

                // Taken after the start event and before the request is built, so bid_query_cost
                // covers the network round trip plus the handling of the response.
                final long startTime = SystemClock.elapsedRealtime();

                Observable<BidResponse> observable = GdtBidClient.getInstance().getService().requestBid(bid)
                        .doOnNext(new Consumer<BidResponse>() {
                            @Override
                            public void accept(BidResponse bidResponse) throws Exception {

                                // A null response or one with no seats counts as a failed bid: nbr
                                // is reported as 0 for null, otherwise as the response's own
                                // value, and nothing is written to the AdSource.
                                if (bidResponse == null || AppContext.isEmpty(bidResponse.getSeatbid())) {
                                    EventReporter.getInstance().reportCustomEvent(new CustomEvent
                                            .Builder()
                                            .setEventType("bidding_failed")
                                            .putExtraPair("nbr", bidResponse == null ? 0L : bidResponse.getNbr())
                                            .putExtraPair("app_id", appId)
                                            .putExtraPair("slot_id", slotId)
                                            .build());
                                    EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                                            .setPlacementId(pid)
                                            .setEventType("bid_query_end")
                                            .setValue(0)
                                            .putExtraPair("nbr", bidResponse == null ? 0L : bidResponse.getNbr())
                                            .putExtraPair("adn_type", 1)
                                            .setAdSourceId(String.valueOf(adSource.getId()))
                                            .setAdStyle(adType)
                                            .setReqId(reqId).build());

                                } else {
                                    // Only the first seat is used; if it is null or has no bids,
                                    // neither bid_query_end event is sent and only the cost event
                                    // below follows.
                                    SeatBid seatBid = bidResponse.getSeatbid().get(0);

                                    if (seatBid != null) {
                                        List<BidObject> bidList = seatBid.getBid();

                                        if (!AppContext.isEmpty(bidList)) {
                                            BidObject bidObject = bidList.get(0);
                                            // The cast makes the division floating point, so a
                                            // price of 1234 becomes 12.34 rather than 12.
                                            double cpm = ((double) bidObject.getPrice() / 100);
                                            // Token, cpm and both notice URLs are stored on the
                                            // shared AdSource, so the success event right after
                                            // reports the new price.
                                            adSource.setBiddingToken(bidResponse.getToken());
                                            adSource.setPrice(cpm);
                                            adSource.setNurl(bidObject.getNurl());
                                            adSource.setLurl(bidObject.getLurl());
                                            EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                                                    .setPlacementId(pid)
                                                    .setEventType("bid_query_end")
                                                    .setValue(1)
                                                    .setPrice(adSource.getPrice())
                                                    .setAdSourceId(String.valueOf(adSource.getId()))
                                                    .setReqId(reqId)
                                                    .setAdStyle(adType)
                                                    .build());
                                        }
                                    }
                                }
                                // Sent for every response, success or failure, with the elapsed
                                // milliseconds since startTime cast to int and whatever price the
                                // AdSource holds at this point.
                                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                                        .setPlacementId(pid)
                                        .setEventType("bid_query_cost")
                                        .setValue((int) (SystemClock.elapsedRealtime() - startTime))
                                        .setPrice(adSource.getPrice())
                                        .setAdSourceId(String.valueOf(adSource.getId()))
                                        .setReqId(reqId)
                                        .setAdStyle(adType)
                                        .build());
                            }
                        });
                return observable;
            }
        });
    }

    /**
     * Calls the base implementation first; the URL notice and the bid_notify event are sent only
     * when nUrl is non-empty.
     */
    @Override
    public void reportWin(String pid, int sdkAdSourceId, String reqId, int adType, final String nUrl, double price) {
        super.reportWin(pid, sdkAdSourceId, reqId, adType, nUrl, price);
        if (!StringUtil.isEmpty(nUrl)) {
            // The price is multiplied by 100 and rounded half-up to two decimals, e.g. 0.125 gives
            // 12.5, and String.valueOf writes "12.5" in place of ${AUCTION_PRICE}.
            BigDecimal p = new BigDecimal(price * 100);
            double cpm = p.setScale(2, RoundingMode.HALF_UP).doubleValue();
            sendBidNotify(nUrl.replace("${AUCTION_PRICE}", String.valueOf(cpm)));

            Event.EventBody eventBody = new Event.EventBody.Builder()
                    .setPlacementId(pid)
                    .setEventType("bid_notify")
                    .setValue(1)
                    .setPrice(price)
                    .setAdSourceId(String.valueOf(sdkAdSourceId))
                    .setReqId(reqId)
                    .setAdStyle(adType)
                    .build();
            EventReporter.getInstance().reportEvent(eventBody);
        }
    }

    /**
     * Works like reportWin but for a lost auction: equalPrice, not price, goes into the URL, while
     * the event carries both, with the winner's details as extra pairs.
     */
    @Override
    public void reportLoss(String pid, int sdkAdSourceId, String reqId, int adType, final String lUrl, double equalPrice, int winAdnType, double price, final int seatId, final int reason) {
        super.reportLoss(pid, sdkAdSourceId, reqId, adType, lUrl, equalPrice, winAdnType, price, seatId, reason);
        if (!StringUtil.isEmpty(lUrl)) {
            BigDecimal p = new BigDecimal(equalPrice * 100);
            double cpm = p.setScale(2, RoundingMode.HALF_UP).doubleValue();
            // Fills the price, seat and loss-reason placeholders; replace leaves the URL unchanged
            // for any placeholder it does not contain.
            sendBidNotify(lUrl.replace("${AUCTION_PRICE}", String.valueOf(cpm))
                    .replace("${AUCTION_SEAT_ID}", String.valueOf(seatId))
                    .replace("${AUCTION_LOSS}", String.valueOf(reason)));

            Event.EventBody eventBody = new Event.EventBody.Builder()
                    .setPlacementId(pid)
                    .setEventType("bid_notify")
                    .setValue(0)
                    .setPrice(price)
                    .setAdSourceId(String.valueOf(sdkAdSourceId))
                    .setReqId(reqId)
                    .setAdStyle(adType)
                    .putExtraPair("win_price", equalPrice)
                    .putExtraPair("win_adn_type", winAdnType)
                    .putExtraPair("seat_id", seatId)
                    .putExtraPair("loss_reason", reason)
                    .build();
            EventReporter.getInstance().reportEvent(eventBody);
        }
    }

    /**
     * Holder idiom: the JVM builds instance when SingletonHolder is first initialised, which
     * happens on the first getInstance call, and class initialisation is thread-safe.
     */
    public static class SingletonHolder {
        private final static GdtBidRequester instance = new GdtBidRequester();

        private SingletonHolder() {
        }

        public static GdtBidRequester getInstance() {
            return instance;
        }
    }

    public static GdtBidRequester getInstance() {
        return GdtBidRequester.SingletonHolder.getInstance();
    }
}
