/*
 * A started service that cannot be bound, since onBind returns null; its only custom work is
 * passing the application context to DialogUtils.monitor when the service is created.
 */
package com.game.video

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.game.video.utils.DialogUtils

class HMonitorService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        DialogUtils.monitor(App.instance.applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
