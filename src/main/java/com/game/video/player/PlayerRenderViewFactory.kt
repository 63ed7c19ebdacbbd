package com.game.video.player

import android.content.Context
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

/** Renders portrait videos filling the page (centre crop) and landscape ones whole. */
class PlayerRenderViewFactory private constructor() : RenderViewFactory() {
    override fun createRenderView(context: Context): IRenderView = PlayerRenderView(TextureRenderView(context))

    private class PlayerRenderView(private val view: TextureRenderView) : IRenderView by view {
        override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
            view.setVideoSize(videoWidth, videoHeight)
            view.setScaleType(if (videoHeight > videoWidth) VideoView.SCREEN_SCALE_CENTER_CROP else VideoView.SCREEN_SCALE_DEFAULT)
        }

        // The scale follows the video's shape (setVideoSize), not the player's setting.
        override fun setScaleType(scaleType: Int) {}
    }

    companion object {
        @JvmStatic
        fun create() = PlayerRenderViewFactory()
    }
}
