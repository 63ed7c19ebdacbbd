/*
 * Wraps a ShareListAdapter in a vertical list on white inside a full-width popup shown at the
 * bottom of the activity's window. The listener gets the tapped box, and closing the popup after a
 * tap is left to it. setMaxHeight can limit how tall the sheet grows.
 */
package com.evvevia.chatframework.forum

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevia.chatframework.adapter.ShareListAdapter
import com.evvevia.chatframework.bean.BoxListBean

/**
 * Bottom sheet listing the boxes that can be attached to a post.
 */
class ShareListPopup(private val activity: Activity, list: List<BoxListBean>, listener: ShareListAdapter.OnItemClickListener) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        contentView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ShareListAdapter(list, listener)
            setBackgroundColor(Color.WHITE)
        }
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Caps the sheet's height; a shorter list keeps its own height. */
    fun setMaxHeight(maxHeight: Int) {
        // Measuring with zero specs leaves both sides unspecified, so this yields the list's full
        // natural height. For example, 1200px against a cap of 800 sets the height to 800, while
        // 500px keeps wrap content.
        contentView.measure(0, 0)
        if (contentView.measuredHeight > maxHeight) height = maxHeight
    }

    fun showPopupWindow() {
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
