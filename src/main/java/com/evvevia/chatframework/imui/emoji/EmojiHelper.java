/*
 * Turns emoji characters in text into image spans. addEmojiSpans scans the source with
 * EMOJI_PATTERN and turns the first code point of each match into a lowercase hex string. It then
 * either delegates to a supplied EmojiSpanHandler or builds a span from a resource named
 * "emoji_0x" plus that hex, looked up in mipmap and then in drawable. Spans are set on str at the
 * offsets found in source, so both must share the same character positions.
 */
package com.evvevia.chatframework.imui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import emojispan.EmojiSpanHandler;

public class EmojiHelper {
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "[\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee]"
    );
    // 使用图片原始尺寸
    public static final int DEFAULT_SIZE = -1;

    public static Spannable addEmojis(Context context, Spannable str, CharSequence source, int extent) {
        return addEmojiSpans(context, str, source, extent, null);
    }

    public static Spannable addEmojiSpans(Context context, Spannable str, CharSequence source, int extent, EmojiSpanHandler listener) {
        Matcher matcher = emojiMatcher(source);
        if (matcher != null) {
            while (matcher.find()) {
                String emojiPath = matcher.group();
                // codePointAt reads a surrogate pair as one code point, and toHexString gives
                // lowercase hex without leading zeros: U+1F600 becomes "1f600", giving the
                // resource name "emoji_0x1f600".
                String unicode = Integer.toHexString(Character.codePointAt(emojiPath, 0));
                if (listener == null) {
                    addEmojiSpan(context, str, unicode, extent, matcher.start(), matcher.end());
                } else {
                    listener.addSpan(context, str, unicode, extent, matcher.start(), matcher.end());
                }
            }
        }
        return str;
    }

    public static Matcher emojiMatcher(CharSequence source) {
        return EMOJI_PATTERN.matcher(source);
    }

    public static void addEmojiSpan(Context context, Spannable str, String unicode, int extent, int start, int end) {
        String emojiName = "emoji_0x" + unicode;
        Drawable drawable = getEmojiDrawable(context, emojiName);
        if (drawable != null) {
            // DEFAULT_SIZE keeps the image's intrinsic width and height; any other extent draws a
            // square of extent by extent pixels.
            if (extent == DEFAULT_SIZE) {
                extent = drawable.getIntrinsicHeight();
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), extent);
            } else {
                drawable.setBounds(0, 0, extent, extent);
            }
            // INCLUSIVE_EXCLUSIVE makes text typed at the span's start fall inside it, while text
            // typed at its end does not. If no drawable is found, the characters are left as plain
            // text.
            str.setSpan(new EmojiSpan(drawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    // 先在 mipmap 中查找，找不到再查 drawable
    public static Drawable getEmojiDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        // getIdentifier returns 0 when no resource has that name.
        if (id <= 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        try {
            // If neither lookup found anything, id is 0 and getDrawable throws, so the method
            // returns null and the caller adds no span.
            return context.getResources().getDrawable(id, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
