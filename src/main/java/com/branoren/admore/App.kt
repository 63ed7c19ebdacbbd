/*
 * Application subclass that configures the Gravity SDK while the base context is attached, then in
 * onCreate initializes it, sets AMSDK options and calls AMSDK.init with a callback that ignores
 * both success and failure.
 */
package com.branoren.admore

import app.ads2.ResultCallback
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.minovik.common.admore.AMSDK
import app.core.GravitySdkInitializer

class App : MultiDexApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so this configure call always comes before
        // GravitySdkInitializer.init below.
        GravitySdkInitializer.configure(
            base,
            true, "release", "test"
        )
    }

    override fun onCreate() {
        super.onCreate()
        GravitySdkInitializer.init(this)

        // These AMSDK setters are called before AMSDK.init.
        AMSDK.setErrorCode(-2)
        AMSDK.setMode(1)
        AMSDK.setExtraInfo("admore_test")

        AMSDK.init("YOUR_ADMORE_APP_ID",
                "YOUR_ADMORE_APP_KEY",
                null,
                object : ResultCallback {
                    override fun onSuccess() {
                    }

                    override fun onFail(msg: String?) {
                    }
                })

    }
}
