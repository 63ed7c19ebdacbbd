package com.game.video.player

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/** The feed's controller: no layout of its own; each page's cover view is added as a dissociated component. */
class PlayerController(context: Context) : BaseVideoController(context) {
    override fun getLayoutId() = 0

    /** The feed plays on mobile data without asking. */
    override fun showNetWarning() = false
}
