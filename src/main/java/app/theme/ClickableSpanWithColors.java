/*
 * Clickable text span whose text and background colours follow a pressed flag that the caller sets
 * before the text is redrawn. Clicks are passed on to the subclass's onSpanClick.
 */
package app.theme;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tappable piece of text with its own text and background colours, normal and pressed.
 */
public abstract class ClickableSpanWithColors extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBgColor;
    private final int pressedBgColor;
    /**
     * Read only in updateDrawState, so changing it shows nothing on screen until the text is drawn
     * again.
     */
    private boolean pressed;

    public ClickableSpanWithColors(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBgColor = normalBgColor;
        this.pressedBgColor = pressedBgColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public abstract void onSpanClick(View v);

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;
        // The underline is always turned off, overriding ClickableSpan's default link underline.
        ds.setUnderlineText(false);
    }
}
