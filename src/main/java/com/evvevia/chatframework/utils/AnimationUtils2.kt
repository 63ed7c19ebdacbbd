/*
 * Runs a pulsing scale animation on a view.
 */
package com.evvevia.chatframework.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation

object AnimationUtils2 {
    /** Pulses the view between two scales, cycles times per duration, until cleared. */
    @JvmStatic
    fun startScaleAnimation(view: View, from: Float, to: Float, cycles: Float, duration: Long) {
        // Pivots at RELATIVE_TO_SELF 0.5 scale the view about its centre. The CycleInterpolator
        // swings it cycles times per duration, and INFINITE repeats this endlessly.
        view.startAnimation(ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            this.duration = duration
            interpolator = CycleInterpolator(cycles)
            repeatCount = Animation.INFINITE
        })
    }
}
