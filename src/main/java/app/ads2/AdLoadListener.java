package app.ads2;

/**
 * What an adapter reports while it loads: data loaded, ad cached (ready), or an error.
 */
public interface AdLoadListener {
    void onAdDataLoaded();

    void onAdCacheLoaded();

    void onAdLoadError(String code, String msg);
}
