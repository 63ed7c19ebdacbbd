package com.evvevia.chatframework.imui.emoji;

/**
 * One emoji of the panel; text is what it inserts.
 */
public class EmojiItem {
    public final String text;

    public EmojiItem(String text) {
        this.text = text;
    }
}
