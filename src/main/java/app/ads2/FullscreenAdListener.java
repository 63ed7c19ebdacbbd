package app.ads2;

import com.minovik.common.admore.beans.AdSource;

/**
 * What the app hears about a splash placement, under the names the mediation core calls.
 */
public interface FullscreenAdListener extends BaseAdListener {
    void onVideoMuteChanged(boolean hasAd);

    void onAdShowFailed();

    void onAdError(int code, String msg);

    void onAdClick(AdSource source);

    void onAdShow(AdSource source);

    void onAdSkip();

    void onAdTimeOver();

    void onAdDismiss();
}
