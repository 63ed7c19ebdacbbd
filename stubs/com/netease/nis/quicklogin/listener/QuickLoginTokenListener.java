package com.netease.nis.quicklogin.listener;

/** Stand-in for NetEase Yidun QuickLogin's QuickLoginTokenListener (io.github.yidun:quicklogin, not served). */
public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);
}
