package com.game.video.activity

import com.game.video.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import standin.StartFlow

/** The launcher asks for consent, logs in by SMS code against the server stand-in and opens HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class StartLoginHomeTest {
    @Test
    fun startConsentLoginHome() {
        val splash = StartFlow.launcher()
        assertTrue(splash is SplashActivity)
        StartFlow.consent(splash)
        assertEquals(true, MmkvUtils.getBoolean("is_First"))
        val next = StartFlow.smsLogin(splash, "13700137000")
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(MmkvUtils.getString("user.token")!!.isNotEmpty())
        assertTrue(MmkvUtils.getString("first.data")!!.contains("\"video\""))
        assertTrue(StartFlow.launch(next) is HomeActivity)
    }
}
