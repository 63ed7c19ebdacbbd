/*
 * Starts a Gromore bid by SDK call rather than HTTP. It fetches and caches the Gromore init
 * manager by reflection, obtains its init observable for the app id, and flatMaps each emission
 * into a GromoreBidFunction that runs the SDK-side bid query. It defines no reportWin or
 * reportLoss of its own and is reached through a lazily created singleton.
 */
package com.minovik.common.admore.bidding;

import android.content.Context;

import androidx.annotation.Nullable;

import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.core.utils.JavaCalls;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import app.util.AppContext;

public class GromoreBidRequester extends AdnBidRequester {

    public static final String TAG3 = "GromoreAdnBidRequester";

    /**
     * Cached after the first successful reflective lookup; stays null and is retried if the call
     * throws.
     */
    public Object initManager;


    /**
     * Returns null if the init observable cannot be obtained; otherwise the bid work in
     * GromoreBidFunction runs once for each item the init observable emits.
     */
    @Override
    public Observable requestBid(final Context context, final String pid, final String reqId, final int adType, final AdSource adSource, @Nullable String userAgent, String ip) {
        final String appId = adSource.getAppId();
        final String slotId = adSource.getSlotId();
        Observable initObservable = null;
        try {
            if (initManager == null) {
                initManager = JavaCalls.callStaticMethod("com.minovik.common.admore.network.gromore.GromoreInitManager", "getInstance");
            }

            initObservable = (Observable) JavaCalls.callMethod(initManager,
                    "getInitObservable", AppContext.getContext(),appId);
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
        }).flatMap(new GromoreBidFunction(this, adSource, pid, reqId, adType, context, appId, slotId));

    }

    /**
     * Holder class, so the instance is built on the first getInstance call.
     */
    public static class SingletonHolder {
        private final static GromoreBidRequester instance = new GromoreBidRequester();

        private SingletonHolder() {}

        public static GromoreBidRequester getInstance() {
            return instance;
        }
    }

    public static GromoreBidRequester getInstance() {
        return GromoreBidRequester.SingletonHolder.getInstance();
    }

}
