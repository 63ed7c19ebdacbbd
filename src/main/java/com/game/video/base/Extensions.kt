/*
 * Top-level helpers used across the app: dp and px conversion, view click and visibility
 * shortcuts, keyboard and text-input callbacks, coroutine dispatcher switches, toasts, time and
 * byte-size formatting, package version lookup, navigation bar detection, image sharing, clipboard
 * copy and a network check. They hold no state of their own and read what they need from the
 * receiver Context or View at call time. getNavigationBarHeight relies on isNavigationBar, and
 * getInterval formats its dates through getFormatTime.
 */
package com.game.video.base

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.CursorWindow
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * dp转px
 */
fun View.dip2px(dipValue: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5, truncated to 28px.
    val scale = resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

/**
 * dp转px
 */
fun Context.dip2px(dipValue: Float): Int {
    // Same rounding as the View variant, using the Context's display density.
    val scale = resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

/**
 * px转dp
 */
fun View.px2dip(pxValue: Float): Int {
    // Divides by density, then rounds half up: 28px at density 2.75 gives 10.18 + 0.5, truncated
    // to 10dp.
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * one-line click listener
 * -----------------------------
 * view.onClick { toast("clicked") }
 */
fun View.onClick(method: () -> Unit): View =
    apply { setOnClickListener { method() } }

/**
 * one-line click listener
 * -----------------------------
 * view.onClick { toast("clicked") }
 */
fun View.onClick(listener: View.OnClickListener): View =
    apply { setOnClickListener(listener) }

/**
 * view boolean visible
 * -----------------------------
 * view.visible(true)
 */
fun View.visible(isVisible: Boolean): View = apply { visibility = if (isVisible) View.VISIBLE else View.GONE }


/**
 * Hides the soft keyboard tied to this view's window token; flag 0 adds no extra hide conditions.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        windowToken,
        0
    )
}

fun EditText.setOnEditorListener(onDone: (String) -> Unit) {
    // Done, Next and Search deliver the current text and close the keyboard, returning true to
    // consume the action; any other action returns false and keeps default handling.
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            onDone(v.text.toString())
            hideKeyboard()
            true
        } else false
    }
}

fun EditText.setOnTextChange(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Fires on every edit with the whole current text, not just the changed range; the other
        // two callbacks are left empty.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged(s.toString())
        }
    })
}

/**
 * noinline is needed because the lambda is handed on as a value to withContext; the call suspends
 * until block returns its result on the IO dispatcher.
 */
suspend inline fun <T> CoroutineScope.withIo(noinline block: suspend CoroutineScope.() -> T) =
    withContext(Dispatchers.IO, block)

/**
 * Same as withIo, but on the Main dispatcher for UI work.
 */
suspend inline fun <T> CoroutineScope.withMain(noinline block: suspend CoroutineScope.() -> T) =
    withContext(Dispatchers.Main, block)


fun Context.toast(content: String) {
    val toast = Toast.makeText(this, content, Toast.LENGTH_SHORT)
    toast.show()
}


/**
 * Uses the application context from BaseApp, so it can be called without an Activity or View at
 * hand.
 */
fun toast(msg: String) {
    Toast.makeText(BaseApp.getApplication(), msg, Toast.LENGTH_SHORT).show()
}

fun durationFormat(duration: Long?): String {
    // duration is split as seconds: 125 gives min 2 and sec 5, formatted as 02' 05''.
    var min = duration!! / 60
    var sec = duration % 60
    // Single digits get a leading zero; larger values print all their digits, so 6000 gives 100'
    // 00''.
    if (min <= 9) {
        if (sec <= 9) {
            return "0$min' 0$sec''"
        } else {
            return "0$min' $sec''"
        }
    } else {
        if (sec <= 9) {
            return "$min' 0$sec''"
        } else {
            return "$min' $sec''"
        }
    }
}

/**
 * The anonymous TypeToken subclass captures the reified T with its generic arguments, so a List of
 * a model type parses into that element type.
 */
inline fun <reified T> String.parseJson(): T =
    Gson().fromJson(this, object : TypeToken<T>() {}.type)

//获取版本号
fun Context.getVerCode(): Int {
    // Stays -1 when the package lookup throws NameNotFoundException.
    var verCode = -1
    try {
        verCode = packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()

    }

    return verCode
}

//获取版本名
fun Context.getVerName(): String {
    var verName = ""
    try {
        var manager = packageManager;
        var info = manager.getPackageInfo(packageName, 0);
        verName = info.versionName
    } catch (e: Exception) {
        e.printStackTrace()
        // On any exception the name falls back to a fixed message.
        verName = "无法获取到版本号"
    }

    return verName

}



fun Context.getNavigationBarHeight(): Int {
    // Looks up the platform dimension navigation_bar_height by name; the height is returned only
    // when isNavigationBar reports a bar, otherwise 0.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    val height = resources.getDimensionPixelSize(resourceId)
    return if (isNavigationBar()) {
        height
    } else 0
}


@SuppressLint("PrivateApi")
fun Context.isNavigationBar(): Boolean {
    //通过OEM门判断
    val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    // Starts from the framework flag config_showNavigationBar; when that resource id is not found
    // (0), the default is no bar.
    var hasNavigationBar: Boolean = if (id > 0) {
        resources.getBoolean(id)
    } else {
        false
    }

    //系统属性 qemu.hw.mainkeys 可覆盖上面的判断
    try {
        // SystemProperties is reached by reflection and its static get(String) invoked; any
        // reflection failure keeps the resource-based answer.
        val systemPropertiesClass: Class<*> = Class.forName("android.os.SystemProperties")
        val m = systemPropertiesClass.getMethod("get", String::class.java)
        val navBarOverride =
            m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
        // A value of 1 means hardware keys, so no bar; 0 forces a bar; other values leave the
        // earlier result.
        when (navBarOverride) {
            "1" -> hasNavigationBar = false
            "0" -> hasNavigationBar = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return hasNavigationBar
}


fun getInterval(createAt: Date): String? {
    var result: String? = null
    // Elapsed whole seconds since createAt; future dates clamp to 0 and take the first branch.
    var delta = (Date().time - createAt.time) / 1000
    if (delta <= 0L) {
        delta = 0L
    }
    // Branches are tried in order and the first match wins, so exactly 172800 takes the yesterday
    // branch. Example: 7200 falls in 3600..86399 with hour 2, giving an hours-ago label; 18000
    // gives hour 5, so the today label plus HH:mm.
    if (delta == 0L) result = "刚刚"
    else if (delta in 1..29) result = "${delta}秒以前"
    else if (delta in 30..59) result = "半分钟前"
    else if (delta in 60..3599) result = "${delta / 60}分钟前"
    else if (delta in 3600..86399) {
        var hour = delta / 60 / 60
        result =
            if (hour <= 3)
                "${hour}小时前"
            else "今天" + getFormatTime(createAt, "HH:mm")
    } else if (delta in 86400..172800) result = "昨天" + getFormatTime(createAt, "HH:mm")
    else if (delta in 172800..604800) result = "${delta / 60 / 60 / 24}天前"
    else if (delta in 604801..31536000) result = getFormatTime(createAt, "MM月dd日 HH:mm")
    else if (delta >= 31536000) result = getFormatTime(createAt, "yyyy年MM月dd日 HH:mm")

    return result
}

fun getFormatTime(date: Date?, s: String?): String? {
    // Builds a new SimpleDateFormat with pattern s and the default locale on each call.
    var fmt = SimpleDateFormat(s)
    return fmt.format(date)
}


fun Context.shareImage(bitmap: Bitmap) {
    // The bitmap is saved into the MediaStore images collection, titled IMG plus the current time,
    // and the returned content URI is shared through a system chooser.
    val shareIntent = Intent();
    //设置分享行为
    shareIntent.action = Intent.ACTION_SEND
    //设置分享内容的类型
    val uri = Uri.parse(
        MediaStore.Images.Media.insertImage(
            contentResolver,
            bitmap,
            "IMG" + Calendar.getInstance().time,
            null
        )
    )

    shareIntent.apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
    }
    //分享的对话框标题
    startActivity(Intent.createChooser(shareIntent, "title"))
}


/**
 * 字节数格式化为 KB / MB
 */
fun Context.dataFormat(total: Long): String {
    // KB is truncated integer division; below 512 KB the KB count is shown, otherwise MB rounded
    // to two decimals: 1572864 bytes is 1536 KB, shown as 1.5 MB.
    val k = (total / 1024).toInt()
    return if (k < 512) {
        "$k KB"
    } else {
        "${Math.round(k / 1024.0 * 100) / 100.0} MB"
    }
}


/**
 * 复制信息
 */
fun Context.CopyToClipManager(str: String) {
    val cm: ClipboardManager =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text goes out as plain text with a fixed label, replacing the current primary clip.
    val mClipData: ClipData? = ClipData.newPlainText("Label", str)
    cm.setPrimaryClip(mClipData!!)
}


fun Context.isNetworkAvailable() =
    (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
        // Checks only the active network; with none active the result is false.
        activeNetworkInfo?.isConnected ?: false
    }


fun setCursorSize() {
    try {
        // Reflection sets the private static sCursorWindowSize to 100 * 1024 * 1024 = 104857600
        // bytes, so cursor windows created afterwards use that size; a missing field or access
        // error is printed and ignored.
        val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
        field.isAccessible = true
        field.set(null, 100 * 1024 * 1024)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
