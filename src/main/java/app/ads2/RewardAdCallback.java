package app.ads2;

/**
 * Events of a shown rewarded video, from its adapter to the mediation core.
 */
public interface RewardAdCallback {
    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdClosed();

    void onReward();

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String code, String msg);
}
