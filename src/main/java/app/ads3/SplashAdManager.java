/*
 * Per-placement facade for splash ads. It delegates to AdManager's splash-specific load and show
 * with placementId, the current listener and the default source configs given at construction. It
 * holds the application context and a weak reference to the creating Activity, and load uses the
 * live activity when one is available.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.admanager.AdManager;
import app.ads2.FullscreenAdListener;

import com.minovik.common.admore.MapCache;
import com.minovik.common.admore.beans.DefaultSplashAdSourceConfig;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SplashAdManager {
    public final static String TYPE_NAME = "AMSplash";
    public String placementId;
    public Context appContext;
    public WeakReference<Activity> activityRef;
    public FullscreenAdListener listener;
    /**
     * Required non-null at construction and passed unchanged to every loadSplash call.
     */
    public List<DefaultSplashAdSourceConfig> sourceConfigs;


    public SplashAdManager(Context appContext, String placementId, @NonNull List<DefaultSplashAdSourceConfig> sourceConfigs) {
        this.appContext = appContext.getApplicationContext();
        if (appContext instanceof Activity) {
            activityRef = new WeakReference<>((Activity) appContext);
        }
        this.placementId = placementId;
        this.sourceConfigs = sourceConfigs;
    }

    public final Context getContext() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        return activity != null ? activity : appContext;
    }


    /**
     * Needs no activity; the ad is drawn into the given container.
     */
    public void show(ViewGroup container) {
        AdManager.getInstance().showSplash(placementId, listener, container);
    }

    /**
     * isAutoLoad is never read.
     */
    public final void loadInternal(Context finalContext, boolean isAutoLoad) {
        AdManager.getInstance().loadSplash(finalContext, listener, placementId, sourceConfigs);
    }

    public LoadState getLoadState() {
        return new LoadState(isLoading(), isCached());
    }


    public boolean isAdReady() {
        return AdManager.getInstance().isAdReady(placementId);
    }

    public boolean isLoading() {
        return AdManager.getInstance().isLoading(placementId);
    }

    public boolean isCached() {
        return AdManager.getInstance().isCached(placementId);
    }

    public void load() {
        Context finalContext = getContext();
        loadInternal(finalContext, false);
    }

    /**
     * A null context falls back to getContext: the live activity, or else the application context.
     */
    public void loadWithContext(Context context) {
        Context finalContext = context != null ? context : getContext();
        loadInternal(finalContext, false);
    }

    /**
     * Read on each load and show, so set it first.
     */
    public void setListener(FullscreenAdListener listener) {
        this.listener = listener;
    }

    /**
     * Stored in MapCache under placementId, where other code reads it back by placement.
     */
    public void setLocalParams(Map<String, Object> data) {
        MapCache.getInstance().put(placementId, data);
    }
}
