/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (pos id 0: error 40004), shows play through the SDK
 * callbacks on the main thread, views are plain.
 */
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;

    private SdkConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder canReadICCID(boolean can) {
            return this;
        }

        public Builder canReadMacAddress(boolean can) {
            return this;
        }

        public Builder canReadNearbyWifiList(boolean can) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}
