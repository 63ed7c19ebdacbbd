/*
 * Schedules RewardVideoTipRunnable after 500 ms, unless an ad is currently playing.
 */
package com.game.video.fragment

class RewardVideoTipHandler(private val f: PlayerFragment) : () -> Unit {
    override fun invoke() {
        if (f.isPlayingAd) return
        f.handlerPostDelayed(500L, RewardVideoTipRunnable(f))
    }
}
