/*
 * Base for per-network bidders: subclasses return their bid request as an RxJava Observable from
 * requestBid, and may override reportWin and reportLoss, which do nothing here. sendBidNotify is
 * the shared helper for firing a notice URL without waiting for it. The two source-retention
 * annotations only group int constants for compile-time checks.
 */
package com.minovik.common.admore.bidding;

import android.content.Context;

import androidx.annotation.Nullable;

import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.network.EventReporter;
import com.minovik.common.core.utils.OkHttpClientUtil;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AdnBidRequester {
    public static final String TAG = "AdnBidRequester";

    /**
     * Implementations return an Observable that BidManager2 merges with other networks' requests;
     * the items it emits are not used there, and only completion or error matter.
     */
    public abstract Observable requestBid(Context context,/* 上下文 */
                                   String placementId,/* 广告位ID */
                                   String reqId,
                                   int ad_type,/* 枚举类型 */
                                   AdSource adSource,
                                   @Nullable String oaid,/* OAID */
                                   String ext_sdk_config
    );

    public void reportWin(
            String placementId,
            int ad_type,
            String ad_id,
            int request_id,
            String nurl,
            double win_price
    ){}

    public void reportLoss(
            String placementId,
            int ad_type,
            String ad_id,
            int request_id,
            String lurl,
            double loss_price,
            int adn_id,
            double channel_id,
            int loss_ad_type,
            int loss_reason
    ){}

    /**
     * Sends a GET asynchronously on the shared OkHttp client and returns at once; an unparseable
     * url throws from Request.Builder here, before any call is made.
     */
    public static void sendBidNotify(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClientUtil.getInstance().httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only printed and reported as bidding_notify_failed with the
                // url; nothing retries the call.
                e.getMessage();
                e.printStackTrace();
                EventReporter.getInstance().reportCustomEvent(new CustomEvent.Builder()
                        .setEventType("bidding_notify_failed")
                        .putExtraPair("msg", e.getMessage())
                        .putExtraPair("url", url)
                        .build());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body to a string drains it, and closing it releases the connection;
                // the content itself is discarded.
                if (response.body() != null) {
                    response.body().string();
                    response.body().close();
                }

            }
        });
    }

    /**
     * With source retention, these constants exist only for the compiler and lint, not at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdnBidErrorCode {
        int ERROR_CODE_1 = 1;
        int ERROR_CODE_2 = 2;
        int ERROR_CODE_3 = 3;
        int ERROR_CODE_10001 = 10001;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdnBidType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
    }
}
