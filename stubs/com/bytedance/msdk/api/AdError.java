/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, api.v2; served by no registry). Ad
 * services are not rebuilt: see GMMediationAdSdk.
 */
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_EMPTY_AD_UNIT_ID = 40006;
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
