package com.game.video.utils

import android.view.View
import android.view.ViewGroup
import android.view.Window

object Utils {
    private const val HIDE_NAV = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    /** Shows or hides the navigation bar of the window (hidden: immersive, it comes back on a swipe). */
    fun setNavBarVisibility(window: Window, visible: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility =
            if (visible) decor.systemUiVisibility and HIDE_NAV.inv() else decor.systemUiVisibility or HIDE_NAV
    }

    fun isNavBarVisible(window: Window): Boolean =
        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0

    fun removeViewFormParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    fun checkPhoneNum(phone: String?): Boolean = phone != null && Regex("1[3-9]\\d{9}").matches(phone)
}
