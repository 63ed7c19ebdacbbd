/*
 * Shows or hides the soft keyboard for a view through the context's input method service; each
 * pair of names runs the same code.
 */
package com.evvevia.chatframework.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun hideKeyboard(view: View, context: Context) {
        // Flags of 0 put no limit on the hide, so a keyboard that was shown on request is hidden
        // too.
        imm(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(view: View, context: Context) = hideKeyboard(view, context)

    @JvmStatic
    fun showKeyboard(view: View, context: Context) {
        // The view takes focus first, because the keyboard is shown for the focused view.
        view.requestFocus()
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showSoftInput(view: View, context: Context) = showKeyboard(view, context)
}
