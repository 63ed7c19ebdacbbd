package com.game.video.activity

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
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
import standin.awaitMain
import standin.loginHome
import java.time.Duration

/**
 * With keep-alive open in the global config, App starts HMonitorService; back from the background the monitor
 * opens OuterAdsActivity, whose countdown ends in the outer rewarded ad, reported to the server (once per frequency).
 */
@RunWith(RobolectricTestRunner::class)
class OuterAdsTest {
    @Test
    fun backFromBackgroundCountdownThenOuterAd() {
        val server = StandInServers.app
        server.keepAliveOpen = true
        RewardVideoAdUtlisOuter.mRewardVideoAd = null // as in a fresh process
        try {
            loginHome("13700137401")
            val app = shadowOf(RuntimeEnvironment.getApplication())
            awaitMain { generateSequence { app.nextStartedService }.any { it.component?.className == HMonitorService::class.java.name } }
            Robolectric.buildService(HMonitorService::class.java).create()

            // the process goes to the background and comes back
            val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            process.currentState = Lifecycle.State.RESUMED
            while (app.nextStartedActivity != null) Unit
            process.currentState = Lifecycle.State.CREATED
            process.currentState = Lifecycle.State.RESUMED
            val intent = app.nextStartedActivity
            assertEquals(OuterAdsActivity::class.java.name, intent.component!!.className)

            val outer = Robolectric.buildActivity(OuterAdsActivity::class.java, intent).setup().get()
            val main = shadowOf(Looper.getMainLooper())
            main.idleFor(Duration.ofMillis(1500))
            assertEquals("清理过程预计需要7s", outer.findViewById<TextView>(R.id.tv_countdown).text.toString())
            main.idleFor(Duration.ofSeconds(8))
            awaitMain { server.keepAliveReports.any { it.optString("path") == "/reportOuterWatchVideo" } }
            val report = server.keepAliveReports.first { it.optString("adShow") == "1" }
            assertEquals(listOf("1", "1"), listOf("dialogIsShow", "adShowResult").map { report.optString(it) })

            // within the frequency the next return shows nothing
            process.currentState = Lifecycle.State.CREATED
            process.currentState = Lifecycle.State.RESUMED
            assertNull(app.nextStartedActivity)
        } finally {
            server.keepAliveOpen = false
        }
    }
}
