/*
 * Shows a centered dialog with the red packet balance from the GameData passed to newInstance, and
 * sends the user on to WithdrawActivity. GameData travels as a Serializable argument and is read
 * back in initView.
 */
package com.game.video.dialog

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.activity.WithdrawActivity
import com.game.video.base.BaseDialogFragment
import com.game.video.base.startActivity
import com.game.video.bean.GameData
import com.game.video.databinding.DialogNewUserWithdrawBinding

class NewUserWithdrawDialog : BaseDialogFragment<DialogNewUserWithdrawBinding>(){

    companion object {
        fun newInstance(mGameData: GameData):NewUserWithdrawDialog{
            val args = Bundle()
            args.putSerializable("mGameData",mGameData)
            val fragment = NewUserWithdrawDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(v: View) {
        // The non-null cast means the dialog must be built through newInstance, because without
        // that argument the cast throws.
        val mGameData = arguments?.getSerializable("mGameData") as GameData
        // The balance is wrapped in an HTML font tag so that only the amount is colored.
        binding.tvAccountMoney.text =
            Html.fromHtml("当前账户余额:<font color=#FF2D10>" + "${mGameData.redpacketBalance}" + "</font>元")
        binding.btnWithdraw.setOnClickListener {
            // If the fragment has no context, nothing starts, but the dialog still dismisses.
            context?.startActivity<WithdrawActivity>()
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_user_withdraw
    }
    override fun gravity(): Int {
        return Gravity.CENTER
    }

}
