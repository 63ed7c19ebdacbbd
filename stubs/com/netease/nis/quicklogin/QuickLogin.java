package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Stand-in for NetEase Yidun QuickLogin (io.github.yidun:quicklogin, not served; a sign-in service that isn't
 * rebuilt). One-tap login asks the carrier's gateway for the SIM's number over mobile data; none is reachable here,
 * so prefetching and one-tap login report that error, and the app falls back to its SMS-code login.
 */
public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private String businessId;
    private UnifyUiConfig uiConfig;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError(null, error());
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError(null, error());
    }

    private String error() {
        return businessId == null ? "QuickLogin is not initialized" : "no carrier gateway: mobile data unavailable";
    }
}
