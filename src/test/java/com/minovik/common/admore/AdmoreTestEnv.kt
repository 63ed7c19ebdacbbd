package com.minovik.common.admore

import android.os.Looper
import app.ads2.ResultCallback
import app.core.GravitySdkInitializer
import com.minovik.stub.AdmoreServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The mediation server stand-in with every placement the tests use (the SDK keeps the first config
 * it gets for the whole process), and the SDK started as App starts it.
 */
object AdmoreTestEnv {
    const val APP_ID = "YOUR_ADMORE_APP_ID"
    const val APP_KEY = "YOUR_ADMORE_APP_KEY"

    val server: AdmoreServer by lazy {
        AdmoreServer.start().apply {
            // Two load at a time: Kuaishou (30) and the GDT bid (20, made by the server).
            addPlacement(APP_ID, APP_KEY, "inner_reward", 0, 2)
                .biddingSource(1, 1, "gdt-app", "gdt-slot", 20.0)
                .source(4, 2, "ks-app", "1001", 30.0)
                .source(5, 0, "tt-app", "tt-slot", 10.0)
            addPlacement(APP_ID, APP_KEY, "outer_reward", 0, 1).source(6, 0, "tt-app", "", 20.0)
            // One at a time: the dearest source has no slot and fails, the waterfall falls back to
            // GroMore, which bid on the device (its price is the SDK's cached eCPM, gromore.ecpm).
            addPlacement(APP_ID, APP_KEY, "gromore_reward", 0, 1)
                .biddingSource(11, 4, "gm-app", "gm-reward", 0.0)
                .source(2, 1, "gdt-app", "", 70.0)
                .source(12, 2, "ks-app", "1003", 20.0)
            addPlacement(APP_ID, APP_KEY, "banner", 1, 1).source(7, 0, "tt-app", "tt-banner", 5.0)
            addPlacement(APP_ID, APP_KEY, "native", 2, 1).source(8, 1, "gdt-app", "gdt-native", 5.0)
            addPlacement(APP_ID, APP_KEY, "interstitial", 3, 1).source(9, 4, "gm-app", "gm-inter", 5.0)
            addPlacement(APP_ID, APP_KEY, "splash", 4, 1).source(10, 2, "ks-app", "1002", 5.0)
        }
    }

    /** GravitySdkInitializer and AMSDK as App.attachBaseContext/onCreate/initAdMore call them. */
    fun startSdk(): AdmoreServer {
        val server = server
        val app = RuntimeEnvironment.getApplication()
        GravitySdkInitializer.configure(app, true, "release", "test")
        GravitySdkInitializer.init(app)
        AMSDK.isApkValid()
        AMSDK.setErrorCode(-2)
        AMSDK.setMode(1)
        AMSDK.setExtraInfo("admore_test")
        var initialised = false
        AMSDK.init(APP_ID, APP_KEY, null, object : ResultCallback {
            override fun onSuccess() { initialised = true }
            override fun onFail(msg: String?) {}
        })
        idleUntil { initialised }
        return server
    }

    fun idleUntil(state: () -> Any? = { null }, done: () -> Boolean) {
        // small clock steps, so an ad load's 8 s timeout only fires on a load that really hangs
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out: " + state())
    }
}
