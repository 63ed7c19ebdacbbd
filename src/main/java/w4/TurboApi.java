/*
 * Builds one Retrofit service for the attribution server and shares it. getInstance gives the
 * lazily made singleton, and callers use getService to reach four POST endpoints. Each endpoint
 * puts the app id in the path and returns an Observable of a ResultResponse.
 */
package w4;

import com.minovik.common.core.api.beans.ResultResponse;
import com.minovik.common.turbo.beans.AesProtectedBody;
import com.minovik.common.turbo.beans.HandleEvent;
import com.minovik.common.turbo.beans.RegisterBody;
import com.minovik.common.turbo.beans.RegisterResponseBody;

import java.util.Map;

import api.ApiClient;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit client of the Turbo attribution server. The host is the system property
 * turbo.api.host when set (read once), else the default below.
 */
public class TurboApi {
    public static final String DEFAULT_HOST = "https://turbo.example/";

    private final Service service;

    private TurboApi() {
        service = ApiClient.retrofit("turbo.api.host", DEFAULT_HOST).create(Service.class);
    }

    public static TurboApi getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class loads only on the first getInstance call, so the JVM's class initialization
     * builds the client once and lazily, without explicit locking.
     */
    private static class Holder {
        private static final TurboApi INSTANCE = new TurboApi();
    }

    public Service getService() {
        return service;
    }

    /**
     * With Retrofit's RxJava adapter, nothing is sent until the returned Observable is subscribed,
     * and each new subscription sends the request again.
     */
    public interface Service {
        /**
         * register is the only call with no token query parameter.
         */
        @POST("turbo/{app_id}/register")
        Observable<ResultResponse<RegisterResponseBody>> register(@Path("app_id") String appId, @Body RegisterBody body);

        /**
         * The ad event carries extra request headers and an encrypted body, with token and ad
         * network in the query string.
         */
        @POST("turbo/{app_id}/ad_event")
        Observable<ResultResponse<String>> reportAdEvent(@HeaderMap Map<String, String> headers, @Path("app_id") String appId,
                                                         @Query("token") String token, @Query("ad_network") int adNetwork,
                                                         @Body AesProtectedBody body);

        @POST("turbo/{app_id}/event")
        Observable<ResultResponse<String>> reportEvent(@Path("app_id") String appId, @Query("token") String token, @Body HandleEvent body);

        /**
         * Device info also travels as an encrypted body.
         */
        @POST("turbo/{app_id}/device")
        Observable<ResultResponse<String>> uploadDeviceInfo(@Path("app_id") String appId, @Query("token") String token, @Body AesProtectedBody body);
    }
}
