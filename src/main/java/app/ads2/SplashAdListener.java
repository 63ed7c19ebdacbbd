package app.ads2;

/**
 * Events of a shown splash ad, from its adapter to the mediation core.
 */
public interface SplashAdListener {
    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();

    void onDismissed();
}
