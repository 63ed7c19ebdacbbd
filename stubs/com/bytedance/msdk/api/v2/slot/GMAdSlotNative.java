/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public final int adCount;
    public final int width;
    public final int height;

    private GMAdSlotNative(Builder builder) {
        adCount = builder.adCount;
        width = builder.width;
        height = builder.height;
    }

    /**
     * Only setAdCount and setImageAdSize keep their values in this stub; the other setters ignore
     * their arguments, unlike the SDK's builder.
     */
    public static class Builder {
        private int adCount = 1;
        private int width;
        private int height;

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
