/*
 * Drives ItemTouchHelper so list items can be dragged up or down after a long press and swiped
 * left, passing adapter positions to ItemTouchHelperAdapter's onItemMove and onItemDissmiss.
 */
package com.evvevia.chatframework.base

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SimpleItemTouchHelperCallback(val mAdapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        //允许上下拖动
        val top_bottom = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        //允许向左滑动
        val left_right = ItemTouchHelper.LEFT
        // The first argument holds drag flags and the second holds swipe flags, so a swipe to the
        // right is not recognized.
        return  makeMovementFlags(top_bottom, left_right)
    }

    //当item被滑动的时候被调用。
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //通知Adapter更新相对应的数据
        mAdapter.onItemDissmiss(viewHolder.adapterPosition)
    }

    //当item被移动的时候被调用

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Positions are passed on unchecked and may be RecyclerView.NO_POSITION during a pending
        // layout; returning true tells ItemTouchHelper the move was applied.
        mAdapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        //通知Adapter更新相对应的数据
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        //允许侧滑
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        //允许长按拖动
        return true
    }

}
