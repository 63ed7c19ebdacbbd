/*
 * Centered dialog that only shows the auto-withdraw layout with the shared enter and exit
 * animation. initView wires no listeners and loads no data.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogAutoWithdrawBinding

class AutoWithdrawDialog: BaseDialogFragment<DialogAutoWithdrawBinding>() {
    override fun getLayoutId()= R.layout.dialog_auto_withdraw
    override fun getTransAnimationStyle()= R.style.dialog_ani_trans_in_out
    override fun gravity()=Gravity.CENTER
    override fun initView(v: View) {

    }
}
