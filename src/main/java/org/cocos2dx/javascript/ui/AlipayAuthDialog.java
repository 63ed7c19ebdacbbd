/*
 * Shows the authorization prompt; close and cancel only dismiss, while enter runs AlipayAuthUtil
 * and passes its code, message and aliCode on unchanged.
 */
package org.cocos2dx.javascript.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cwcgq.android.video.R;

import org.cocos2dx.javascript.utils.AlipayAuthUtil;

/**
 * Asks the user to authorize Alipay before a withdrawal; the authorization result goes to the
 * callback and closes the dialog.
 */
public class AlipayAuthDialog extends BaseDialog {
    /**
     * Kept because the enter button casts it to Activity, so the dialog must be created with an
     * activity.
     */
    private final Context context;
    private AlipayAuthUtil.onAuthCallback onAuthCallback;

    public AlipayAuthDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnAuthCallback(AlipayAuthUtil.onAuthCallback onAuthCallback) {
        this.onAuthCallback = onAuthCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay_auth);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_enter).setOnClickListener(v ->
                new AlipayAuthUtil((Activity) context).auth((code, msg, aliCode) -> {
                    // Dismissed before the callback runs; onAuthCallback must be set before enter
                    // is tapped, as it is called without a null check.
                    dismiss();
                    onAuthCallback.callback(code, msg, aliCode);
                }));
    }
}
