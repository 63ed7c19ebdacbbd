/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    final String userId;
    final String customData;

    private ServerSideVerificationOptions(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId, customData);
        }
    }
}
