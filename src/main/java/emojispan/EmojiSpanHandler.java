package emojispan;

import android.content.Context;
import android.text.Spannable;

/**
 * Places an emoji span for one emoji (its code point in hex) over str[start, end).
 */
public interface EmojiSpanHandler {
    void addSpan(Context context, Spannable str, String unicode, int extent, int start, int end);
}
