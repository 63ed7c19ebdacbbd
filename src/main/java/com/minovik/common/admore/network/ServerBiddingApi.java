/*
 * Retrofit endpoint that posts a Bid to server_bidding with an OpenRTB 2.5 header and returns the
 * bid response as an Observable.
 */
package com.minovik.common.admore.network;

import com.minovik.common.admore.beans.bidding.Bid;
import com.minovik.common.admore.beans.bidding.BidResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServerBiddingApi {

    @POST("server_bidding")
    @Headers("X-OpenRTB-Version: 2.5")
    Observable<BidResponse> requestBid(@Body Bid request);
}
