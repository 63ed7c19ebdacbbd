/*
 * Shows the ranking rules in a centred dialog with the shared transition style. The close button
 * and the acknowledge button both just dismiss it.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View

import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogRankingRulesBinding

/**
 * 排行榜规则弹窗
 */
class RankingRulesDialog : BaseDialogFragment<DialogRankingRulesBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_ranking_rules
    }

    override fun initView(v: View) {
        binding.apply {
            btnClose.setOnClickListener {
                dismiss()
            }
            // This button does the same as btnClose, so the user has two ways to close the dialog.
            btnIkown.setOnClickListener {
                dismiss()
            }
        }
    }



    override fun gravity(): Int = Gravity.CENTER

    override fun getTransAnimationStyle(): Int = R.style.dialog_ani_trans_in_out
}
