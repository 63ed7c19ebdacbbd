/*
 * Builds a full-width popup of three stacked text rows on white and shows it at the bottom of the
 * activity's window. The first row calls onAlbum, the second onShot, and the third only closes the
 * popup.
 */
package com.evvevia.chatframework.forum

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.evvevia.chatframework.utils.ChatUtils

/**
 * Bottom sheet that asks where a post's media comes from: the album or the camera.
 */
class AlbumPopup(private val activity: Activity, private val listener: AlbumListener) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    interface AlbumListener {
        fun onAlbum()
        fun onShot()
    }

    init {
        val pad = ChatUtils.dp2px(activity, 16).toInt()
        contentView = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Each row's click closes the popup before running its action, so the listener acts
            // with the sheet already gone.
            listOf("相册" to { listener.onAlbum() }, "拍摄" to { listener.onShot() }, "取消" to {}).forEach { (label, action) ->
                addView(TextView(activity).apply {
                    text = label
                    gravity = Gravity.CENTER
                    setPadding(pad, pad, pad, pad)
                    setOnClickListener { dismiss(); action() }
                })
            }
        }
        // A focusable popup with a background drawable set closes on a touch outside it or on the
        // back key.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showPopupWindow() {
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
