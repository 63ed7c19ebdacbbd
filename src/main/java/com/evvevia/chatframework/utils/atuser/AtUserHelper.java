package com.evvevia.chatframework.utils.atuser;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

/**
 * @-mentions in the chat input. A mention is the user's name under an AtUserSpan, right after
 * an "@"; it behaves as one piece: the cursor can't stop inside it, and deleting any part of it
 * deletes all of it with its "@".
 */
public class AtUserHelper {

    /** The span over a mentioned name. */
    public static class AtUserSpan extends ForegroundColorSpan {
        public final String name;
        public final String userId;

        public AtUserSpan(int color, String name, String userId) {
            super(color);
            this.name = name;
            this.userId = userId;
        }
    }

    /** Keeps the cursor out of mentions: a cursor inside one moves to its end. */
    public static void initEditText(SelectionEditText editText) {
        editText.setOnSelectionChangedListener((selStart, selEnd) -> {
            Editable text = editText.getText();
            if (text == null || selStart != selEnd) {
                return;
            }
            for (AtUserSpan span : text.getSpans(0, text.length(), AtUserSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                if (selStart > start && selStart < end) {
                    editText.setSelection(end);
                    return;
                }
            }
        });
    }

    /** Inserts name at the cursor as a mention of userId, without triggering watcher. */
    public static void insertAtUser(SelectionEditText editText, String name, String userId, TextWatcher watcher, int color) {
        Editable text = editText.getText();
        if (text == null || name == null) {
            return;
        }
        editText.removeTextChangedListener(watcher);
        int index = Math.max(editText.getSelectionStart(), 0);
        text.insert(index, name);
        text.setSpan(new AtUserSpan(color, name, userId), index, index + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.addTextChangedListener(watcher);
        editText.setSelection(index + name.length());
    }

    /**
     * After an edit: a mention whose text no longer equals its name was cut into, so what is
     * left of it (and its "@") is removed. before/after are the texts around the edit.
     */
    public static void handleAfterTextChanged(SelectionEditText editText, TextWatcher watcher, SpannableStringBuilder before,
                                              SpannableStringBuilder after, Editable s, int beforeEditStart, int beforeEditEnd) {
        if (before == null || after == null || after.length() >= before.length()) {
            return;
        }
        for (AtUserSpan span : s.getSpans(0, s.length(), AtUserSpan.class)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            if (s.subSequence(start, end).toString().equals(span.name)) {
                continue;
            }
            if (start > 0 && s.charAt(start - 1) == '@') {
                start--;
            }
            editText.removeTextChangedListener(watcher);
            s.removeSpan(span);
            s.delete(start, end);
            editText.addTextChangedListener(watcher);
            return;
        }
    }
}
