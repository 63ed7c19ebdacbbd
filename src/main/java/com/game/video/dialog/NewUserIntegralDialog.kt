/*
 * Shows a centered, non-cancelable dialog with the new-user points amount passed to newInstance as
 * profit. The confirm image checks the claim status on the server and claims the reward when the
 * status is "0". It then reloads user info, caches it as JSON under "user.info", broadcasts a
 * PunchCashEvent and closes. The three server calls nest as callbacks, so each step runs only
 * after the previous one answers.
 */
package com.game.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.drake.channel.sendEvent
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.base.toast
import com.game.video.bean.event.PunchCashEvent
import com.game.video.databinding.DialogIntegralNewuserBinding
import com.game.video.http.isReceivedNewUserYuanbao
import com.game.video.http.receiveNewUserYuanBaoReward
import com.game.video.http.userInfo
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class NewUserIntegralDialog : BaseDialogFragment<DialogIntegralNewuserBinding>() {
    companion object {
        fun newInstance(profit: String): NewUserIntegralDialog {
            val args = Bundle()
            args.putString("profit", profit)
            val fragment = NewUserIntegralDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(v: View) {
        // Back press and outside touch cannot close this dialog. No close listener is set, so only
        // a completed or earlier claim dismisses it.
        isCancelable = false
        // The same profit text fills both the number view and the text view, and a missing key
        // gives empty text.
        binding.tvYuanbaoNum.text = arguments?.getString("profit","").toString()
        binding.tvYuanbaoTex.text = arguments?.getString("profit","").toString()
        binding.imgOk.setOnClickListener {
            isReceivedNewUserYuanbao {
                if (it.isReceived == "0") {
                    receiveNewUserYuanBaoReward{ data ->
                        userInfo { userInfo ->
                            MmkvUtils.put("user.info", Gson().toJson(userInfo))
                            // Its boolean flags are false, false, true, which differs from the
                            // events the other new-user dialogs send.
                            sendEvent(PunchCashEvent(data, false, false, true))
                            dismiss()
                        }
                    }
                } else {
                    // Unlike the fragment and red packet dialogs, a repeat claim also dismisses
                    // this one.
                    toast("已领取过新人积分！")
                    dismiss()
                }
            }
        }
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_integral_newuser
    }
}
