package com.game.video.base

import android.os.SystemClock
import android.view.View

/** Lets through only the first of quick repeated clicks on the same view. */
object ClickHelper {
    private const val INTERVAL = 500L
    private var lastView: View? = null
    private var lastTime = 0L

    fun onlyFirstSameView(v: View?, block: (View?) -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (v != null && v == lastView && now - lastTime < INTERVAL) return
        lastView = v
        lastTime = now
        block(v)
    }
}
