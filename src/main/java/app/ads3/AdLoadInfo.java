package app.ads3;

/**
 * The ad handed to AdLoadCallback.onLoaded.
 */
public class AdLoadInfo {
    public AdAdapter adapter;
}
