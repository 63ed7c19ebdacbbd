package callback;

/**
 * Result of Turbo.register.
 */
public interface RegisterCallback {
    void onSuccess();

    void onFailed(String msg);
}
