package org.cocos2dx.javascript.utils;

import android.app.Activity;

import com.alipay.sdk.app.OpenAuthTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay account authorization through the Alipay SDK: the result code is 9000 on success, with
 * the auth code the server pays out to.
 */
public class AlipayAuthUtil {
    private final Activity activity;

    public AlipayAuthUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the user to authorize the game's Alipay app ("aliid", from the game config) and hands
     * the result to callback.
     */
    public void auth(onAuthCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id="
                + SpUtils.getInstance().getString("aliid", "") + "&scope=auth_user&state=init");
        new OpenAuthTask(activity).execute("cwcgqalipay", OpenAuthTask.BizType.AccountAuth, params,
                (resultCode, memo, bundle) -> callback.callback(resultCode, memo,
                        bundle == null ? "" : bundle.getString("auth_code", "")), true);
    }

    public interface onAuthCallback {
        void callback(int code, String msg, String aliCode);
    }
}
