/*
 * Small stateless extension helpers for views, resources and display units, plus time formatting,
 * logging and audio playback. The screen-size getters read pixel metrics from the WindowManager
 * and pass them through px2dp, so they return dp rather than pixels. The font, visibility and text
 * helpers act directly on the receiving view.
 */
package com.game.video.ext

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.game.video.activity.HomeActivity
import com.game.video.utils.MediaPlayerUtil

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 时间过滤转换
 */
fun Context.getCurTime(time: Long): String {
    // Formats to hour precision in the default time zone, dropping minutes and seconds.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    return SimpleDateFormat("yyyy-MM-dd HH").format(calendar.time)
}

fun getScreenHeight(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    // Returns dp: at density 2.0 a 1920 px height gives 1920 / 2 + 0.5 = 960.5, truncated to 960.
    return dm.heightPixels.toFloat().px2dp(context)
}

fun getScreenWidth(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    // Uses the same pixel-to-dp conversion as the height, so both values share one unit.
    return dm.widthPixels.toFloat().px2dp(context)
}

//播放.mp3
fun Context.playMp3(resId: Int) {
    // Loads the resource into MediaPlayerUtil before starting playback.
    MediaPlayerUtil.apply {
        MediaPlayerUtil.initMedia(this@playMp3, resId)
        MediaPlayerUtil.playMedia()
    }
}

/**
 * The context argument must be a HomeActivity, otherwise the cast throws ClassCastException.
 */
fun Context.showTab(context: Activity, index: Int) {
    (context as HomeActivity).showTab(index)
}


//设置自定义字体
fun TextView.text(str: String): TextView {
    // Reads the font asset again on every call, and returns the view so calls can be chained.
    val typeface = Typeface.createFromAsset(resources.assets,"fonts/t.ttf")
    this.typeface = typeface
    text = str
    return this
}

fun TextView.textT1(str: String): TextView {
    val typeface = Typeface.createFromAsset(resources.assets,"fonts/t1.ttf")
    this.typeface = typeface
    text = str
    return this
}

fun View.GONE() {
    visibility = View.GONE
}

fun View.INVISIBLE() {
    visibility = View.INVISIBLE
}

fun View.VISIBLE() {
    visibility = View.VISIBLE
}

fun Context.color(color: Int): Int {
    // Resolves against a new, empty theme, so theme-dependent colors don't follow the Context's
    // own theme.
    return ResourcesCompat.getColor(resources, color, resources.newTheme())
}

fun Float.dip2px(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 rounds to nearest: 10.4f at density 1.5 gives 15.6 + 0.5 = 16.1, so 16 rather
    // than 15.
    return (this * scale + 0.5f).toInt()
}

fun Context.drawable(drawable: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, drawable, resources.newTheme())
}

fun String.log(tag: String = "videoapp"): Int {
    // Logs at error level and returns the byte count Log.e reports.
    return Log.e(tag, this)
}

fun Float.px2dp(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    // Uses the same rounding as dip2px, but divides by density instead of multiplying.
    return (this / scale + 0.5f).toInt()
}

fun TextView.setFormatText(resStr: Int, str: String) {
    // The resource string needs a placeholder such as %s for str to appear in the text.
    text = String.format(context.resources.getString(resStr), str)
}
