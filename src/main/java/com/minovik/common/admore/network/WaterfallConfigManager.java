/*
 * Loads the waterfall Config once and serves it from memory afterwards, falling back to the disk
 * cache when the network request fails. requestConfig signs the app credentials with the current
 * time, fetches on IO and delivers the result to the callback on the main scheduler. A successful
 * result is kept in the config field and cached for one day. getCachedConfig reads that cache
 * directly, without touching the in-memory copy.
 */
package com.minovik.common.admore.network;

import api.ApiClient;

import com.minovik.common.admore.beans.Config;
import com.minovik.common.core.api.beans.ResultResponse;
import com.minovik.common.core.utils.cache.CacheManager;

import rx.RxSchedulers;

import app.ads.SignHelper;

public class WaterfallConfigManager {
    public static final String TAG = "ConfigManager";

    public static final String CACHE_KEY = "waterfall_config_key";
    public Config config;

    public interface ConfigCallback {
        void onConfigLoaded(Config config);
        void onFail(String msg);
    }

    public void requestConfig(String app_id, String app_key, ConfigCallback callback) {
        if (config == null) {
            // Seconds, not milliseconds; the same value is signed and sent as the timestamp.
            long time = System.currentTimeMillis()/1000;
            String signStr = app_id + ":" + app_key;
            String sign = SignHelper.sign(signStr, String.valueOf(time));

            ApiClient.getInstance().getAdmoreApi()
                    .getWaterfall(app_id, app_key, sign, String.valueOf(time), "1", "0,1,2,3,4")
                    .subscribeOn(RxSchedulers.IO)
                    .observeOn(RxSchedulers.MAIN)
                    .subscribe(response -> {
                        if (response != null && response.data != null) {
                            this.config = response.data;
                            callback.onConfigLoaded(config);

                            // 86,400,000 ms added to now gives an expiry one day ahead.
                            CacheManager.getInstance().put(CACHE_KEY, config, Config.class, System.currentTimeMillis() + 86400000);
                        }
                    }, t -> {
                        t.printStackTrace();

                        // fall back to the cached config when the request fails
                        config = CacheManager.getInstance().get(CACHE_KEY, Config.class);
                        if (config != null) {
                            callback.onConfigLoaded(config);
                        } else {
                            callback.onFail(t.getMessage());
                        }
                    });
        } else {
            // Served from memory with no request, so once a config is loaded, this method never
            // refreshes it.
            callback.onConfigLoaded(config);
        }
    }

    public void init() {

    }

    public void release() {

    }

    public static WaterfallConfigManager getInstance() {
        return WaterfallConfigHolder.getInstance();
    }

    public static class WaterfallConfigHolder {

        private final static WaterfallConfigManager INSTANCE = new WaterfallConfigManager();

        private WaterfallConfigHolder() {

        }

        public static WaterfallConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public Config getCachedConfig() {
        return CacheManager.getInstance().get(CACHE_KEY, Config.class);
    }
}
