/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static volatile String appId;

    public static void init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("app id is empty");
        }
        GDTAdSdk.appId = appId;
    }
}
