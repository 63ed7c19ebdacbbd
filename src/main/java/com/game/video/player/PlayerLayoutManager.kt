/*
 * Pages a RecyclerView one item at a time and reports page events to an OnPlayerListener. The
 * attached PagerSnapHelper settles each fling on one page; when scrolling goes idle, the snapped
 * page's position is reported with last-page and near-end flags. Both scroll overrides keep the
 * latest delta, which tells the detach callback which way the feed moved.
 */
package com.game.video.player

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A linear layout that snaps one page at a time and tells an [OnPlayerListener] which page shows. */
class PlayerLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    private val snapHelper = PagerSnapHelper()
    private var listener: OnPlayerListener? = null
    private var drift = 0

    fun setOnPlayerListener(listener: OnPlayerListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                if (childCount == 1) listener?.onInitComplete()
            }

            override fun onChildViewDetachedFromWindow(child: View) {
                // drift >= 0 means the last scroll went forward, or was zero, when this page left
                // the window.
                listener?.onPageRelease(drift >= 0, getPosition(child))
            }
        })
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val page = snapHelper.findSnapView(this) ?: return
        val position = getPosition(page)
        // With 10 items and the page at position 7, 10 − 7 = 3 ≤ PAGES_LEFT, so the near-end flag
        // is true; at position 9 the last-page flag is true as well.
        listener?.onPageSelected(position, position == itemCount - 1, itemCount - position <= PAGES_LEFT)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    companion object {
        /** Pages left (this one included) at which the next batch is asked for. */
        const val PAGES_LEFT = 3
    }
}
