package app.ads2;

/**
 * Events of a rendered express (native) ad: the banner events plus its video.
 */
public interface ExpressAdListener extends NativeAdListener {
    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoError(int errorCode, String msg);

    void onAdVideoProgress(int progress);
}
