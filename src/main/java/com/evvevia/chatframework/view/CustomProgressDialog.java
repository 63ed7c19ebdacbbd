/*
 * Builds its whole layout in code: a vertical, centred box with a spinner above white text, on a
 * translucent black background. The window behind it is made transparent, so only that box shows.
 * Instances come only from create, and LoadingDialogUtil can set the message before showing it.
 */
package com.evvevia.chatframework.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The module's loading dialog: a spinner over an optional message.
 */
public class CustomProgressDialog extends Dialog {
    private final TextView message;

    private CustomProgressDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        // The alpha CC (204 of 255) gives the box about 80 % opacity.
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        content.addView(message);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside never close it; whether back closes it is left to setCancelable.
        setCanceledOnTouchOutside(false);
    }

    public static CustomProgressDialog create(Context context) {
        return new CustomProgressDialog(context);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
