/*
 * Shows a centered dialog that starts an Alipay login through AlipayAuthUtil and passes the result
 * on to the caller's callback. setAuthCallback must be called before a result arrives, because the
 * callback field is lateinit. The close and cancel buttons only dismiss.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogAlipayAuthBinding
import com.game.video.utils.AlipayAuthUtil

class AlipayAuthDialog : BaseDialogFragment<DialogAlipayAuthBinding>() {
    override fun getLayoutId() = R.layout.dialog_alipay_auth
    override fun getTransAnimationStyle() = R.style.dialog_ani_trans_in_out
    override fun gravity() = Gravity.CENTER

    private lateinit var onAuthCallback: (code: Int, msg: String, aliData: String) -> Unit

    fun setAuthCallback(onAuthCallback: (code: Int, msg: String, aliData: String) -> Unit) {
        this.onAuthCallback = onAuthCallback
    }


    /**
     * Created lazily on first use in initView and bound to the hosting activity, so the fragment
     * must be attached by then.
     */
    private val alipayAuthUtil by lazy {  AlipayAuthUtil(requireActivity()) }
    override fun initView(v: View) {
        binding.btnEnter.setOnClickListener {

            alipayAuthUtil.openAliLoginEasy()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }



        // The callback is registered once in initView. Each result is trimmed and passed on, and
        // then the dialog closes.
        alipayAuthUtil.setAuthCallback { code, msg, aliData ->
            // The fifth line of aliData has the form "key=>value"; only the value is passed on
            onAuthCallback(code, msg, aliData.split("\n")[4].split("=>")[1])
            dismiss()
        }
    }
}
