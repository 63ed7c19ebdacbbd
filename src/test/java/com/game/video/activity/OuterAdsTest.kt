package com.game.video.activity

import android.os.Looper
import android.widget.TextView
import com.branoren.admore.RewardVideoAdUtlisOuter
import com.game.video.HMonitorService
import com.game.video.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import standin.StartFlow
import standin.awaitMain
import standin.loginHome
import java.time.Duration

/**
 * With keep-alive open in the global config, App starts HMonitorService; when Home comes back from the background
 * the monitor opens OuterAdsActivity, whose countdown ends in the outer rewarded ad, reported to the server (once per
 * frequency).
 */
@RunWith(RobolectricTestRunner::class)
class OuterAdsTest {
    @Test
    fun backFromBackgroundCountdownThenOuterAd() {
        val server = StandInServers.app
        server.keepAliveOpen = true
        RewardVideoAdUtlisOuter.mRewardVideoAd = null // as in a fresh process
        try {
            val home = loginHome("13700137401")
            val app = shadowOf(RuntimeEnvironment.getApplication())
            awaitMain { generateSequence { app.nextStartedService }.any { it.component?.className == HMonitorService::class.java.name } }
            Robolectric.buildService(HMonitorService::class.java).create()
            val main = shadowOf(Looper.getMainLooper())

            // Home goes to the background (the process lifecycle stops 700 ms after the last pause) and comes back
            StartFlow.leave(home)
            main.idleFor(Duration.ofSeconds(1))
            StartFlow.back(home)
            val intent = app.nextStartedActivity
            assertEquals(OuterAdsActivity::class.java.name, intent.component!!.className)
            val outer = StartFlow.launch(intent)
            StartFlow.leave(home) // under the outer-ad screen
            main.idleFor(Duration.ofMillis(1500))
            assertEquals("清理过程预计需要7s", outer.findViewById<TextView>(R.id.tv_countdown).text.toString())
            main.idleFor(Duration.ofSeconds(8))
            awaitMain { server.keepAliveReports.any { it.optString("path") == "/reportOuterWatchVideo" } && server.keepAliveReports.any { it.optString("adShow") == "1" } }
            val report = server.keepAliveReports.first { it.optString("adShow") == "1" }
            assertEquals(listOf("1", "1"), listOf("dialogIsShow", "adShowResult").map { report.optString(it) })

            // within the frequency the next return opens nothing
            while (app.nextStartedActivity != null) Unit
            StartFlow.leave(outer)
            main.idleFor(Duration.ofSeconds(1))
            StartFlow.back(outer)
            assertNull(app.nextStartedActivity)
        } finally {
            server.keepAliveOpen = false
        }
    }
}
