package com.game.video.fragment

import android.os.CountDownTimer
import android.widget.TextView
import com.game.video.R
import com.game.video.ext.VISIBLE

/**
 * Shows the rewarded-video offer after an answer (PlayerFragment.rewardVideoTip): a double reward after a right
 * answer, a resurrection after a wrong one. Tapping it starts the ad; it goes away by itself after 5 s.
 */
class RewardVideoTipRunnable(private val f: PlayerFragment) : () -> Unit {
    override fun invoke() {
        if (!f.isAdded) return
        val (isShowRewardVideo, doubleCount) = f.rewardVideoTip
        val tip = f.binding.rlAnswerVideo.findViewById<TextView>(R.id.tv_answer_video)
        val text = if (isShowRewardVideo) "看视频最高再得${doubleCount}元" else "看视频复活，奖励继续"
        tip.setOnClickListener { f.showRewardVideoTipViewClick(isShowRewardVideo, it) }
        f.countDownTimer?.cancel()
        f.countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tip.text = "$text ${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() = f.hideRewardVideoTipView()
        }.start()
        f.binding.rlAnswerVideo.VISIBLE()
    }
}
