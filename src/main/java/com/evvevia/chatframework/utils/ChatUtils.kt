/*
 * Small view helpers for the chat screens: dp conversion, copying text with a toast, and a
 * per-TextView seconds countdown. startCountDown keeps its running CountDownTimer in the view's
 * tag, so a new countdown can find and cancel the old one, and format renders the remaining
 * seconds.
 */
package com.evvevia.chatframework.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import java.util.Locale

object ChatUtils {

    fun interface CountDownListener {
        fun onFinish(id: String)
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float = dp2px(context, dp)

    @JvmStatic
    fun copyText(text: String?, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", text))
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
    }

    /**
     * Counts seconds down to 0 in textView as "HH:mm:ss" ("d天 HH:mm:ss" with showDays), then
     * calls listener with id. A countdown still running in the same view is cancelled first.
     */
    @JvmStatic
    fun startCountDown(showDays: Boolean, seconds: Int, textView: TextView, id: String, listener: CountDownListener) {
        (textView.tag as? CountDownTimer)?.cancel()
        // The length is computed as seconds times 1000 ms in a Long, ticking once a second. Each
        // tick shows the whole seconds left, rounded down.
        val timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                textView.text = format(showDays, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                textView.text = format(showDays, 0)
                textView.tag = null
                listener.onFinish(id)
            }
        }
        textView.tag = timer
        textView.text = format(showDays, seconds.toLong())
        timer.start()
    }

    private fun format(showDays: Boolean, total: Long): String {
        // Example: a total of 90061 with showDays gives 1天 01:01:01, since 90061 % 86400 = 3661,
        // which is one hour, one minute and one second. Without showDays the hours do not wrap, so
        // the same total shows 25:01:01.
        val hms = String.format(Locale.US, "%02d:%02d:%02d", (if (showDays) total % 86400 else total) / 3600, total % 3600 / 60, total % 60)
        return if (showDays) "${total / 86400}天 $hms" else hms
    }
}
