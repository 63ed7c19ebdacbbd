package com.game.video.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid laid out at its full height inside the page: it doesn't scroll by itself. */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically() = false
}
