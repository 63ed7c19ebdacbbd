/*
 * Centered dialog whose confirm button only runs the caller's callback, so the caller decides what
 * confirming does. awss requests data through aws, hands its authUrl and the context to As.s2,
 * then dismisses.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogAlipayAuth1Binding
import com.game.video.http.aws
import com.game.video.utils.As

class AuthAliDialog : BaseDialogFragment<DialogAlipayAuth1Binding>() {
    override fun getLayoutId() = R.layout.dialog_alipay_auth1
    override fun getTransAnimationStyle() = R.style.dialog_ani_trans_in_out
    override fun gravity() = Gravity.CENTER

    /**
     * Must be set through setAuthCallback before the confirm button is tapped.
     */
    private lateinit var onAuthCallback: () -> Unit
    override fun initView(v: View) {
        binding.btnEnter.setOnClickListener {
            onAuthCallback()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
    fun setAuthCallback(onAuthCallback: () -> Unit) {
        this.onAuthCallback = onAuthCallback
    }

    fun awss(){
        aws {
            val context = requireContext()
            As.s2(it.authUrl,context)
            dismiss()
        }
    }
}
