package app.util;

/**
 * Applies the configured settings once configure has stored them.
 */
public class SdkStarter {
    public static void start() {
        SdkConfig.debugMode = SdkConfig.isTestMode();
    }
}
