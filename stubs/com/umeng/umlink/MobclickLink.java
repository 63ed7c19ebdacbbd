package com.umeng.umlink;

import android.content.Context;

/**
 * Stand-in for Umeng U-Link's MobclickLink (com.umeng.umsdk:link, not served): the install parameters of a deep
 * link come from Umeng's service, which can't be had; the listener hears that none were found.
 */
public class MobclickLink {
    public static void getInstallParams(Context context, boolean clearAfterFetch, UMLinkListener listener) {
        listener.onError("no install params");
    }
}
