/*
 * Retrofit declaration of the ad backend's endpoints. Each method returns an RxJava Observable, so
 * no request goes out until a caller subscribes, and the callers in this code choose the
 * schedulers. Paths are relative to the base URL of the Retrofit instance that creates the
 * interface.
 */
package com.minovik.common.admore.network;

import com.minovik.common.admore.beans.Config;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.Event;
import com.minovik.common.admore.beans.ExchangeRate;
import com.minovik.common.core.api.beans.ResultResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AdmoreApi {

    /**
     * EventReporter uses this for single events sent right away, such as failures, and ignores the
     * response body.
     */
    @POST("admore/event/custom_event/")
    Observable<ResultResponse<Config>> postCustomEvent(@Body CustomEvent event);

    /**
     * AdHelper calls this with base code USD and reads the CNY rate from the result.
     */
    @GET("open/waterfall/exchangerate/")
    Observable<ExchangeRate> getExchangeRate(@Query("base_code") String baseCode);

    /**
     * EventReporter sends the device id as token, the SDK extra info as app_id and the batched
     * bodies as the request body.
     */
    @POST("admore/event/")
    Observable<ResultResponse<Config>> postEvents(@Query("token") String token,
                                                  @Query("app_id") String appId,
                                                  @Body Event.EventList events);

    /**
     * sign and timestamp must match: WaterfallConfigManager signs app_id:app_key with the
     * timestamp in seconds and sends that same timestamp string.
     */
    @GET("open/waterfall/")
    Observable<ResultResponse<Config>> getWaterfall(@Query("app_id") String app_id,
                                                                  @Query("app_key") String app_key,
                                                                  @Query("sign") String sign,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("bidding_v2") String bidding_v2,
                                                                  @Query("network_type") String network_type);

    @GET("open/waterfall/stimulate/")
    Observable<ResultResponse<Void>> stimulateWaterfall(@Query("app_id") String appId,
                                                        @Query("app_key") String appKey,
                                                        @Query("user_id") String userId,
                                                        @Query("adsource_id") String adSource,
                                                        @Query("placement_id") String placementId,
                                                        @Query("extra") String extra,
                                                        @Query("sign") String sign,
                                                        @Query("timestamp") String timestamp);
}
