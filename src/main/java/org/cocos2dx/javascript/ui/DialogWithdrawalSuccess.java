/*
 * Shows the message passed in and routes both buttons through close(), which dismisses first and
 * then reports which button was pressed.
 */
package org.cocos2dx.javascript.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cwcgq.android.video.R;

/**
 * Tells the user the withdrawal was paid; either button closes it and reports back (1 for "ok",
 * 0 for close).
 */
public class DialogWithdrawalSuccess extends BaseDialog {
    private final String msg;
    private CallBack callBack;

    public DialogWithdrawalSuccess(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdrawal_success);
        ((TextView) findViewById(R.id.tv_content)).setText(msg);
        findViewById(R.id.img_ok).setOnClickListener(v -> close(1));
        findViewById(R.id.img_close).setOnClickListener(v -> close(0));
    }

    private void close(int button) {
        dismiss();
        // The callback is optional; without one the dialog just closes.
        if (callBack != null) {
            callBack.call(button);
        }
    }

    public interface CallBack {
        void call(int i);
    }
}
