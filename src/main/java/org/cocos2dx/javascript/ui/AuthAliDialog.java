/*
 * A two-button prompt with no callback: close only dismisses, and nothing reports the user's
 * choice back.
 */
package org.cocos2dx.javascript.ui;

import android.content.Context;
import android.os.Bundle;

import com.cwcgq.android.video.R;

import org.cocos2dx.javascript.AppActivity;

/**
 * Asks the user to sign the Alipay deduction agreement; "enter" opens the signing page.
 */
public class AuthAliDialog extends BaseDialog {
    public AuthAliDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay_auth1);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        // Dismissing comes after onSkipZfb, so the dialog closes without knowing whether signing
        // succeeded.
        findViewById(R.id.btn_enter).setOnClickListener(v -> {
            AppActivity.onSkipZfb();
            dismiss();
        });
    }
}
