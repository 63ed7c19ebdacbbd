/*
 * Requests a server-side bid from the Mint endpoint once its SDK is initialised, and sends win and
 * loss notices. requestBid gets the init manager by reflection and waits on its init observable
 * for the app id and key. It then builds a single-impression request with a buyer uid from the
 * mbridge BidManager, reports bid_query_start and sends the request. The response handler converts
 * the first bid's price with AdHelper's CNY rate, stores token, price and notice URLs on the
 * shared AdSource, and reports end and cost events. reportLoss converts the price back before
 * filling the loss URL, while reportWin sends its URL unchanged.
 */
package com.minovik.common.admore.bidding;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.admore.beans.bidding.mint.App;
import com.minovik.common.admore.beans.bidding.mint.BidObject;
import com.minovik.common.admore.beans.bidding.mint.BidRequest;
import com.minovik.common.admore.beans.bidding.mint.BidResponse;
import com.minovik.common.admore.beans.bidding.mint.Device;
import com.minovik.common.admore.beans.bidding.mint.Imp;
import com.minovik.common.admore.beans.bidding.mint.SeatBid;
import com.minovik.common.admore.beans.bidding.mint.User;
import com.minovik.common.admore.adapter.AdHelper;
import com.minovik.common.admore.network.EventReporter;
import com.minovik.common.core.utils.JavaCalls;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.api.MintBidClient;
import rx.RxSchedulers;
import app.util.AppContext;
import app.util.StringUtil;

public class MintBidRequester extends AdnBidRequester {

    public static final String TAG4 = "MintAdnBidRequester";


    /**
     * Init manager cached after the first successful reflective lookup; stays null and is retried
     * if the call throws.
     */
    public Object initManager;

    /**
     * Returns null when the init observable cannot be obtained; otherwise each item it emits
     * triggers one bid request.
     */
    @Override
    public Observable requestBid(final Context context, final String pid, final String reqId, final int adType, final AdSource adSource, @Nullable String userAgent, String ip) {

        final String appId = adSource.getAppId();
        final String appKey = adSource.getAppKey();
        final String slotId = adSource.getSlotId();
        final String unitId = adSource.getUnitId();
        Observable initObservable = null;
        try {
            if (initManager == null) {
                initManager = JavaCalls.callStaticMethod("com.minovik.common.admore.network.mint.MintInitManager", "getInstance");
            }

            // Mint init takes both the app id and the app key, unlike the Gdt and Gromore
            // managers.
            initObservable = (Observable) JavaCalls.callMethod(initManager,
                    "getInitObservable", AppContext.getContext(),appId, appKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (initObservable == null) {
            return null;
        }

        return initObservable.doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        }).flatMap(new Function<Object, Observable<BidResponse>>() {
            @Override
            public Observable<BidResponse> apply(Object o) throws Exception {
                // Reset before building the request, because the handler writes the bid back into
                // this same AdSource.
                adSource.resetBiddingQueryInfo();

                BidRequest bidRequest = new BidRequest();
                bidRequest.setApp(App.build(appId));
                bidRequest.setDevice(Device.build(ip));
                bidRequest.setId(AppContext.randomId());
                // The buyer uid comes from the mbridge SDK using the application context, not the
                // caller's context.
                bidRequest.setUser(User.build(BidManager.getBuyerUid(AppContext.getContext())));
                // One impression built from both the slot id and the unit id; only the first seat
                // and first bid of the response are read.
                bidRequest.setImp(Collections.singletonList(Imp.build(slotId, unitId)));

                EventReporter.getInstance().reportEvent(new Event.EventBody.Builder()
                        .setPlacementId(pid)
                        .setEventType("bid_query_start")
                        .setPrice(adSource.getPrice())
                        .setAdSourceId(String.valueOf(adSource.getId()))
                        .setReqId(reqId)
                        .setAdStyle(adType)
                        .build());

                // Taken after the start event, so bid_query_cost covers the request plus the
                // handling of the response.
                final long startTime = SystemClock.elapsedRealtime();
                // subscribeOn moves the subscription, and with it the request, onto
                // RxSchedulers.IO.
                Observable<BidResponse> observable = MintBidClient.getInstance().getService().requestBid(bidRequest).subscribeOn(RxSchedulers.IO)
                        .doOnNext(new Consumer<BidResponse>() {
                            @Override
                            public void accept(BidResponse bidResponse) throws Exception {
                                Objects.toString(bidResponse);
                                // A null response or one with no seats counts as a failure, with
                                // nbr 0 for null and adn_type 3; nothing is written to the
                                // AdSource.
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
                                            .putExtraPair("adn_type", 3)
                                            .setAdSourceId(String.valueOf(adSource.getId()))
                                            .setAdStyle(adType)
                                            .setReqId(reqId).build());
                                } else {
                                    // If the first seat is null or has no bids, no bid_query_end
                                    // event is sent and only the cost event follows.
                                    SeatBid seatBid = bidResponse.getSeatbid().get(0);
                                    if (seatBid != null) {
                                        List<BidObject> bidList = seatBid.getBid();
                                        if (!AppContext.isEmpty(bidList)) {
                                            BidObject bidObject = bidList.get(0);
                                            // The bid price is multiplied by the CNY rate, so a
                                            // price of 2.0 at a rate of 7.0 is stored as 14.0;
                                            // reportLoss divides by the same rate.
                                            double cpm = bidObject.getPrice() * AdHelper.getCnyRate();
                                            // The token stored here is the response's bid id.
                                            adSource.setBiddingToken(bidResponse.getBidid());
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
                                // Sent for every response with the elapsed milliseconds cast to
                                // int and whatever price the AdSource holds now.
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

    @Override
    public void reportWin(String pid, int sdkAdSourceId, String reqId, int adType, final String nUrl, double price) {
        // Base implementation first; nUrl is sent as given with no placeholder substitution, and
        // the event carries the caller's price.
        super.reportWin(pid, sdkAdSourceId, reqId, adType, nUrl, price);
        if (!StringUtil.isEmpty(nUrl)) {
            sendBidNotify(nUrl);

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

    @Override
    public void reportLoss(String pid, int sdkAdSourceId, String reqId, int adType, final String lUrl, double equalPrice, int winAdnType, double price, final int seatId, final int reason) {
        super.reportLoss(pid, sdkAdSourceId, reqId, adType, lUrl, equalPrice, winAdnType, price, seatId, reason);

        if (!StringUtil.isEmpty(lUrl)) {
            // equalPrice is divided by the CNY rate and rounded half-up to two decimals, e.g. 14.0
            // at a rate of 7.0 gives 2.0, which fills ${AUCTION_PRICE} as "2.0" with the currency
            // set to USD.
            BigDecimal p = new BigDecimal(equalPrice / AdHelper.getCnyRate());
            double cpm = p.setScale(2, RoundingMode.HALF_UP).doubleValue();
            sendBidNotify(lUrl.replace("${AUCTION_CURRENCY}", "USD").replace("${AUCTION_PRICE}", String.valueOf(cpm)));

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
     * Holder idiom: instance is created when SingletonHolder is first initialised, on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        private final static MintBidRequester instance = new MintBidRequester();

        private SingletonHolder() {
        }

        public static MintBidRequester getInstance() {
            return instance;
        }
    }

    public static MintBidRequester getInstance() {
        return MintBidRequester.SingletonHolder.getInstance();
    }
}
