/*
 * Shows a page's cover picture over the player and hides it according to play state. setCover
 * loads the picture with Glide and makes it visible. The controller's play-state callbacks hide it
 * once playback starts and show it again when the player returns to idle; the remaining component
 * callbacks do nothing.
 */
package com.game.video.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/** A page's cover picture, shown until its video plays (a control component of [PlayerController]). */
class PlayerCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    IControlComponent {
    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCover(url: String) {
        cover.visibility = VISIBLE
        Glide.with(cover).load(url).into(cover)
    }

    override fun attach(controlWrapper: ControlWrapper) {}

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        // Other states leave the cover as it was, so a paused video stays uncovered and keeps
        // showing its frame.
        when (playState) {
            VideoView.STATE_IDLE -> cover.visibility = VISIBLE
            VideoView.STATE_PLAYING -> cover.visibility = GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
