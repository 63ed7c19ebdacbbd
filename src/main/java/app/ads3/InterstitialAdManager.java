/*
 * Per-placement facade for interstitial ads. It holds the application context and a weak reference
 * to the creating activity, and delegates load, show and state queries to the AdManager singleton
 * under placementId. Set the listener before load or show, since each call passes the current
 * field value. Local params go into MapCache under the same placementId.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.admanager.AdManager;
import app.ads2.DownloadBaseListener;
import app.ads2.VideoAdListener;

import com.minovik.common.admore.MapCache;

import java.lang.ref.WeakReference;
import java.util.Map;

public class InterstitialAdManager {
    public final static String TYPE_NAME = "AMInterstitial";
    public Context appContext;
    public WeakReference<Activity> activityRef;
    public String placementId;
    public VideoAdListener listener;

    public DownloadBaseListener downloadListener;


    public InterstitialAdManager(Context appContext, String placementId) {
        this.appContext = appContext.getApplicationContext();
        if (appContext instanceof Activity) {
            activityRef = new WeakReference<>((Activity) appContext);
        }
        this.placementId = placementId;
    }

    /**
     * Returns the live activity if one is still referenced, otherwise the application context.
     */
    public final Context getContext() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        return activity != null ? activity : appContext;
    }


    /**
     * A null activity falls back to the remembered one if it is alive; if none is available, null
     * is handed to AdManager. No download listener is passed.
     */
    public void show(@Nullable Activity activity) {
        if (activity == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        AdManager.getInstance().showInterstitial(activity, placementId, listener, null);
    }


    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * isAutoLoad is ignored; load and loadWithContext both pass false anyway.
     */
    public final void loadInternal(Context finalContext, boolean isAutoLoad) {
        AdManager.getInstance().load(finalContext, listener, placementId);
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
     * A null context behaves the same as calling load.
     */
    public void loadWithContext(Context context) {
        Context finalContext = context != null ? context : getContext();
        loadInternal(finalContext, false);
    }

    public void setLocalParams(Map<String, Object> data) {
        MapCache.getInstance().put(placementId, data);
    }
}
