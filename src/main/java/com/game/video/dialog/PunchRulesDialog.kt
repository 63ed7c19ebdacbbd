/*
 * Shows the rules in a centred dialog with the shared in/out animation style. Its only behaviour
 * is in initView, where the close button dismisses it.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View

import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogPunchRulesBinding

/**
 * 打卡规则弹窗
 */
class PunchRulesDialog : BaseDialogFragment<DialogPunchRulesBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_punch_rules
    }

    override fun initView(v: View) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }


    override fun getTransAnimationStyle(): Int = R.style.dialog_ani_trans_in_out
    override fun gravity(): Int = Gravity.CENTER
}
