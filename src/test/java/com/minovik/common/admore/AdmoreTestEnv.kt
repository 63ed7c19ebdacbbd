package com.minovik.common.admore

import android.os.Looper
import app.ads2.ResultCallback
import app.core.GravitySdkInitializer
import com.minovik.stub.AdmoreServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The SDK started as App starts it, against the mediation server stand-in (placements of ad-servers-data.json). */
object AdmoreTestEnv {
    const val APP_ID = "YOUR_ADMORE_APP_ID"
    const val APP_KEY = "YOUR_ADMORE_APP_KEY"

    /** GravitySdkInitializer and AMSDK as App.attachBaseContext/onCreate/initAdMore call them. */
    fun startSdk(): AdmoreServer {
        val server = AdmoreServer.start()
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
