/*
 * Provides the helpers that start activities. withArguments picks the putExtra overload for each
 * value's runtime type. The reified startActivity extensions build an explicit intent for T with
 * those extras. The Fragment form delegates to the Context form.
 */
package com.game.video.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/** Puts each pair into the intent's extras. */
fun Intent.withArguments(vararg pairs: Pair<String, Any?>): Intent {
    // Cases are tested in order, so String matches before Serializable and Bundle before
    // Parcelable, and any other type is stored by its toString().
    pairs.forEach { (key, value) ->
        when (value) {
            // A null value becomes a null String extra, so the key exists but reads back as null.
            null -> putExtra(key, null as String?)
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> putExtra(key, value.toString())
        }
    }
    return this
}

inline fun <reified T : Activity> Context.startActivity(vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java).withArguments(*extras)
    // A non-Activity context, such as the Application, needs FLAG_ACTIVITY_NEW_TASK, or
    // startActivity throws AndroidRuntimeException.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startActivity(vararg extras: Pair<String, Any?>) {
    // requireContext throws IllegalStateException when the fragment is not attached.
    requireContext().startActivity<T>(*extras)
}

/** Sets the process-wide KS flag of [KS]. */
fun setKS(b: Boolean) {
    KS = b
}

/** Shows this text as a toast. */
fun String.toast() = toast(this)
