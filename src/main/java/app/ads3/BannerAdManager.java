/*
 * Per-placement facade for banner ads. It keeps the application context plus a weak reference to
 * the creating activity, and forwards load, show and state queries to the AdManager singleton
 * under placementId. Set the listener and the per-placement local params (stored in MapCache)
 * before load or show, since each call passes the current listener field. Show and dismiss can be
 * broadcast on the default EventBus.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.Nullable;

import app.admanager.AdManager;
import app.ads2.DownloadBaseListener;
import app.ads2.FeedAdListener;
import app.event.AdDismissEvent;
import app.event.AdShowEvent;

import com.minovik.common.admore.MapCache;
import com.minovik.common.admore.beans.AdRect;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BannerAdManager {
    public final static String TYPE_NAME = "AMBanner";
    public Context appContext;
    /**
     * Weak so the manager does not keep a destroyed activity alive. It is set only when the
     * constructor receives an Activity.
     */
    public WeakReference<Activity> activityRef;
    public String placementId;
    public FeedAdListener listener;
    public DownloadBaseListener downloadListener;


    public BannerAdManager(Context appContext, String placementId) {
        this.appContext = appContext.getApplicationContext();
        if (appContext instanceof Activity) {
            activityRef = new WeakReference<>(((Activity) appContext));
        }
        this.placementId = placementId;
    }

    /**
     * Prefers the live activity and falls back to the application context once the activity is
     * gone or was never given.
     */
    public final Context getContext() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        return activity != null ? activity : appContext;
    }

    /**
     * A null activity is replaced by the remembered one while it is still alive; otherwise null is
     * passed on to AdManager.
     */
    public void showBanner(@Nullable Activity activity, int pos) {
        if (activity == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        AdManager.getInstance().showBanner(activity, placementId, listener, null, pos);

    }

    /**
     * Same fallback as showBanner, but places the banner by adRect with bottom gravity.
     */
    public void showBannerWithRect(@Nullable Activity activity, AdRect adRect) {
        if (activity == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        AdManager.getInstance().showBanner(activity, placementId, listener, adRect, Gravity.BOTTOM);

    }

    /**
     * isAutoLoad is not used; every load goes through AdManager with the current listener.
     */
    public final void loadInternal(Context finalContext, boolean isAutoLoad) {
        AdManager.getInstance().load(finalContext, listener, placementId);
    }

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

    public void setListener(FeedAdListener listener) {
        this.listener = listener;
    }

    public void setLocalParams(Map<String, Object> data) {
        MapCache.getInstance().put(placementId, data);
    }

}
