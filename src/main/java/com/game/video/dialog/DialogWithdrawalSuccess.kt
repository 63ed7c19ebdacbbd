/*
 * Centered success dialog for a withdrawal. newInstance packs the amount and the payout channel
 * into arguments. initView reads them back, picks the Alipay or WeChat message, and on OK returns
 * to HomeActivity; the close button only dismisses.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.activity.HomeActivity
import com.game.video.base.BaseDialogFragment
import com.game.video.base.startActivity
import com.game.video.databinding.DialogWithdrawalSuccessBinding
import android.os.Bundle

class DialogWithdrawalSuccess : BaseDialogFragment<DialogWithdrawalSuccessBinding>() {

    /**
     * Defaults to "0" and is replaced from arguments in initView.
     */
    var mAmount = "0"

    override fun getLayoutId()= R.layout.dialog_withdrawal_success
    override fun getTransAnimationStyle()= R.style.dialog_ani_trans_in_out
    override fun gravity()=Gravity.CENTER
    override fun initView(v: View) {
       // A missing key yields "0", but null arguments make toString produce the text "null".
       mAmount = arguments?.getString("mAmount","0").toString()
        // Requires arguments to be set, as newInstance does. A missing flag defaults to false and
        // selects the WeChat text.
        val isAli = arguments?.getBoolean("isAli",false)!!
        if(isAli){
            binding.tvContent.text = "恭喜您提现成功"+mAmount+"元现金， \n"+"已经打款到支付宝~"
        }else{
            binding.tvContent.text = "恭喜您提现成功"+mAmount+"元现金， \n"+"已经打款到微信~"
        }
        binding.imgOk.setOnClickListener {
            // Dismisses first, then launches HomeActivity through the nullable context, so nothing
            // starts if the fragment is detached.
            dismiss()
            context?.startActivity<HomeActivity>()
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(amount: String, isAli: Boolean): DialogWithdrawalSuccess {
            val fragment = DialogWithdrawalSuccess()
            val args = Bundle().apply {
                putString("mAmount", amount)
                putBoolean("isAli",isAli)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
