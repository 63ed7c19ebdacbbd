/*
 * Forwards every selection change to one optional listener after the platform has handled it;
 * AtUserHelper.initEditText installs the listener that pushes a cursor out of a mention.
 */
package com.evvevia.chatframework.utils.atuser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that reports cursor moves, so the cursor can be kept out of @-mentions.
 */
public class SelectionEditText extends AppCompatEditText {
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    /**
     * Only one listener is held: setting another replaces it, and null turns reporting off.
     */
    private OnSelectionChangedListener selectionListener;

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The super call runs first, so the listener sees the new selection already in place and
        // may move it again with setSelection.
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }
}
