package app.ads2;

/**
 * Events of a shown interstitial, from its adapter to the mediation core.
 */
public interface InterstitialAdListener {
    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdShow();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(String code, String msg);

    void onInterstitialAdVideoStart();

    void onReward();
}
