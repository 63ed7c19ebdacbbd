package app.ads2;

/**
 * Result of a network SDK init or load step.
 */
public interface SimpleLoadListener {
    void onSuccess();

    void onError(String code, String msg);
}
