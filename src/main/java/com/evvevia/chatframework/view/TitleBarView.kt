/*
 * At construction, builds three TextViews inside a FrameLayout, all centred vertically: back at
 * the start edge, the title in the centre, and the right label at the end edge. Both labels are
 * read from the XML attributes once, while the view is built.
 */
package com.evvevia.chatframework.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.evvevia.chatframework.utils.ChatUtils

/**
 * Title bar: a back button that closes the screen, the title (android:text) and a right button
 * (android:hint as its label) whose action setOnRightClick sets.
 */
class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val right: TextView

    init {
        // Index 0 of the result is text and index 1 is hint, in the order of the int array. An
        // attribute that is not set gives null, which leaves that label empty.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint))
        val title = a.getText(0)
        val rightLabel = a.getText(1)
        // The TypedArray is recycled right after both values are read, before any child view is
        // made.
        a.recycle()
        val pad = ChatUtils.dp2px(context, 12).toInt()
        addView(TextView(context).apply {
            text = "返回"
            setPadding(pad, pad, pad, pad)
            // Only an Activity context is finished. With any other context a tap on back does
            // nothing.
            setOnClickListener { (context as? Activity)?.finish() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(TextView(context).apply { text = title }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        right = TextView(context).apply {
            text = rightLabel
            setPadding(pad, pad, pad, pad)
        }
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /**
     * Replaces any earlier listener. Until this is called, the right label reacts to no taps.
     */
    fun setOnRightClick(action: () -> Unit) {
        right.setOnClickListener { action() }
    }
}
