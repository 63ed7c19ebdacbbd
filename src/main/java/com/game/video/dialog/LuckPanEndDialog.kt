/*
 * Shows the turntable prize result. newInstance packs a FragmentDetail and GameData into
 * serializable arguments, and initView reads them back to display the prize as name, "X", then
 * count. The dialog cannot be cancelled by back press or outside touch. Its only exits are the two
 * buttons, and each posts an identical PunchCashEvent carrying the game data and the shown prize
 * text before dismissing.
 */
package com.game.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.drake.channel.sendEvent
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.FragmentDetail
import com.game.video.bean.GameData
import com.game.video.bean.event.PunchCashEvent
import com.game.video.databinding.DialogLuckPanEndBinding

class LuckPanEndDialog : BaseDialogFragment<DialogLuckPanEndBinding>() {

    companion object {
        fun newInstance(
            fragmentDetail: FragmentDetail,
            gameData: GameData
        ): LuckPanEndDialog {
            val dialog = LuckPanEndDialog()
            val bundle = Bundle()
            bundle.putSerializable("fragmentDetail", fragmentDetail)
            bundle.putSerializable("gameData", gameData)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_luck_pan_end
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        setCancelable(false)
        // These non-null casts throw if the arguments or either key are missing, so the dialog
        // must be built through newInstance.
        val gameData = arguments?.getSerializable("gameData") as GameData
        val fragmentDetail = arguments?.getSerializable("fragmentDetail") as FragmentDetail
        // For example, a prize named Cash with count 5 reads "CashX5", and this text is later
        // copied into the event.
        binding.tvCount.text = fragmentDetail.name + "X" + fragmentDetail.count
        binding.btnOk.setOnClickListener {
            val event = PunchCashEvent(gameData, false, true, false,binding.tvCount.text.toString())
            sendEvent(event)
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            val event = PunchCashEvent(gameData, false, true, false,binding.tvCount.text.toString())
            sendEvent(event)
            dismiss()
        }
    }
}
