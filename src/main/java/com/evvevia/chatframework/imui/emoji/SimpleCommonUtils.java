/*
 * Gives the chat input its emoji support. createEmojiAdapter builds the panel, whose taps go to an
 * EmoticonClickListener. deleteClick removes text as the keyboard's delete key would.
 * initEmoticonEditText makes the edit text hand its content to EmojiHelper after every change.
 */
package com.evvevia.chatframework.imui.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emoticon.EmoticonClickListener;

/**
 * The chat input's emoji support: the panel's adapter, the delete key, and emoji pictures in the
 * edit text.
 */
public class SimpleCommonUtils {
    /**
     * Panel order of the emoji: each entry is one cell and the text passed in its EmojiItem, so
     * adding an entry adds a cell and moves the delete cell one place on.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE4F",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDCAA", "\uD83C\uDF89", "\uD83C\uDF81", "\uD83E\uDDE7",
            "\u2764", "\uD83D\uDD25", "\uD83C\uDF39", "\uD83C\uDF7A", "\uD83D\uDCB0", "\u2B50"};

    /** Deletes the character (or span) before the cursor, as the keyboard's delete key does. */
    public static void deleteClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** Emoji typed or inserted into the edit text are drawn with their pictures where there are any. */
    public static void initEmoticonEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on the whole Editable after each change, with the edit text's pixel text
                // size cut to a whole number.
                EmojiHelper.addEmojis(editText.getContext(), s, s, (int) editText.getTextSize());
            }
        });
    }

    /** The panel's cells: every emoji, then the delete key. */
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> createEmojiAdapter(Context context, EmoticonClickListener listener) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(22);
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView cell = (TextView) holder.itemView;
                // The cell after the last emoji is the delete cell; with 24 entries that is
                // position 24.
                boolean delete = position == EMOJI.length;
                cell.setText(delete ? "\u232B" : EMOJI[position]);
                // The delete cell passes a null item and true as the last argument, while every
                // emoji cell passes a new EmojiItem of its text and false; both pass
                // ACTION_INSERT.
                cell.setOnClickListener(v -> listener.onEmoticonClick(delete ? null : new EmojiItem(EMOJI[position]),
                        EmojiConstants.ACTION_INSERT, delete));
            }

            @Override
            public int getItemCount() {
                // One more than the table, for the delete cell: 25 cells, which in an EmojiView's
                // eight-column grid fill three rows and put the delete cell alone on a fourth.
                return EMOJI.length + 1;
            }
        };
    }
}
