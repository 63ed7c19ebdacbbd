package app.ads2;

import app.ads3.AdError2;

import com.minovik.common.admore.beans.AdSource;

/**
 * What the app hears about an interstitial placement (names as the mediation core calls them:
 * onVideoMuteChanged carries the load result).
 */
public interface VideoAdListener extends BaseAdListener {
    void onVideoMuteChanged(boolean hasAd);

    void onVideoError(AdError2 adError);

    void onVideoClick(AdSource source);

    void onVideoEnd(AdSource source);

    void onVideoResume(AdSource source);

    void onVideoPause(AdSource source);

    void onVideoStart(AdSource source);

    void onReward(AdSource source);
}
