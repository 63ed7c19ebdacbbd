package com.game.video.utils

import android.content.Context
import android.media.MediaPlayer

/** Plays one short sound from res/raw at a time. */
object MediaPlayerUtil {
    private var player: MediaPlayer? = null

    fun initMedia(context: Context, resId: Int) {
        player?.release()
        player = MediaPlayer.create(context, resId)?.apply { setOnCompletionListener { it.release(); player = null } }
    }

    fun playMedia() {
        player?.start()
    }
}
