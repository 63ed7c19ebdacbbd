/*
 * Singleton callback that receives a DailyPunchBean and does nothing with it.
 */
package com.game.video.fragment

import com.game.video.bean.DailyPunchBean

object InitDataDailyPunchHandler : (DailyPunchBean) -> Unit {
    override fun invoke(it: DailyPunchBean) {
    }
}
