/*
 * Retrofit endpoint that posts an OpenRTB bid request with both 2.5 version headers and returns
 * the parsed bid response as an Observable.
 */
package com.minovik.common.admore.network;

import com.minovik.common.admore.beans.bidding.mint.BidRequest;
import com.minovik.common.admore.beans.bidding.mint.BidResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MintBiddingApi {
    @POST("bid")
    @Headers({"openrtb: 2.5", "X-OpenRTB-Version: 2.5"})
    Observable<BidResponse> requestBid(@Body BidRequest request);
}
