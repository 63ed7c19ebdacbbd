package com.evvevia.chatframework.base

/**
 * An adapter whose rows can be swiped away and dragged, for SimpleItemTouchHelperCallback.
 */
interface ItemTouchHelperAdapter {
    fun onItemDissmiss(position: Int)

    fun onItemMove(fromPosition: Int, toPosition: Int)
}
