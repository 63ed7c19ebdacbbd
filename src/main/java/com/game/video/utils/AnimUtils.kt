package com.game.video.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.animation.doOnEnd

object AnimUtils {
    /** A pointing hand that keeps nudging towards what it points at. */
    fun showHandGuide(view: View) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, 20f, 0f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
        }.start()
    }

    /** A gentle endless pulse that draws the eye to the rewarded-video button. */
    fun showAdVideoAnim(view: View) {
        val sx = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
        val sy = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
        AnimatorSet().apply { duration = 1000; playTogether(sx, sy) }.start()
    }

    fun showAnim(context: Context, view: View, animRes: Int) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes))
    }

    fun clearAnim(view: View) {
        view.clearAnimation()
        view.animate().cancel()
    }

    /**
     * The icons placed in [container] fly one after another to the [target] icon; then [toastView] (the "+amount"
     * label) shows for a moment beside [img], the icons go, and [onEnd] runs.
     */
    fun setRedFlyViewAnim(context: Context?, container: ViewGroup, target: View, toastView: View, img: View, onEnd: () -> Unit) {
        val end = IntArray(2).also { target.getLocationOnScreen(it) }
        val origin = IntArray(2).also { container.getLocationOnScreen(it) }
        val flights = (0 until container.childCount).map { i ->
            val child = container.getChildAt(i)
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(child, View.X, child.x, (end[0] - origin[0]).toFloat()),
                    ObjectAnimator.ofFloat(child, View.Y, child.y, (end[1] - origin[1]).toFloat())
                )
                duration = 600
                startDelay = i * 60L
            }
        }
        AnimatorSet().apply {
            playTogether(flights)
            doOnEnd {
                container.removeAllViews()
                toastView.visibility = View.VISIBLE
                toastView.alpha = 1f
                ObjectAnimator.ofFloat(img, View.SCALE_X, 1f, 1.2f, 1f).setDuration(300).start()
                toastView.animate().alpha(0f).setStartDelay(800).setDuration(300).withEndAction {
                    toastView.visibility = View.GONE
                }.start()
                onEnd()
            }
        }.start()
    }
}
