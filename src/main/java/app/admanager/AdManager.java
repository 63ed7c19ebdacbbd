/*
 * Thin facade that forwards every load, show and status query to one placement engine, which is
 * fixed when the holder class first loads. It keeps no state of its own beyond that engine
 * reference, so callers get the engine's own caching and threading rules. The only logic added
 * here is isCached, which combines two engine queries.
 */
package app.admanager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.minovik.common.admore.beans.AdRect;
import com.minovik.common.admore.beans.DefaultSplashAdSourceConfig;
import com.minovik.common.admore.bidding.PlacementAdManager;

import java.util.List;

import app.ads2.BaseAdListener;
import app.ads2.DownloadBaseListener;
import app.ads2.DrawAdListener;
import app.ads2.FeedAdListener;
import app.ads2.FullscreenAdListener;
import app.ads2.RewardedVideoAdListener;
import app.ads2.VideoAdListener;

/**
 * The managers' way into the mediation core: each call goes to the placement engine
 * (PlacementAdManager, behind the core.AdManager interface).
 */
public class AdManager {
    /**
     * Typed as the core.AdManager interface, so any other implementation could be passed to the
     * private constructor.
     */
    private final core.AdManager engine;

    private AdManager(core.AdManager engine) {
        this.engine = engine;
    }

    public static AdManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Lazy holder: the JVM initialises INSTANCE once, thread-safely, on the first getInstance
     * call, so PlacementAdManager.getInstance also runs only then.
     */
    private static class Holder {
        private static final AdManager INSTANCE = new AdManager(PlacementAdManager.getInstance());
    }

    public void load(Context context, BaseAdListener listener, String placementId) {
        engine.loadAd(context, listener, placementId);
    }

    public void loadSplash(Context context, FullscreenAdListener listener, String placementId, List<DefaultSplashAdSourceConfig> sourceConfigs) {
        engine.loadSplashAd(context, listener, placementId, sourceConfigs);
    }

    public void showRewarded(Activity activity, String placementId, RewardedVideoAdListener listener, DownloadBaseListener downloadListener) {
        engine.showRewardedVideo(activity, placementId, listener, downloadListener);
    }

    public void showInterstitial(Activity activity, String placementId, VideoAdListener listener, DownloadBaseListener downloadListener) {
        engine.showInterstitialAd(activity, placementId, listener, downloadListener);
    }

    /**
     * Unlike the other show calls, splash takes no Activity; the ad goes into the given container.
     */
    public void showSplash(String placementId, FullscreenAdListener listener, ViewGroup container) {
        engine.showSplashAd(placementId, listener, container);
    }

    public void showBanner(Activity activity, String placementId, FeedAdListener listener, AdRect rect, int index) {
        engine.showBannerAd(activity, placementId, listener, rect, index);
    }

    public void showNative(Activity activity, String placementId, DrawAdListener listener, AdRect rect) {
        engine.showExpressAd(activity, placementId, listener, rect);
    }

    public boolean isAdReady(String placementId) {
        return engine.isAdReady(placementId);
    }

    /**
     * Asks whether the engine still has ads pending for this placement, which is not the same as
     * one being ready.
     */
    public boolean isLoading(String placementId) {
        return engine.hasPendingAds(placementId);
    }

    /**
     * A loaded ad that has not expired is waiting to be shown.
     */
    public boolean isCached(String placementId) {
        // True only when an ad is ready and not every loaded ad has expired; a placement whose
        // loaded ads have all expired reports false even though isAdReady is true.
        return engine.isAdReady(placementId) && !engine.isAllExpired(placementId);
    }
}
