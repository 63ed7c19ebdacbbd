/*
 * Lays its adapter's cells out eight to a row. The one-argument constructor goes through the
 * attribute constructor, so both set up the grid.
 */
package com.evvevia.chatframework.imui.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The emoji panel: a grid of the adapter's emoji.
 */
public class EmojiView extends RecyclerView {
    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 8));
    }
}
