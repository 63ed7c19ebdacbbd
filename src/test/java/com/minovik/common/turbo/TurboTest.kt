package com.minovik.common.turbo

import android.os.Looper
import app.core.GravitySdkInitializer
import callback.RegisterCallback
import com.google.gson.JsonObject
import com.minovik.stub.TurboServer
import com.minovik.common.admore.AdmoreTestEnv.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Registration and reports as App.registerTurbo, HomeActivity and the ad engine make them. */
@RunWith(RobolectricTestRunner::class)
class TurboTest {
    @Test
    fun registersThenReportsEventsEncryptedAdImpressionsAndDeviceInfo() {
        val server = TurboServer.start()
        GravitySdkInitializer.configure(RuntimeEnvironment.getApplication(), true, "release", "test")
        val turbo = Turbo.instance()
        turbo.init("YOUR_TURBO_APP_SECRET", "YOUR_TURBO_APP_ID", true)
        var registered = false
        turbo.register("42", "nick", "JRTT", 7, object : RegisterCallback {
            override fun onSuccess() {
                registered = true
                turbo.reportEvent("activate")
            }
            override fun onFailed(msg: String?) {}
        })
        // what the server got under this registration's token
        val mine = { list: List<JsonObject> -> list.filter { registered && it["token"].asString == turbo.userToken } }
        idleUntil { mine(server.events()).isNotEmpty() }
        val user = server.users()[turbo.userToken]!!
        assertEquals(listOf("42", "nick", "JRTT", "7"), listOf("device_id", "receiver_name", "receiver_id", "platform").map { user[it].asString })
        assertEquals("activate", mine(server.events())[0]["code"].asString)

        turbo.reportAdEvent(0, 2, "reward_waterfall", "12", 30.0, 1)
        idleUntil { mine(server.adEvents()).isNotEmpty() }
        val adEvent = mine(server.adEvents())[0]
        assertEquals(listOf("2", "reward_waterfall", "12", "1", "30.0", "0"),
            listOf("ad_source", "ad_slot_id", "ad_slot_name", "ad_cpm", "ad_json", "ad_network").map { adEvent[it].asString })

        // device info goes up once, 8 s after registration
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        idleUntil { mine(server.devices()).isNotEmpty() }
        turbo.collectDeviceInfo()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, mine(server.devices()).size)
    }
}
