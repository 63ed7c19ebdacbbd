/*
 * Declares the ad engine's operations. Every method takes a placementId except addAds, which takes
 * a list of Ad objects and a preload flag. Loading comes in two forms: a plain load, and a splash
 * load that also gets default splash source configs. Each show method takes its own listener type.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.minovik.common.admore.beans.Ad;
import com.minovik.common.admore.beans.AdRect;
import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.DefaultSplashAdSourceConfig;

import java.util.List;

import app.ads2.BaseAdListener;
import app.ads2.DownloadBaseListener;
import app.ads2.DrawAdListener;
import app.ads2.FeedAdListener;
import app.ads2.FullscreenAdListener;
import app.ads2.RewardedVideoAdListener;
import app.ads2.VideoAdListener;

/**
 * The placement engine: holds the waterfall per placement, loads, picks and shows ads.
 */
public interface AdManager {
    boolean hasPendingAds(String placementId);

    boolean isAdReady(String placementId);

    boolean isAllExpired(String placementId);

    void loadAd(Context context, BaseAdListener callback, String placementId);

    /**
     * Unlike loadAd, this also receives a list of default splash source configs for the placement.
     */
    void loadSplashAd(Context context, BaseAdListener callback, String placementId, List<DefaultSplashAdSourceConfig> sourceConfigList);

    void showExpressAd(Activity activity, String placementId, DrawAdListener callback, AdRect layOutParams);

    /**
     * Rewarded video and interstitial shows both take a DownloadBaseListener as well as their ad
     * listener.
     */
    void showRewardedVideo(Activity activity, String placementId, RewardedVideoAdListener callback, DownloadBaseListener downloadListener);

    void showInterstitialAd(Activity activity, String placementId, VideoAdListener callback, DownloadBaseListener downloadListener);

    /**
     * The only show method with no Activity parameter; it receives the ViewGroup to show the ad
     * in.
     */
    void showSplashAd(String placementId, FullscreenAdListener callback, ViewGroup container);

    void showBannerAd(Activity activity, String placementId, FeedAdListener callback, AdRect layOutParams, int index);

    void addAds(List<Ad> ads, boolean preload);

    void logAdScale(Context context, String placementId);

    /**
     * Selects the placement's sources by a status string and returns them as a list.
     */
    List<AdSource> filterAdSources(String placementId, String status);
}
