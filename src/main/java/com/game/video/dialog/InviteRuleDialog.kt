/*
 * Centered dialog that only shows invitation rules from its layout; both the OK and close buttons
 * simply dismiss it, and BaseDialogFragment takes its layout, gravity and transition style from
 * the overrides.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogInviteRuleBinding

class InviteRuleDialog : BaseDialogFragment<DialogInviteRuleBinding>() {
    override fun getLayoutId() = R.layout.dialog_invite_rule

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        binding.imgOk.setOnClickListener {
           dismiss()
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }

    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

}
