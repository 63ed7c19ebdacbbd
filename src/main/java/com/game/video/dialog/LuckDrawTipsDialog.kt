/*
 * Shows a centered tip with the number of correctly answered questions, read from the "count"
 * argument that newInstance stores. The draw button dismisses the dialog and broadcasts a tag for
 * listeners elsewhere to react to.
 */
package com.game.video.dialog

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.drake.channel.sendTag
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogLuckDrawTipBinding

class LuckDrawTipsDialog : BaseDialogFragment<DialogLuckDrawTipBinding>() {
    companion object {
        fun newInstance(count: Int): LuckDrawTipsDialog {
            val dialog = LuckDrawTipsDialog()
            val bundle = Bundle()
            bundle.putInt("count", count)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_luck_draw_tip
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        // Html.fromHtml renders the count in a yellow font span followed by a line break. A
        // missing "count" key shows 0, but absent arguments make the template print "null".
        binding.tvDis.text = Html.fromHtml(
            " 您已答对<font color=#FFE74F>${arguments?.getInt("count", 0)}</font>题" + "<br>" +
                    "获得一次提现抽奖机会"
        )
        binding.btnLuckdrawDialogCancel.setOnClickListener {
            dismiss()
        }
        binding.btnLuckdraw.setOnClickListener {
            dismiss()
            sendTag("qithdrawal_dialog_success")
        }
    }
}
