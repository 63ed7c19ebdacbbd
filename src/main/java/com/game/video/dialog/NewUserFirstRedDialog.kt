/*
 * Shows a centered welcome tip for new users, filled from init data cached as JSON under
 * "first.data", with an animated hand guide on one image. Pressing start records that the user has
 * entered home and dismisses, and outside touches do not close it.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.InitDataBen
import com.game.video.databinding.DialogNewUserRedTipBinding
import com.game.video.utils.AnimUtils
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class NewUserFirstRedDialog : BaseDialogFragment<DialogNewUserRedTipBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_new_user_red_tip
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        dialog?.setCanceledOnTouchOutside(false)
        val initData = MmkvUtils.getString("first.data")
        val initDataBen = Gson().fromJson(initData, InitDataBen::class.java)
        AnimUtils.showHandGuide(binding.iv1)
        // Gson returns null for null or empty input, in which case tv2 keeps its layout text.
        if (initDataBen != null) {
            binding.tv2.text =initDataBen.gameConfig.gameConfig.newUserRewardAnswerRightCount
        }
        binding.btnStart.setOnClickListener {
            MmkvUtils.put("is.first.into.home",true)
            dismiss()
        }
    }
}
