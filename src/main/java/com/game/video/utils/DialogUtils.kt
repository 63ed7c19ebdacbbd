package com.game.video.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.game.video.base.ON_STOP
import org.json.JSONObject

/**
 * Book-keeping of the keep-alive module that the global config switches on: the record of what the outer-ad
 * dialog did ("actionMap"), the keep log, and whether the app is in the background ([ON_STOP]).
 */
object DialogUtils {
    /** Starts a fresh record of the outer-ad dialog: not shown yet. */
    fun test(context: Context) {
        report(JSONObject().put("dialogIsShow", "0").put("adShow", "0").put("time", System.currentTimeMillis().toString()).toString())
    }

    /** Follows the app going to and coming back from the background. */
    fun monitor(context: Context) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> ON_STOP = true
                Lifecycle.Event.ON_START -> ON_STOP = false
                else -> {}
            }
        })
    }

    /** Keeps the latest record of the outer-ad dialog. */
    @JvmStatic
    fun report(json: String) {
        MmkvUtils.put("actionMap", json)
    }

    /** Keeps the keep log read from storage, then calls back. */
    fun reportKeepLog(log: String, callback: () -> Unit) {
        MmkvUtils.put("keep.log", log)
        callback()
    }
}
