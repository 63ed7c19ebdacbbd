package com.evvevia.chatframework.imui.emoji;

public class EmojiConstants {
    /** Insert the emoji's text at the cursor. */
    public static final int ACTION_INSERT = 0;
    /** Take the tap without inserting anything. */
    public static final int ACTION_SKIP_INSERT = 1;
}
