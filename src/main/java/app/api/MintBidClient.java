/*
 * Lazily created singleton holding a MintBiddingApi proxy built on ApiClient's mediation-host
 * Retrofit, so it shares that host property, HTTP client, Gson and RxJava setup.
 */
package app.api;

import com.minovik.common.admore.network.MintBiddingApi;

import api.ApiClient;

/**
 * Client of the Mintegral server-bidding endpoint (on the mediation host).
 */
public class MintBidClient {
    private final MintBiddingApi service = ApiClient.retrofit().create(MintBiddingApi.class);

    public static MintBidClient getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final MintBidClient INSTANCE = new MintBidClient();
    }

    public MintBiddingApi getService() {
        return service;
    }
}
