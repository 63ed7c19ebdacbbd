/*
 * Fetches a GDT full-screen splash ad and later shows it in a container supplied by the caller.
 * loadCustomNetworkAd checks the ids and initialises the SDK through GDTInitManager, and then
 * loadSplashAd fetches the ad without displaying it. On load, splashListener marks the ad ready
 * and stores the expiry the SDK supplies. It also passes on present, click and dismiss events, and
 * sends each no-ad error to either the load or the impression listener. showAd displays the
 * fetched ad only while isAdReady holds.
 */
package com.minovik.common.admore.network.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.minovik.common.admore.beans.AdSourceConf;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.ads2.SimpleLoadListener;

import java.util.Map;

import app.ads3.SplashAdAdapter;

public class GDTSplashAdapter extends SplashAdAdapter {

    private static final String TAG = "GDTSplashAdapter";
    private SplashAD splashAd;
    /**
     * Set on load and cleared only by onNoAD; isAdReady also requires the SDK's isValid.
     */
    private boolean splashReady;
    /**
     * Holds the value passed to onADLoaded unchanged and stays 0 until an ad loads.
     */
    private long expireTime;
    private boolean bidding;
    private String slotId;
    private final SplashADListener splashListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            if (mImpressListener != null) {
                mImpressListener.onDismissed();
            }
        }

        @Override
        public void onADPresent() {
            if (mImpressListener != null) {
                mImpressListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            if (mImpressListener != null) {
                mImpressListener.onAdClick();
            }
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADLoaded(long l) {
            splashReady = true;
            expireTime = l;

            if (mLoadListener != null) {
                mLoadListener.onAdDataLoaded();
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // Readiness is captured before it is cleared, so the routing below can tell whether a
            // load had already succeeded.
            boolean wasReady = splashReady;
            splashReady = false;
            String message = adError.getErrorMsg();
            int code = adError.getErrorCode();
            // Errors before the ad is loaded, and code 6000 with a message containing "102006",
            // go to the load listener. Every other no-ad error goes to mImpressListener as a show
            // failure. Readiness is cleared either way.
            if (!wasReady || (6000 == code && !TextUtils.isEmpty(message) && message.contains("102006"))) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            } else {
                if (mImpressListener != null) {
                    mImpressListener.onAdShowFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, AdSourceConf networkConfig, Map<String, Object> extras) {
        String appID = (String) extras.get("app_id");
        slotId = (String) extras.get("slot_id");
        // Missing or empty ids fail with -1 before initialisation; bidding decides the SplashAD
        // constructor and whether showAd sets a bid price.
        bidding = adSource.isBidding();
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("-1", "GDT appid or slotId is empty.");
            }
            return;
        }
        // The fetch starts only from onSuccess; init errors go straight to the load listener.
        GDTInitManager.getInstance().initSDK(context, appID, new SimpleLoadListener() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                loadSplashAd(context);
            }
        });
    }

    private void loadSplashAd(Context context) {
        if (bidding) {
            // The bidding constructor also passes adSource's bidding token; both constructors pass
            // 0 as the fourth argument.
            this.splashAd = new SplashAD(context, this.slotId, this.splashListener, 0, this.adSource.getBiddingToken());
        } else {
            this.splashAd = new SplashAD(context, this.slotId, this.splashListener, 0);
        }
        GDTHelper.updatePrivacyInfo();
        // Fetches the full-screen ad only; display waits for showAd, and the outcome arrives in
        // onADLoaded or onNoAD.
        this.splashAd.fetchFullScreenAdOnly();
    }

    @Override
    public void showAd(ViewGroup container) {
        // When the ad is not ready, the call returns without any show-failure callback.
        if (isAdReady()) {
            container.getVisibility();
            // The bid price is scaled by 100 and rounded, so 0.994 becomes 99.
            if (bidding) {
                splashAd.setBidECPM((int) Math.round(adSource.getPrice() * 100));
            }
            splashAd.showFullScreenAd(container);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the reference is dropped, so isAdReady returns false afterwards.
        if (splashAd != null) {
            splashAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // Combines the loaded flag with the SDK's own validity; the stored expireTime is not
        // checked here.
        return splashAd != null && splashReady && splashAd.isValid();
    }

    @Override
    public long getExpireTimestamp() {
        return expireTime;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GDTInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return GDTInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }
}
