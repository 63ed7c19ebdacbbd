package api;

import com.minovik.common.core.api.beans.LocationResponse;

import io.reactivex.Observable;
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
        service = ApiClient.retrofit("location.api.host", DEFAULT_HOST).create(Service.class);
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
