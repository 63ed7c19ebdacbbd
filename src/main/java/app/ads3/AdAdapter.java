/*
 * Base for each third-party network adapter. The manager calls internalLoad or
 * internalStartBidQuery, which record the placement ID and load listener before handing off to the
 * subclass hooks. Subclasses supply identity, readiness and expiry. From these the base derives
 * expiry checks, the price of the bound AdSource and a diagnostic AdapterBean snapshot. adSource
 * must be set through setAdSource before getECPM or isAdSourceAdapterBind give useful results.
 */
package app.ads3;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.AdSourceConf;
import com.minovik.common.admore.beans.AdapterBean;

import app.ads2.AdLoadListener;
import app.ads2.DownloadBaseListener;

import java.util.Map;

/**
 * 定义adapter基础实现
 */
public abstract class AdAdapter {
    private static final String TAG = "AMBaseAdAdapter";

    public String placementId;

    /**
     * 三方广告源广告位ID
     */
    public abstract String getNetworkPlacementId();

    public abstract String getNetworkName();

    /**
     * 三方广告源sdk版本
     */
    public abstract String getNetworkSDKVersion();

    /**
     * @param activity          可用于加载sdk
     * @param adSourceConfig    单个广告源配置
     * @param serverExtrasLocal 全局配置
     */
    public abstract void loadCustomNetworkAd(Context activity, AdSourceConf adSourceConfig, Map<String, Object> serverExtrasLocal);

    public abstract boolean isAdReady();

    public abstract long getExpireTimestamp();

    public AdSource adSource;
    public AdLoadListener mLoadListener;
    public DownloadBaseListener mDownloadListener;

    public void setAdDownloadListener(DownloadBaseListener listener) {
        this.mDownloadListener = listener;
    }

    /**
     * Listener and placementId are assigned before loadCustomNetworkAd so the subclass can read
     * them and report success or failure from inside the load call.
     */
    public final void internalLoad(Context activity, AdSourceConf adSourceConfig, Map<String, Object> serverExtrasLocal, String placementId, AdLoadListener loadListener) {
        this.mLoadListener = loadListener;
        this.placementId = placementId;
        loadCustomNetworkAd(activity, adSourceConfig, serverExtrasLocal);
    }

    /**
     * Unlike internalLoad, the bid listener is not stored. It is passed straight to startBidQuery,
     * which does nothing unless a subclass overrides it.
     */
    public final void internalStartBidQuery(Context context, AdSourceConf config, Map<String, Object> params, String placementId, @NonNull BidListener listener) {
        this.placementId = placementId;
        startBidQuery(context, config, params, listener);
    }

    public void startBidQuery(Context context, AdSourceConf config, Map<String, Object> params, @NonNull BidListener listener) {
    }

    /**
     * Compares against SystemClock.elapsedRealtime, so getExpireTimestamp must use that same
     * clock. For example, expire 5000 with now 5001 gives true, and equal values give false.
     */
    public boolean isExpired() {
        long current = SystemClock.elapsedRealtime();
        getExpireTimestamp();
        long expire = getExpireTimestamp();
        return current > expire;
    }

    /**
     * With no bound AdSource the price is 0.
     */
    public double getECPM() {
        return adSource != null ? adSource.getPrice().doubleValue() : 0;
    }

    private void clearLoadListener() {
        this.mLoadListener = null;
    }

    public void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    /**
     * Compares with equals. A null argument gives false even when no source is bound.
     */
    public boolean isAdSourceAdapterBind(AdSource adSource) {
        return adSource != null && adSource.equals(this.adSource);
    }

    public void printInfo() {
        toBean();
    }

    public void destroy() {
        printInfo();
    }

    public AdapterBean toBean() {
        return new AdapterBean(getNetworkPlacementId(), getNetworkName(), isAdReady(), isExpired(), getExpireTimestamp(), SystemClock.elapsedRealtime(), getECPM(), adSource);
    }

}
