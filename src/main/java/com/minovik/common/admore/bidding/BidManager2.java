/*
 * Runs the bidding round for one ad request and reports the outcome to each bidder. startBidding
 * asks the GDT, MINT and GROMORE requesters in parallel for the ad's bidding sources. It then
 * calls BidCallback.onComplete once the merged requests finish, fail or time out, and reqId sits
 * in biddingIds while a round is open. After a winner is chosen, notifyBidResults sends win or
 * loss notices to every source whose bid query succeeded.
 */
package com.minovik.common.admore.bidding;

import android.content.Context;

import androidx.annotation.NonNull;

import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.beans.Ad;
import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.AdnType;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.network.EventReporter;
import com.minovik.common.core.utils.OAIDHelper25;

import rx.RxSchedulers;
import app.util.AppContext;
import app.util.BidConfigUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class BidManager2 {
    public static final String TAG = "BidManager";
    /**
     * Request ids with an open bidding round. The merge's doFinally and the 9000 ms fallback both
     * check and remove the id, so the one that runs second finds it gone and skips the callback.
     */
    public static final CopyOnWriteArraySet<String> biddingIds = new CopyOnWriteArraySet<>();

    /**
     * Completes the callback synchronously when there are no bidding sources or none of them
     * qualifies for a requester; otherwise completion comes later, from doFinally or the fallback.
     */
    public static void startBidding(Context context, @NonNull final Ad ad, String reqId,final String placementId, @NonNull final BidCallback callback) {
        if (!AppContext.isEmpty(ad.getBiddingAdSourceList())) {

            ad.resetBiddingAdList();

            int type = ad.getType();
            List<Observable> calls = new ArrayList<>();
            for (AdSource adSource : ad.getBiddingAdSourceList()) {
                Observable observable = null;
                // A source is queried only if its network type is 1, 3 or 4 and the SDK check
                // allows it: isApkValid is false, or getErrorCode equals that type or -2. For
                // example, with a valid apk and getErrorCode 3, a type 1 source gets no request
                // while a type 3 source in the same ad does. Other types are skipped.
                if (adSource.getNetworkType() == 1 && (!AMSDK.isApkValid() || AMSDK.getErrorCode() == 1 || AMSDK.getErrorCode() == -2)) {
                    observable = GdtBidRequester.getInstance().requestBid(context, placementId,reqId, type, adSource, OAIDHelper25.getOaid(), BidConfigUtil.getBidConfig());
                } else if (adSource.getNetworkType() == 3 && (!AMSDK.isApkValid() || AMSDK.getErrorCode() == 3 || AMSDK.getErrorCode() == -2)) {
                    observable = MintBidRequester.getInstance().requestBid(context, placementId,reqId, type, adSource, OAIDHelper25.getOaid(), BidConfigUtil.getBidConfig());
                } else if (adSource.getNetworkType() == 4 && (!AMSDK.isApkValid() || AMSDK.getErrorCode() == 4 || AMSDK.getErrorCode() == -2)) {
                    observable = GromoreBidRequester.getInstance().requestBid(context, placementId,reqId, type, adSource, OAIDHelper25.getOaid(), BidConfigUtil.getBidConfig());
                }
                if (observable!=null) {
                    calls.add(observable);
                }
            }
            if (calls.size() > 0) {
                biddingIds.add(reqId);
                // fallback in case the merged bid requests never finish
                Runnable timeoutAction = new Runnable() {
                    @Override
                    public void run() {
                        if (getBiddingIds().contains(reqId)) {
                            getBiddingIds().remove(reqId);
                            callback.onComplete();
                        }
                    }
                };
                // 9000 ms is longer than the 7 s Rx timeout below, so in the usual case doFinally
                // cancels this post before it runs.
                AppContext.postDelayed(timeoutAction,9000);
                // mergeArrayDelayError lets every requester finish even if one errors, and signals
                // the error(s) afterwards. timeout(7 s) errors the stream if no item arrives
                // within 7 s of subscription or of the previous item. Either error reaches the
                // error consumer as bid_query_failed, and doFinally runs after errors as well as
                // after completion.
                Observable.mergeArrayDelayError(calls.toArray(new Observable[0])).timeout(7, TimeUnit.SECONDS).subscribeOn(RxSchedulers.IO).observeOn(RxSchedulers.MAIN).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Cancels the fallback through its Runnable before completing.
                        AppContext.removeCallbacks(timeoutAction);
                        if (getBiddingIds().contains(reqId)) {
                            getBiddingIds().remove(reqId);
                            callback.onComplete();
                        }
                    }
                }).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Emitted items are not used here.
                        Objects.toString(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder()
                                .setEventType("bid_query_failed")
                                .putExtraPair("msg", throwable.getMessage())
                                .build());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });



            } else {
                callback.onComplete();
            }
        } else {
            callback.onComplete();
        }
    }

    public static CopyOnWriteArraySet getBiddingIds() {
        return biddingIds;
    }

    /**
     * Sources whose bid query did not succeed get no notice, and the winner is matched with
     * equals.
     */
    public static void notifyBidResults(@NonNull final Ad ad, AdSource winner, String reqId,String placementId) {
        for (AdSource adSource : ad.getBiddingAdSourceList()) {
            if (!adSource.isBiddingQuerySuccess()) {
                continue;
            }
            if (winner.equals(adSource)) {
                // The winner receives reportWin through its own network's requester, with its nurl
                // and price; other network types get no notice.
                if (winner.getNetworkType() == AdnType.GDT) {
                    GdtBidRequester.getInstance().reportWin(placementId, adSource.getId(), reqId,ad.getType(), adSource.getNurl(), winner.getPrice());
                } else if (winner.getNetworkType() == AdnType.MINT) {
                    MintBidRequester.getInstance().reportWin(placementId, adSource.getId(), reqId,ad.getType(), adSource.getNurl(), winner.getPrice());
                } else if (winner.getNetworkType() == AdnType.GROMORE) {
                    GromoreBidRequester.getInstance().reportWin(placementId, adSource.getId(), reqId,ad.getType(), adSource.getNurl(), winner.getPrice());
                }
            } else {
                int winnerNetworkType = winner.getNetworkType();
                double price = winner.getPrice();
                double myPrice = adSource.getPrice();
                int adnType = adSource.getNetworkType();
                // Losers get reportLoss with their lurl, the winner's price and network type, and
                // their own price, then 1 when the winner is on the same network and 2 otherwise,
                // and a final fixed 1. For example, a MINT loser to a GDT winner sends 2, while a
                // MINT loser to another MINT source sends 1.
                if (adnType == AdnType.GDT) {
                    if (winnerNetworkType == adnType) {
                        GdtBidRequester.getInstance().reportLoss(placementId, adSource.getId(), reqId, ad.getType(), adSource.getLurl(), winner.getPrice(),  winnerNetworkType, adSource.getPrice(), 1, 1);
                    } else {
                        GdtBidRequester.getInstance().reportLoss(placementId, adSource.getId(), reqId, ad.getType(), adSource.getLurl(), winner.getPrice(),  winnerNetworkType, adSource.getPrice(), 2, 1);
                    }
                } else if (adnType == AdnType.MINT) {
                    if (winnerNetworkType == adnType) {
                        MintBidRequester.getInstance().reportLoss(placementId, adSource.getId(), reqId, ad.getType(), adSource.getLurl(), winner.getPrice(),  winnerNetworkType, adSource.getPrice(), 1, 1);
                    } else {
                        MintBidRequester.getInstance().reportLoss(placementId, adSource.getId(), reqId, ad.getType(), adSource.getLurl(), winner.getPrice(),  winnerNetworkType, adSource.getPrice(), 2, 1);
                    }
                }else if (adnType == AdnType.GROMORE) {
                    if (winnerNetworkType == adnType) {
                        GromoreBidRequester.getInstance().reportLoss(placementId, adSource.getId(), reqId, ad.getType(), adSource.getLurl(), winner.getPrice(),  winnerNetworkType, adSource.getPrice(), 1, 1);
                    } else {
                        GromoreBidRequester.getInstance().reportLoss(placementId, adSource.getId(), reqId, ad.getType(), adSource.getLurl(), winner.getPrice(),  winnerNetworkType, adSource.getPrice(), 2, 1);
                    }
                }
            }
        }
    }

    /**
     * Completion hook for startBidding, called from the direct, doFinally or fallback paths.
     */
    public interface BidCallback {
        void onComplete();
    }
}
