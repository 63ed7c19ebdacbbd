package app.ads2;

import app.ads3.AdError2;

import com.minovik.common.admore.beans.AdSource;

/**
 * What the app hears about a rewarded placement: the load result, then the play events of the ad shown.
 */
public interface RewardedVideoAdListener extends BaseAdListener {
    void onRewardedVideoAdLoaded(boolean hasAd);

    void onRewardedVideoAdFailed(AdError2 adError);

    void onRewardedVideoAdPlayClicked(AdSource source);

    void onRewardedVideoAdClosed(AdSource source);

    void onRewardedVideoAdPlayStart(AdSource source);

    void onRewardedVideoAdPlayEnd(AdSource source);

    void onReward(AdSource source);

    void onRewardedVideoAdPlayFailed(AdError2 adError, AdSource source);
}
