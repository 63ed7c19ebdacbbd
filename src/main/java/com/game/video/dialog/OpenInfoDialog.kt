/*
 * Shows a consent dialog whose description contains two coloured, clickable bracketed titles, each
 * with its own MyClickableSpan index. Declining finishes the host activity. Agreeing dismisses the
 * dialog and sends an InitRegister event, so the next step is driven only by that event.
 */
package com.game.video.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View

import com.drake.channel.sendEvent
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.event.InitRegister
import com.game.video.databinding.DialogOpenInfoProtectedBinding
import com.game.video.utils.MyClickableSpan

class OpenInfoDialog : BaseDialogFragment<DialogOpenInfoProtectedBinding>() {

    override fun initView(v: View) {
        // Back presses and outside taps cannot close the dialog, so the user must press one of the
        // two buttons.
        setCancelable(false)
        val text =
            "您可阅读《隐私政策》和《用户协议》了解详细信息，如您同意，请点击同意允许我们调用相关权限"
        val mSpannableString = SpannableString(text)
        val indexYs: Int = text.indexOf("《隐私政策》")
        // Each bracketed title is six characters long, and the end index is exclusive: the first
        // title covers 4 to 10 and the second covers 11 to 17.
        val indexYsEnd: Int = text.indexOf("《隐私政策》") + 6
        val indexHy: Int = text.indexOf("《用户协议》")
        val indexHyEnd: Int = text.indexOf("《用户协议》") + 6

        // 使用setSpan()设置协议文字的颜色
        mSpannableString.setSpan(ForegroundColorSpan(Color.parseColor("#fff5282e")), indexYs, indexYsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mSpannableString.setSpan(ForegroundColorSpan(Color.parseColor("#fff5282e")), indexHy, indexHyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // 设置协议文字的点击事件
        mSpannableString.setSpan(MyClickableSpan(0,requireContext()), indexYs, indexYsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mSpannableString.setSpan(MyClickableSpan(1,requireContext()), indexHy, indexHyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans, so
        // the titles would not respond.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDescription.text = mSpannableString
        binding.dialogCancel.setOnClickListener {
            requireActivity().finish()
        }
        binding.dialogOk.setOnClickListener {
            dismiss()
            sendEvent(InitRegister())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_open_info_protected
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    private lateinit var onAgreeClickListener: (() -> Unit)

    fun setOnAgreeClickListener(onAgreeClickListener: (() -> Unit)) {
        this.onAgreeClickListener = onAgreeClickListener
    }
}
