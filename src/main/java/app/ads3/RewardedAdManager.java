/*
 * Per-placement facade for rewarded ads that forwards loading, showing and status checks to the
 * AdManager singleton under placementId. It keeps the application context and a weak reference to
 * an Activity given at construction. Listeners, local params in MapCache and a server-side reward
 * payload are set beforehand.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.admanager.AdManager;
import app.ads2.DownloadBaseListener;
import app.ads2.RewardedVideoAdListener;

import com.minovik.common.admore.MapCache;
import com.minovik.common.admore.api.RewardS2SInfoHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

public class RewardedAdManager {
    public final String tag = getClass().getSimpleName();
    public Context appContext;
    public WeakReference<Activity> activityRef;
    public String placementId;
    public RewardedVideoAdListener listener;
    public DownloadBaseListener downloadListener;

    public RewardedAdManager(Context appContext, String placementId) {
        this.placementId = placementId;
        this.appContext = appContext.getApplicationContext();
        if (appContext instanceof Activity) {
            activityRef = new WeakReference<>((Activity) appContext);
        }
    }

    /**
     * When activity is null and the weak reference exists but has been cleared, context is null
     * and activity stays null. The application context is never an Activity, so null is also
     * passed when no reference was kept.
     */
    public void show(@Nullable Activity activity) {
        if (activity == null) {
            Context context = activityRef != null ? activityRef.get() : appContext;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        AdManager.getInstance().showRewarded(activity, placementId, listener, downloadListener);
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

    /**
     * The context is used as given, with no fallback to the stored activity or the application
     * context.
     */
    public void loadInternal(Context finalContext) {
        AdManager.getInstance().load(finalContext, listener, placementId);
    }

    public void setDownloadListener(DownloadBaseListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setLocalParams(Map<String, Object> data) {
        MapCache.getInstance().put(placementId, data);
    }

    /**
     * Stores the payload for this placement in RewardS2SInfoHelper.
     */
    public void setRewardInfo(String payload) {
        RewardS2SInfoHelper.getInstance().putValue(placementId, payload);
    }
}
