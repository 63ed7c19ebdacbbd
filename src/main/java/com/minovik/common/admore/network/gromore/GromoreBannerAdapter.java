/*
 * Adapts a GroMore banner placement to the ActivityRenderAdapter contract. It reads app_id and
 * slot_id from the server extras and sizes the slot from the configured aspect ratio and the
 * screen width. It then loads a GMBannerAd and relays the result to mLoadListener and, when
 * bidding, a price to the stored BidListener. The non-bidding path goes through
 * GromoreInitManager.initSDK first, while startBidQuery loads directly. render must follow a
 * successful load: it attaches the show listener and hands the banner view to mImpressListener.
 */
package com.minovik.common.admore.network.gromore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.minovik.common.admore.Constant;
import com.minovik.common.admore.beans.AdSourceConf;

import app.ads2.SimpleLoadListener;
import app.ads3.ActivityRenderAdapter;
import app.ads3.ActivityResolver;
import app.ads3.BidListener;
import app.ads3.BidResponse2;
import app.util.AppContext;

import java.util.Map;

public class GromoreBannerAdapter extends ActivityRenderAdapter {
    private static final String TAG = "GromoreBannerAdapter";

    private String slotId = "";
    private float aspectRatio;

    private GMBannerAd bannerAd;
    private BidListener bidCallback;


    /**
     * Turns a "WIDTHxHEIGHT" string into height divided by width, e.g. "640x100" gives 100 / 640 =
     * 0.15625. That same value is the default, kept when the string is empty, does not split into
     * exactly two parts, or fails to parse as floats.
     */
    private void parseAspectRatio(AdSourceConf sourceConf) {
        String aspectRatioStr = sourceConf.getAspectRatio();
        this.aspectRatio = 100f / 640;
        if (!TextUtils.isEmpty(aspectRatioStr)) {
            String[] wh = aspectRatioStr.split("x");
            if (wh.length == 2) {
                try {
                    float height = Float.parseFloat(wh[1]);
                    float width = Float.parseFloat(wh[0]);
                    this.aspectRatio = height / width; // 高宽比 = 高 / 宽
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Releases the SDK banner and clears the field, so isAdReady and render treat the adapter as
     * having no ad afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();

        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * Non-bidding load: validates the ids, makes sure the SDK is initialised, then loads with
     * isBidding false so no bid callback fires. An init failure is passed to mLoadListener with
     * the SDK's code and message.
     */
    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf sourceConf, Map<String, Object> serverExtra) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");
        parseAspectRatio(sourceConf);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            return;
        }
        GromoreInitManager.getInstance().initSDK(context, appId, new SimpleLoadListener() {
            @Override
            public void onSuccess() {
                loadBannerAd(context, false);
            }

            @Override
            public void onError(String code, String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, msg);
                }
            }
        });
    }

    /**
     * The adapter sets no expiry of its own; Long.MAX_VALUE means the loaded ad is never reported
     * as expired here.
     */
    @Override
    public long getExpireTimestamp() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getNetworkName() {
        return GromoreInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return GromoreInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public boolean isAdReady() {
        return bannerAd != null && bannerAd.isReady();
    }


    /**
     * Only valid after a load that reached onAdLoaded. The listener is attached before the view is
     * fetched, so show, click and close events from this banner reach mImpressListener.
     */
    @Override
    public void render(Activity activity) {
        if (bannerAd == null || !bannerAd.isReady()) {
            if (mImpressListener != null) {
                mImpressListener.onRenderFail(-1, "activity or rewardVideoAd is null");
            }
            return;
        }
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
                if (showEcpm != null) {
                    try {
                        // The show-time eCPM string is divided by 100 before being stored as the
                        // source price, e.g. "1250" becomes 12.5. A null info or an unparseable
                        // string leaves the price unchanged.
                        double price = Double.parseDouble(showEcpm.getPreEcpm()) / 100;
                        adSource.setPrice(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mImpressListener != null) {
                    mImpressListener.onAdShow();
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                if (mImpressListener != null) {
                    mImpressListener.onRenderFail(adError.code, adError.message);
                }
            }

            @Override
            public void onAdClicked() {
                if (mImpressListener != null) {
                    mImpressListener.onAdClicked();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            // Closing the banner is reported as a dislike removal, the only close signal this
            // adapter forwards.
            @Override
            public void onAdClosed() {
                if (mImpressListener != null) {
                    mImpressListener.onDislikeRemoved();
                }
            }
        });
        // Without an impression listener nothing is reported; otherwise a missing view becomes a
        // render failure rather than a success with no view.
        if (mImpressListener != null) {
            View adView = bannerAd.getBannerView();
            if (adView != null) {
                mImpressListener.onRenderSuccess(adView, adView.getMeasuredWidth(), adView.getMeasuredHeight(), 4);
            } else {
                mImpressListener.onRenderFail(-1, "ad view is null");
            }
        }
    }

    /**
     * Bidding load: stores the callback for loadBannerAd. On missing ids it reports the failure to
     * both the load listener and the bid callback, ending with onBidCompiled. Unlike
     * loadCustomNetworkAd, it calls loadBannerAd without going through GromoreInitManager.initSDK.
     */
    @Override
    public void startBidQuery(Context context, AdSourceConf sourceConf, Map<String, Object> serverExtra, BidListener bidCallback) {
        super.startBidQuery(context, sourceConf, serverExtra, bidCallback);
        this.bidCallback = bidCallback;
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");
        parseAspectRatio(sourceConf);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "app_id or slot_id is empty!");
            }
            if (bidCallback != null) {
                bidCallback.onBidFailed(-1, "app_id or slot_id is empty!");
                bidCallback.onBidCompiled();
            }
            return;
        }
        loadBannerAd(context, true);
    }

    /**
     * 根据配置的高宽比创建GMAdSlotBanner对象
     */
    private void loadBannerAd(Context context, boolean isBidding) {
        // The width goes from pixels to dp and is adjusted by getCustomWidthDp. The height is that
        // width times aspectRatio, truncated to int and then adjusted by getCustomHeightDp. For
        // example, a 360 dp width with the default ratio gives 360 * 0.15625 = 56.25, which
        // becomes 56 before adjustment.
        int wPixels = AppContext.getResources().getDisplayMetrics().widthPixels;
        int wPoint = AppContext.pxToDp(wPixels);
        int wDp = getCustomWidthDp(wPoint);
        int hDp = getCustomHeightDp((int) (wDp * aspectRatio));
        // Each load replaces bannerAd with a new instance bound to the activity resolved from the
        // context.
        bannerAd = new GMBannerAd(ActivityResolver.resolveActivity(context), slotId);
        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(wDp, hDp)
                .setMuted(true)
                .build();
        bannerAd.loadAd(adSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // A banner load completes in one callback, so data-loaded and cache-loaded are
                // reported together.
                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                    mLoadListener.onAdCacheLoaded();
                }
                // Bid results are sent only for loads started by startBidQuery. The price is the
                // best cached price, sent with a freshly generated cache id in RMB. onBidCompiled
                // follows both success and failure.
                if (isBidding && bidCallback != null) {
                    double price = GromoreUtil.getBestPriceInCache(bannerAd);
                    bidCallback.onC2SBidRequest(BidResponse2.createSuccessWithCurrency(price, GromoreInitManager.getInstance().getCacheId(), null, Constant.CURRENCY.RMB));
                    bidCallback.onBidCompiled();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(adError.code), adError.message);
                }
                if (isBidding && bidCallback != null) {
                    bidCallback.onBidFailed(adError.code, adError.message);
                    bidCallback.onBidCompiled();
                }
            }

        });
    }
}
