package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable agreement title in a text: red, not underlined; a tap goes to the listener.
 */
public class MyClickableSpan extends ClickableSpan {
    private PrivacyPolicyClickListener listener;

    /**
     * type tells the agreements of one text apart for the caller; the span looks the same for all.
     */
    public MyClickableSpan(Context context, int type) {
    }

    public void setOnPrivacyPolicyClickListener(PrivacyPolicyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClickPrivacyPolicy();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#C12219"));
        ds.setUnderlineText(false);
    }

    public interface PrivacyPolicyClickListener {
        void onClickPrivacyPolicy();
    }
}
