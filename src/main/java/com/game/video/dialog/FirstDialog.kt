/*
 * Shows a non-cancelable centered dialog whose description text turns two bracketed titles into
 * colored, tappable links, with agree and cancel buttons that forward to caller-supplied
 * callbacks. The init block builds the layout and wires everything up, so setOnAgreeClickListener
 * must be called before either button is tapped, or reading the lateinit callbacks throws.
 */
package com.game.video.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.game.video.R
import com.game.video.utils.MyClickableSpan

class FirstDialog(context: Context, themeResId: Int) : Dialog(context, R.style.adsDialog) {
    constructor(context: Context) : this(context, 0)

    init {
        setContentView(R.layout.dialog_open_info_protected)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        initView()
    }
    private lateinit var onAgreeClickListener: () -> Unit
    private lateinit var onCloseClickListener: () -> Unit
    fun initView() {
        // Back press and outside taps cannot close it, and neither button dismisses it here.
        setCancelable(false)
        val spannableString =
            SpannableString("您可阅读《隐私政策》和《用户协议》了解详细信息，如您同意，请点击同意允许我们调用相关权限")
        val startIndex1: Int = "您可阅读《隐私政策》和《用户协议》了解详细信息，如您同意，请点击同意允许我们调用相关权限".indexOf(
            "《隐私政策》", 0
        )
        // Each bracketed title is six characters including its brackets, so the first span runs
        // from 4 to 10 and the second, one character later, from 11 to 17.
        val endIndex1: Int = "您可阅读《隐私政策》和《用户协议》了解详细信息，如您同意，请点击同意允许我们调用相关权限".indexOf("《隐私政策》", 0) + 6
        val startIndex2: Int = "您可阅读《隐私政策》和《用户协议》了解详细信息，如您同意，请点击同意允许我们调用相关权限".indexOf(
            "《用户协议》", 0
        )
        val endIndex2: Int = "您可阅读《隐私政策》和《用户协议》了解详细信息，如您同意，请点击同意允许我们调用相关权限".indexOf("《用户协议》", 0) + 6
        val color = Color.parseColor("#fff5282e")
        spannableString.setSpan(ForegroundColorSpan(color), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val color1 = Color.parseColor("#fff5282e")
        spannableString.setSpan(ForegroundColorSpan(color1), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Each title gets its own MyClickableSpan, told apart by the first argument, over the same
        // range as its color span.
        spannableString.setSpan(MyClickableSpan(0, context), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString
            .setSpan(MyClickableSpan(1, context), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what delivers taps to the clickable spans; without it the links
        // would only be colored.
        findViewById<TextView>(R.id.tv_description).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_description).text = spannableString
        findViewById<TextView>(R.id.dialog_cancel).setOnClickListener {
            onCloseClickListener.invoke()
        }
        findViewById<TextView>(R.id.dialog_ok).setOnClickListener {
            onAgreeClickListener.invoke()
        }
    }

    fun setOnAgreeClickListener(onAgreeClickListener: () -> Unit, onCloseClickListener: () -> Unit) {
        this.onAgreeClickListener = onAgreeClickListener
        this.onCloseClickListener = onCloseClickListener
    }
}
