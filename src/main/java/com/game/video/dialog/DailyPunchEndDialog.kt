/*
 * Reward dialog for one check-in entry. newInstance stores the Sign under the "sign" key, and
 * initView reads it back. Confirming calls getDailyPunch with the entry's level, broadcasts a
 * PunchCashEvent with the result, and then dismisses. Closing dismisses without claiming.
 */
package com.game.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.drake.channel.sendEvent
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.Sign
import com.game.video.bean.event.PunchCashEvent
import com.game.video.databinding.DialogDailyPunchEndBinding
import com.game.video.http.getDailyPunch

class DailyPunchEndDialog : BaseDialogFragment<DialogDailyPunchEndBinding>() {
    override fun getLayoutId() = R.layout.dialog_daily_punch_end
    override fun getTransAnimationStyle() = R.style.dialog_ani_trans_in_out
    override fun gravity() = Gravity.CENTER




    override fun initView(v: View) {
        // Requires the fragment to be created through newInstance so that the "sign" argument
        // exists.
        val sign = arguments?.getSerializable("sign") as Sign

        binding.tvDailyCount.text = "恭喜获得${sign.concSignCount}日打卡奖励"
        binding.tvCount.text = "+${sign.profit}元"

        binding.btnOk.setOnClickListener {
            // The dialog stays open until the request's callback runs, and the event is sent
            // before dismissing.
            getDailyPunch(sign.level) {
                sendEvent(PunchCashEvent(it, true))
                dismiss()
            }
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(sign: Sign): DailyPunchEndDialog {
            val dialog = DailyPunchEndDialog()
            val bundle = Bundle()
            bundle.putSerializable("sign", sign)
            dialog.arguments = bundle
            return dialog
        }
    }
}
