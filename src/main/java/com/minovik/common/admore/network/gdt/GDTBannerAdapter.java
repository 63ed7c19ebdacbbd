/*
 * Loads and renders a single GDT banner for the ad layer. loadCustomNetworkAd checks the ids taken
 * from extras and asks GDTInitManager to start the SDK; on success, loadBanner builds a
 * UnifiedBannerView and requests an ad. The shared listener turns the view's callbacks into load
 * events on mLoadListener and display events on mImpressListener. Meanwhile adLoaded, adReady and
 * expireTime track whether the ad can still be shown. render hands the view out only while
 * isAdReady holds.
 */
package com.minovik.common.admore.network.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.minovik.common.admore.beans.AdSourceConf;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.ads2.SimpleLoadListener;

import java.util.Map;

import app.ads3.ActivityResolver;
import app.ads3.ActivityRenderAdapter;

public class GDTBannerAdapter extends ActivityRenderAdapter {

    private static final String TAG = "GDTBannerAdapter";

    /**
     * Millisecond stamp on the elapsed-realtime clock, zero until the first ad arrives. It must be
     * compared with SystemClock.elapsedRealtime, not with wall-clock time.
     */
    private long expireTime;
    private UnifiedBannerView bannerView;
    private String placementId;

    private boolean biddingEnabled;
    private boolean adLoaded;
    private boolean adReady;

    private final UnifiedBannerADListener adListener = new UnifiedBannerADListener() {

        @Override
        public void onADClicked() {
            if (mImpressListener != null) {
                mImpressListener.onAdClicked();
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADClosed() {
            adReady = false;
            if (mImpressListener != null) {
                mImpressListener.onDislikeRemoved();
            }
        }

        @Override
        public void onADExposure() {
            // Exposure and close both clear adReady. After a banner has been shown once, it no
            // longer passes isAdReady, and render reports failure.
            adReady = false;
            if (mImpressListener != null) {
                mImpressListener.onAdShow();
            }
        }

        @Override
        public void onADReceive() {
            // The first receive after loadBanner is the load result: it marks the ad ready, sets
            // expiry one hour ahead (60 × 60 × 1000 = 3,600,000 ms) and fires both load callbacks.
            // Any later receive on the same view is reported as a fresh render of the view at its
            // current size.
            if (!adLoaded) {
                adReady = true;
                adLoaded = true;
                expireTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                    mLoadListener.onAdCacheLoaded();
                }
            } else if (mImpressListener != null) {
                mImpressListener.onRenderSuccess(bannerView, bannerView.getWidth(), bannerView.getHeight(), 1);
            }
        }

        @Override
        public void onNoAD(AdError paramAdError) {
            adReady = false;
            if (mLoadListener != null) {
                // The network's integer error code is passed on as a string to fit the listener's
                // signature.
                final String code = String.valueOf(paramAdError.getErrorCode());
                mLoadListener.onAdLoadError(code, paramAdError.getErrorMsg());
            }
        }
    };

    private void loadBanner(Context context) {
        if (biddingEnabled) {
            // In bidding mode the view is built with the bidding token from adSource; otherwise
            // the plain constructor is used.
            bannerView = new UnifiedBannerView(ActivityResolver.resolveActivity(context), placementId, adListener, null, adSource.getBiddingToken());
        } else {
            bannerView = new UnifiedBannerView(ActivityResolver.resolveActivity(context), placementId, adListener);
        }
        // Reset before loadAD so that the first onADReceive of this new view counts as the load,
        // not as a render.
        adLoaded = false;
        // Passing zero turns off automatic rotation of the banner.
        bannerView.setRefresh(0);
        GDTHelper.updatePrivacyInfo();
        bannerView.loadAD();
    }

    @Override
    public void loadCustomNetworkAd(Context context, AdSourceConf sourceConf, Map<String, Object> extras) {
        final String appId = (String) extras.get("app_id");
        placementId = (String) extras.get("slot_id");
        biddingEnabled = adSource.isBidding();

        // Both app_id and slot_id are required. If either is missing or empty, the load fails with
        // code -1 before any SDK work starts.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "GDT appid or slotId is empty.");
            }
            return;
        }

        GDTInitManager.getInstance().initSDK(context, appId, new SimpleLoadListener() {
            @Override
            public void onError(final String errorCode, final String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                loadBanner(context);
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return bannerView != null && adReady && bannerView.isValid();
    }

    @Override
    public long getExpireTimestamp() {
        return expireTime;
    }

    @Override
    public void render(Activity activity) {
        if (isAdReady()) {
            if (biddingEnabled) {
                // The winning price is sent in cents, rounded. A price of 1.236 gives 123.6, which
                // is sent as 124.
                bannerView.setBidECPM((int) Math.round(adSource.getPrice() * 100));
            }
            mImpressListener.onRenderSuccess(bannerView, bannerView.getWidth(), bannerView.getHeight(), 1);
        } else {
            mImpressListener.onRenderFail(-1, "gdt banner not ready");
        }
    }

    @Override
    public String getNetworkName() {
        return GDTInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return GDTInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Listeners are detached before the view is destroyed. The field is then nulled, so
        // isAdReady returns false afterwards.
        if (bannerView != null) {
            bannerView.setNegativeFeedbackListener(null);
            bannerView.setDownloadConfirmListener(null);
            bannerView.destroy();
            bannerView = null;
        }
    }
}
