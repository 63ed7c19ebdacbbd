/*
 * Pairs a MsgListAdapter with a reversed vertical layout so position 0 sits at the bottom, and
 * hands that same layout manager to the adapter for its scrolling.
 */
package com.evvevia.chatframework.imui.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's message list, newest message at the bottom (position 0 of a reversed layout).
 */
public class MessageList extends RecyclerView {
    public MessageList(Context context) {
        super(context);
    }

    public MessageList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is an overload, not an override: only calls whose argument is typed as a MsgListAdapter
     * come here, and others go straight to RecyclerView's own setAdapter without this layout.
     */
    public void setAdapter(MsgListAdapter<?> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        super.setAdapter(adapter);
    }
}
