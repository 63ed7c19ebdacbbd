/*
 * Shows a short toast in the center of the screen whose body is the custom toast_view layout. The
 * given string is parsed as HTML into the tv_info text, so its markup is rendered instead of shown
 * as raw tags.
 */
package com.game.video.view

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.game.video.R

object ToastView {
    //提示框
    fun showToastView(context: Context, str: String) {
        var toast = Toast(context)
        val inflater = LayoutInflater.from(context)
        val layout: View = inflater.inflate(R.layout.toast_view, null)
        val tvInfo = layout.findViewById<TextView>(R.id.tv_info)
        tvInfo.text = Html.fromHtml(str);
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = layout
        toast.setDuration(Toast.LENGTH_SHORT)
        toast.show()
    }
}
