package com.game.video.player

/** Page events of [PlayerLayoutManager]: one full-screen video per page. */
interface OnPlayerListener {
    /** The first page has been laid out. */
    fun onInitComplete()

    /** The page at [position] left the screen; [isNext] when the list moved on to a later page. */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** The list settled on [position]; [isBottom] on the last page, [reciprocalCount] when few pages are left. */
    fun onPageSelected(position: Int, isBottom: Boolean, reciprocalCount: Boolean)
}
