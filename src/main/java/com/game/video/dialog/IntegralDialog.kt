/*
 * Centered dialog showing the user's points balance and its cash equivalent, with a button that
 * opens the withdrawal screen. The balance comes from the asynchronous userInfo request, which
 * also caches the result as JSON under "user.info"; the tips text is static HTML. The withdraw
 * button reads a "position/max" string from MMKV to build the launch extras.
 */
package com.game.video.dialog

import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.activity.IntegralWithdrawalActivity
import com.game.video.base.BaseDialogFragment
import com.game.video.base.withArguments
import com.game.video.databinding.DialogIntegralBinding
import com.game.video.http.userInfo
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class IntegralDialog : BaseDialogFragment<DialogIntegralBinding>()  {
    override fun getLayoutId() = R.layout.dialog_integral

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        // Labels stay at their layout defaults until this callback runs.
        userInfo { userInfo ->
            MmkvUtils.put("user.info", Gson().toJson(userInfo))
            binding.tvIntegral.text = userInfo.yuanbaoBalance
            binding.tvYuanbaoWithdrawAmount.text = Html.fromHtml("${userInfo.yuanbaoBalance}积分可兑换<font color=#FF0000>${userInfo.yuanbaoWithdrawAmount}</font>元")
        }
        binding.tvTips.text = Html.fromHtml("每答对<font color=#F8FF13>1题</font>，都会获得<font color=#F8FF13>积分</font>，<br><font color=#F8FF13>看视频</font>可获得更多积分哦!")
        binding.btnClose.setOnClickListener { dismiss() }
        binding.imgLjtx.setOnClickListener {
            dismiss()
                // The stored value must hold a slash: "3/10" yields c_position "3" and max "10",
                // both passed as strings, plus isIntegral true.
                val curPos = MmkvUtils.getString("curpos.max");
                if (!curPos.isNullOrEmpty()) {
                    val params = arrayOf<Pair<String, Any?>>(
                        "c_position" to curPos.split("/")[0],
                        "max" to curPos.split("/")[1],
                        "isIntegral" to true
                    )
                    // Read once and null-checked because the fragment may be detached after
                    // dismiss.
                    val context = context
                    if (context != null) {
                        val intent = Intent(context, IntegralWithdrawalActivity::class.java)
                        if (params.isNotEmpty()) {
                            intent.withArguments(*params)
                        }
                        context.startActivity(intent)
                    }
                }


        }
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

}
