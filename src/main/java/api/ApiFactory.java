package api;

import com.minovik.common.core.api.beans.LocationResponse;
import com.minovik.common.core.utils.GsonHelper;
import com.minovik.common.core.utils.OkHttpClientUtil;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit client of the IP geolocation service LocationHelper asks when there is no device fix.
 * The host is the system property location.api.host when set (read once), else the default below.
 */
public class ApiFactory {
    public static final String DEFAULT_HOST = "https://ipapi.co/";

    private final Service service;

    private ApiFactory() {
        String host = System.getProperty("location.api.host", DEFAULT_HOST);
        service = new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(OkHttpClientUtil.getInstance().httpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getInstance().getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    public static ApiFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ApiFactory INSTANCE = new ApiFactory();
    }

    public Service getService() {
        return service;
    }

    public interface Service {
        /**
         * The position of an IP address, in the given output format, authorised by the key.
         */
        @GET("{ip}/{format}/")
        Observable<LocationResponse> getLocation(@Path("ip") String ip, @Path("format") String format, @Query("key") String key);
    }
}
