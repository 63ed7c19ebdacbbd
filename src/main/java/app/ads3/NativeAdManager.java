/*
 * Per-placement facade for native ads. It stores the application context and a weak reference to
 * the creating activity, and routes load, show and status calls to the AdManager singleton keyed
 * by placementId. The DrawAdListener field is read at call time, so setListener must come before
 * load or show. It can also broadcast show and dismiss events on the default EventBus and put
 * local params into MapCache.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.admanager.AdManager;
import app.ads2.DrawAdListener;
import app.ads2.DownloadBaseListener;
import app.event.AdDismissEvent;
import app.event.AdShowEvent;

import com.minovik.common.admore.MapCache;
import com.minovik.common.admore.beans.AdRect;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NativeAdManager {
    public final static String TYPE_NAME = "AMNative";
    public Context appContext;
    /**
     * Set only when the constructor gets an Activity. It is held weakly so a destroyed activity
     * can be collected.
     */
    public WeakReference<Activity> activityRef;
    public String placementId;
    public DrawAdListener listener;

    public DownloadBaseListener downloadListener;


    public NativeAdManager(Context appContext, String placementId) {
        this.appContext = appContext.getApplicationContext();
        if (appContext instanceof Activity) {
            activityRef = new WeakReference<>((Activity) appContext);
        }
        this.placementId = placementId;
    }

    /**
     * Falls back to the application context when the activity is absent or has been collected.
     */
    public final Context getContext() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        return activity != null ? activity : appContext;
    }

    /**
     * If activity is null and no live activity is remembered, null reaches AdManager. adRect is
     * passed through unchanged.
     */
    public void showWithRect(@Nullable Activity activity, AdRect adRect) {
        if (activity == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        AdManager.getInstance().showNative(activity, placementId, listener, adRect);
    }


    /**
     * Same as showWithRect, but with no rect.
     */
    public void show(@Nullable Activity activity) {
        if (activity == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        AdManager.getInstance().showNative(activity, placementId, listener, null);
    }

    /**
     * isAutoLoad is not read.
     */
    public final void loadInternal(Context finalContext, boolean isAutoLoad) {
        AdManager.getInstance().load(finalContext, listener, placementId);
    }

    /**
     * Builds the snapshot from two separate AdManager queries, so the two values can describe
     * different moments if the load state changes in between.
     */
    public LoadState getLoadState() {
        return new LoadState(isLoading(), isCached());
    }

    public String getPlacementId() {
        return this.placementId;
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

    public void loadWithContext(Context context) {
        Context finalContext = context != null ? context : getContext();
        loadInternal(finalContext, false);
    }

    public void postShowEvent() {
        EventBus.getDefault().post(new AdShowEvent());
    }

    public void postDismissEvent() {
        EventBus.getDefault().post(new AdDismissEvent());
    }

    public void setListener(DrawAdListener listener) {
        this.listener = listener;
    }


    public void setLocalParams(Map<String, Object> data) {
        MapCache.getInstance().put(placementId, data);
    }
}
