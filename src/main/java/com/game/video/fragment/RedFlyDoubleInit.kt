/*
 * Fills the cash and integral labels from mGameData and the two money labels from earnAgainTip.
 */
package com.game.video.fragment

class RedFlyDoubleInit(private val f: PlayerFragment) : () -> Unit {
    override fun invoke() {
        f.binding.tvCash.text = f.mGameData?.redpacketBalance + "元"
        f.binding.tvIntegral.text = f.mGameData?.yuanbaoBalance

        "setRedFlyDoubleViewAnim：" + f.mGameData?.redpacketBalance
        // The money labels change only when mInitDataBean is non-null; earnAgainTip runs twice,
        // with index 0 going to tvMoney2 and index 1 to tvMoney1.
        f.mInitDataBean?.let {
            f.binding.tvMoney2.text =
                f.earnAgainTip(it, f.mGameData?.redpacketBalance)[0] as String? + "元"
            f.binding.tvMoney1.text =
                f.earnAgainTip(it, f.mGameData?.redpacketBalance)[1] as String? + "元"
        }
    }
}
