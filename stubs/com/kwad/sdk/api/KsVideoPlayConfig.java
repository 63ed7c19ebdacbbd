/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (pos id 0: error 40004), shows play through the SDK
 * callbacks on the main thread, views are plain.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
