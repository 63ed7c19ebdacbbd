/*
 * ViewPager that ignores all touch input, so users cannot swipe between pages and only code can
 * change the current page.
 */
package com.game.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    // 禁止ViewPager左右滑动
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returning false from both the intercept and touch handlers leaves every touch unhandled, so
     * swipe paging never starts.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
