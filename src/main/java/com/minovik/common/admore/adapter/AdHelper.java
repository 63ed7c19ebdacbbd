/*
 * Static helpers for the ad waterfall. createAdapter turns an ad type and an AdSource's network
 * type into an adapter built from a class name, and toAdapterBeans converts a waterfall of
 * adapters into beans. getNetworkOrder picks one of three fixed orderings at random. The CNY
 * exchange rate lives in a shared static field: refreshExchangeRate updates it in the background
 * and getCnyRate reads it, so readers see the default until a refresh succeeds. Cheapest prices
 * are memoized per request id in a shared map.
 */
package com.minovik.common.admore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads3.AdAdapter;

import api.ApiClient;

import com.minovik.common.admore.beans.Ad;
import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.AdapterBean;
import com.minovik.common.admore.beans.AdnType;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.beans.ExchangeRate;
import com.minovik.common.admore.network.EventReporter;
import com.minovik.common.core.utils.JavaCalls;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

import rx.RxSchedulers;

import app.util.AppContext;

public class AdHelper {
    //cache price sort:  not thread safe. but ok.
    public static final ConcurrentHashMap<String, Double> PRICE_CACHE = new ConcurrentHashMap<>();

    /**
     * Null and empty waterfalls both yield a new empty ArrayList, so callers can iterate the
     * result without a null check.
     */
    public static List<AdapterBean> toAdapterBeans(@Nullable CopyOnWriteArrayList<AdAdapter> waterfall) {
        if (waterfall == null || waterfall.isEmpty()) {
            return new ArrayList<>();
        }

        // The stream runs sequentially over the list, so the result has one bean per adapter, in
        // waterfall order.
        return waterfall.stream().map(new Function<AdAdapter, AdapterBean>() {
            @Override
            public AdapterBean apply(AdAdapter adAdapter) {
                return adAdapter.toBean();
            }
        }).collect(Collectors.toList());
    }



    /**
     * adType selects the format (see the inline comments) and the source's network type selects
     * the implementation; for example, adType 3 with a GDT source yields GDTInterstitialAdapter.
     * Returns null for any other adType, any unlisted network type, KS banners and MINT splash, so
     * callers must handle null. adSource must not be null when adType is 0 to 4, because its
     * network type is read.
     */
    public static AdAdapter createAdapter(int adType, AdSource adSource) throws RuntimeException{
        AdAdapter adAdapter = null;
        if (adType == 0) {//RewardedVideo
            switch (adSource.getNetworkType()) {
                case AdnType.CSJ:
                    // Adapter classes are named only by string here, so renaming or moving one is
                    // not caught at compile time and this lookup would no longer resolve it.
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.tt.TTRewardedVideoAdapter");

                    break;
                case AdnType.GDT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gdt.GDTRewardedVideoAdapter");

                    break;
                case AdnType.KS:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.ks.KSRewardedVideoAdapter");

                    break;
                case AdnType.MINT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.mint.MintRewardedVideoAdapter");

                    break;
                case AdnType.GROMORE:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gromore.GromoreRewardedVideoAdapter");

                    break;
            }

        } else if (adType == 3) {//Interstitial
            switch (adSource.getNetworkType()) {
                case AdnType.CSJ:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.tt.TTInterstitialAdapter");

                    break;
                case AdnType.GDT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gdt.GDTInterstitialAdapter");

                    break;
                case AdnType.KS:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.ks.KSInterstitialAdapter");

                    break;
                case AdnType.MINT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.mint.MintInterstitialAdapter");

                    break;
                case AdnType.GROMORE:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gromore.GromoreInterstitialAdapter");

                    break;
            }

        } else if (adType == 2) {//Native
            switch (adSource.getNetworkType()) {
                case AdnType.CSJ:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.tt.TTNativeAdapter");

                    break;
                case AdnType.GDT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gdt.GDTNativeAdapter");

                    break;
                case AdnType.KS:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.ks.KSNativeAdapter");

                    break;
                case AdnType.MINT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.mint.MintNativeAdapter");

                    break;
                case AdnType.GROMORE:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gromore.GromoreNativeAdapter");

                    break;
            }

        } else if (adType == 1) {//Banner
            switch (adSource.getNetworkType()) {
                case AdnType.CSJ:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.tt.TTBannerAdapter");

                    break;
                case AdnType.GDT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gdt.GDTBannerAdapter");

                    break;
                case AdnType.KS:
                    //not support
                    break;
                case AdnType.MINT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.mint.MintBannerAdapter");

                    break;
                case AdnType.GROMORE:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gromore.GromoreBannerAdapter");

                    break;
            }

        } else if (adType == 4) {//Splash
            switch (adSource.getNetworkType()) {
                case AdnType.CSJ:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.tt.TTSplashAdapter");

                    break;
                case AdnType.GDT:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gdt.GDTSplashAdapter");

                    break;
                case AdnType.KS:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.ks.KSSplashAdapter");

                    break;
                case AdnType.MINT:
                    //not support
                    break;
                case AdnType.GROMORE:
                    adAdapter = JavaCalls.newInstance("com.minovik.common.admore.network.gromore.GromoreSplashAdapter");

                    break;
            }

        }
        
        return adAdapter;
    }

    /**
     * All three orders start with 4 and hold the same five values; only the order of the rest
     * differs. Arrays.asList makes them fixed-size, so adding or removing throws
     * UnsupportedOperationException.
     */
    public static List<Integer> getNetworkOrder() {
        // pick one of three network orders at random
        List<Integer> networkOrder;
        if (AppContext.randomHit(0.6f)) {
            networkOrder = Arrays.asList(4, 0, 2, 3, 1);
        } else if (AppContext.randomHit(0.3f)) {
            networkOrder = Arrays.asList(4, 2, 0, 3, 1);
        } else {
            networkOrder = Arrays.asList(4, 3, 1, 2, 0);
        }
        return networkOrder;
    }

    /**
     * Default used until refreshExchangeRate succeeds; setCnyRate overwrites it.
     */
    public static float cnyRate = 6.66f;

    /**
     * Fire-and-forget: requests rates with USD as the base on the IO scheduler and handles the
     * result on ASYNC, so getCnyRate keeps returning the previous value until the response
     * arrives.
     */
    public static void refreshExchangeRate() {
        ApiClient.getInstance().getAdmoreApi()
                .getExchangeRate("USD")
                .subscribeOn(RxSchedulers.IO)
                .observeOn(RxSchedulers.ASYNC)
                .subscribe(new Consumer<ExchangeRate>() {
                    @Override
                    public void accept(ExchangeRate exchangeRate) throws Exception {
                        // A response without a rates object leaves the current rate untouched.
                        if (exchangeRate != null && exchangeRate.getRates() != null) {
                            setCnyRate(exchangeRate.getRates().getCNY());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the previous rate is kept, and only a custom event goes out
                        // through EventReporter.
                        EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder().setEventType("refresh_exchange_rate_failed")
                                .putExtraPair("msg", "refresh failed").build());
                    }
                });
    }

    public static float getCnyRate() {
        return cnyRate;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static float setCnyRate(float cnyRate) {
        AdHelper.cnyRate = cnyRate;
        return cnyRate;
    }

    /**
     * The first call for a requestId computes and stores the price; later calls with that id
     * return the stored value without looking at responseAd. For example, a first call whose
     * cheapest source costs 1.5 stores 1.5, and a second call with another Ad still returns 1.5. A
     * response with no cheapest source stores 0.0.
     */
    public static Double getCheapestPrice(String requestId, @NonNull Ad responseAd) {
        Double price = PRICE_CACHE.get(requestId);
        if (price == null) {
            AdSource adSource = responseAd.getMostCheaperAdSource();
            price = adSource != null ? adSource.getPrice() : 0.0D;
            PRICE_CACHE.put(requestId, price);
        }
        return price;
    }


    /**
     * Null maps to an empty string rather than to null.
     */
    public static String sourceToJson(@Nullable AdSource source) {
        return source == null ? "" : source.toJsonString();
    }
}
