/*
 * Shows a centered new-user red packet dialog that takes no arguments. The get button checks the
 * red packet claim status and acts only when the status is "0". In that case it claims the packet,
 * reloads user info, caches it as JSON under "user.info", sends a PunchCashEvent and dismisses.
 * The close button just dismisses.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.drake.channel.sendEvent
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.base.toast
import com.game.video.bean.event.PunchCashEvent
import com.game.video.databinding.DialogNewUserRedBinding
import com.game.video.http.isReceivedNewUserRedpacket
import com.game.video.http.newUserRed
import com.game.video.http.userInfo
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class NewUserRedDialog : BaseDialogFragment<DialogNewUserRedBinding>() {
    override fun initView(v: View) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnGet.setOnClickListener {
            isReceivedNewUserRedpacket {
                if (it.isReceived == "0") {
                    newUserRed{ data ->
                        userInfo { userInfo ->
                            MmkvUtils.put("user.info", Gson().toJson(userInfo))
                            // Only the reward data and a single true flag are passed, unlike the
                            // events of the other new-user dialogs.
                            sendEvent(PunchCashEvent(data, true))
                            dismiss()
                        }
                    }
                } else {
                    // For any other status the dialog stays open after the toast.
                    toast("已领取过新人红包！")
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
        return R.layout.dialog_new_user_red
    }
}
