package com.netease.nis.quicklogin.listener;

/** Stand-in for NetEase Yidun QuickLogin's QuickLoginPreMobileListener (io.github.yidun:quicklogin, not served). */
public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
