package api;

import com.minovik.common.admore.network.AdmoreApi;
import com.minovik.common.core.utils.GsonHelper;
import com.minovik.common.core.utils.OkHttpClientUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the ad-mediation server (waterfall, events, rewards, exchange rate). The host
 * is the system property admore.api.host when set (read once), else the default below.
 */
public class ApiClient {
    public static final String DEFAULT_HOST = "https://admore.example/";

    private final AdmoreApi admoreApi;

    private ApiClient() {
        admoreApi = retrofit().create(AdmoreApi.class);
    }

    public static ApiClient getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * A Retrofit for the mediation host, also used by the server-bidding clients.
     */
    public static Retrofit retrofit() {
        return retrofit("admore.api.host", DEFAULT_HOST);
    }

    /**
     * A Retrofit on the shared HTTP client for the host that the system property names, else defaultHost.
     */
    public static Retrofit retrofit(String property, String defaultHost) {
        String host = System.getProperty(property, defaultHost);
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(OkHttpClientUtil.getInstance().httpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getInstance().getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public AdmoreApi getAdmoreApi() {
        return admoreApi;
    }
}
