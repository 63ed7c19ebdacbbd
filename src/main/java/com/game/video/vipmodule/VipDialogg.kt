/*
 * A centered dialog fragment whose open-VIP image starts VipCenterActivity from the fragment's
 * context and then dismisses the dialog, so the dialog does not stay behind the new screen.
 */
package com.game.video.vipmodule

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogVipBinding

class VipDialogg : BaseDialogFragment<DialogVipBinding>() {

    override fun getLayoutId() = R.layout.dialog_vip
    override fun gravity() = Gravity.CENTER

    override fun initView(v: View) {
        binding.imgOpenvip.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    VipCenterActivity::class.java
                )
            )

            dismiss()
        }
    }
}
