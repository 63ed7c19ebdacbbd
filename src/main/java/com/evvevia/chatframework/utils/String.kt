/*
 * String extensions that parse colors, turn date text into epoch milliseconds and back, and
 * URL-encode text. A parsing failure prints its stack trace and falls back to null, the current
 * time, or the input itself.
 */
package com.evvevia.chatframework.utils

import android.graphics.Color
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A six-character value gets an "ff" alpha prefix, so "336699" becomes "#ff336699". Any other
 * value without "#" gets only "#" in front.
 */
fun String?.toColor(): Int? = try {
    this?.let { if (it.startsWith("#")) Color.parseColor(it) else if (it.length == 6) Color.parseColor("#ff${it}") else Color.parseColor("#${it}") }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

fun String.toDateLong(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long = SimpleDateFormat(pattern).run {
    // Starts as the current time, so an unparseable string returns now rather than 0.
    var date: Date? = Date()
    try {
        date = parse(this@toDateLong)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    date?.time ?: 0L
}

fun String.toTimeYmd(pattern: String = "yy/MM/dd"): String = try {
    when (this.length) {
        // Ten digits are read as epoch seconds and padded to milliseconds, so "1600000000" becomes
        // 1600000000000. Non-numeric text returns unchanged.
        10 -> SimpleDateFormat(pattern).format("${this}000".toLong())
        13 -> SimpleDateFormat(pattern).format(toLong())
        else -> "time err"
    }
} catch (e: Exception) {
    e.printStackTrace()
    this
}

fun String.toTimeYmdhms(): String = try {
    when (this.length) {
        10 -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format("${this}000".toLong())
        13 -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(toLong())
        else -> "time err"
    }
} catch (e: Exception) {
    e.printStackTrace()
    this
}

fun String.toUrlEncode(): String = URLEncoder.encode(this, "UTF-8")
