package app.ads2;

/**
 * Result of AMSDK.init.
 */
public interface ResultCallback {
    void onSuccess();

    void onFail(String msg);
}
