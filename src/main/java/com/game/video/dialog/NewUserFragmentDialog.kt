/*
 * Shows a centered new-user fragment reward dialog whose title comes from the name argument set by
 * newInstance. Tapping the claim image first asks the server whether the reward was already taken.
 * Only when the answer is "0" does it claim the reward, reload user info, cache it as JSON under
 * "user.info", broadcast a PunchCashEvent and close. The close image dismisses without any
 * request.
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
import com.game.video.databinding.DialogNewUserFragmentBinding
import com.game.video.http.isReceivedNewUserFragment
import com.game.video.http.receiveNewUserFragmentReward
import com.game.video.http.userInfo
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class NewUserFragmentDialog : BaseDialogFragment<DialogNewUserFragmentBinding>(){

    companion object{
        fun newInstance(name:String):NewUserFragmentDialog{
            val args = Bundle()
            args.putString("name", name)
            val fragment = NewUserFragmentDialog()
            fragment.arguments = args
            return fragment
        }
    }
    override fun initView(v: View) {
        // A missing name key falls back to empty text through getString's default value.
        binding.tvName.text = arguments?.getString("name","").toString()
        binding.imgLq.setOnClickListener {
            isReceivedNewUserFragment {
                if (it.isReceived == "0") {
                    receiveNewUserFragmentReward{ data ->
                        userInfo { userInfo ->
                            MmkvUtils.put("user.info", Gson().toJson(userInfo))
                            // The event is sent only after the refreshed user info is cached, and
                            // it carries the displayed name read back from tvName.
                            sendEvent(PunchCashEvent(data, false, true, false, binding.tvName.text.toString()))
                            dismiss()
                        }
                    }
                } else {
                    // Any status other than "0" lands here, and the dialog stays open after the
                    // toast.
                    toast("已领取过新人碎片！")
                }
            }
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getTransAnimationStyle(): Int {
       return R.style.dialog_ani_trans_in_out
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_user_fragment
    }
}
