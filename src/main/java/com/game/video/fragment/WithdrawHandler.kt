/*
 * Handles the GameData returned after a lottery draw. A withdrawal plays a sound and shows the
 * success dialog. Both paths then clear isLuckDraw, apply the config and dismiss the luck dialog.
 * A non-withdrawal also stores the data and runs the red packet animation.
 */
package com.game.video.fragment

import com.game.video.R
import com.game.video.bean.GameData
import com.game.video.bean.LotteryBean
import com.game.video.dialog.DialogWithdrawalSuccess
import com.game.video.ext.playMp3

class WithdrawHandler(
    private val isWithDraw: Boolean,
    private val isAli: Boolean,
    private val f: PlayerFragment,
    private val lottery: LotteryBean
) : (GameData) -> Unit {
    override fun invoke(it: GameData) {
        if (isWithDraw) {
            // isAli selects the Alipay sound and dialog variant; otherwise the WeChat sound plays.
            f.requireContext().playMp3(if (isAli) R.raw.reward_success_zfb else (R.raw.reward_success_wx))
            DialogWithdrawalSuccess.newInstance(lottery.amount, isAli).show(
                f.requireFragmentManager()
            )
        }
        // These three steps run whether or not this was a withdrawal.
        f.isLuckDraw = false
        f.analysisConfig(it)
        f.luckDialog.dismiss()
        if (!isWithDraw) {
            f.mGameData = it
            // For example, a redpacketIncrbalance of 0.5 shows "+0.5元".
            f.binding.tvToastCash2.text =
                "+" + it.redpacketIncrbalance + "元"
            f.redFlyInit()     //红包的
        }
    }
}
