/*
 * Centered dialog that shows an optional message and, on confirm, dismisses itself and sends the
 * "invite_withdraw_dialog_callback" tag through the Channel library so receivers elsewhere can
 * react; closing sends nothing. Build it with newInstance so the message travels in the arguments
 * bundle.
 */
package com.game.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.drake.channel.sendTag
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogInviteWithdrawBinding

class InviteWithdrawDialog : BaseDialogFragment<DialogInviteWithdrawBinding>() {
    override fun getLayoutId() = R.layout.dialog_invite_withdraw

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        val content = arguments?.getString("content","").toString()
        // An empty message keeps the text already in the layout.
        if(content.isNotEmpty())
        {
            binding.tvContent.text = content
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.imgOk.setOnClickListener {
           dismiss()
            sendTag("invite_withdraw_dialog_callback")
        }

    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    companion object {
        /**
         * Storing the text in arguments lets it be read again if the fragment is recreated.
         */
        fun newInstance(
            content: String,
        ): InviteWithdrawDialog {
            val args = Bundle()
            args.putString("content", content)
            val fragment = InviteWithdrawDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
