/*
 * Lazily created singleton holding a ServerBiddingApi proxy built on ApiClient's mediation-host
 * Retrofit, so it shares that host property, HTTP client, Gson and RxJava setup.
 */
package app.api;

import com.minovik.common.admore.network.ServerBiddingApi;

import api.ApiClient;

/**
 * Client of the GDT server-bidding endpoint (on the mediation host).
 */
public class GdtBidClient {
    private final ServerBiddingApi service = ApiClient.retrofit().create(ServerBiddingApi.class);

    public static GdtBidClient getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final GdtBidClient INSTANCE = new GdtBidClient();
    }

    public ServerBiddingApi getService() {
        return service;
    }
}
