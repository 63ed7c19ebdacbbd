/*
 * Kotlin extensions that tie RxJava Observable subscriptions to an Android lifecycle through
 * AutoDispose, inflate data binding layouts with the caller as lifecycle owner, and convert dp
 * values to pixels.
 */
package com.evvevia.chatframework.base

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

/**
 * Disposal happens at ON_DESTROY of the given owner, but only for subscriptions made on the
 * returned proxy.
 */
fun <T> Observable<T>.bindingLifecycle(lo: LifecycleOwner): ObservableSubscribeProxy<T> {
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lo, Lifecycle.Event.ON_DESTROY)))
}

fun <T> Observable<T>.bindingLifecycle(lo: Lifecycle): ObservableSubscribeProxy<T> {
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lo, Lifecycle.Event.ON_DESTROY)))
}

/**
 * attachToParent defaults to true only when a parent is passed; the fragment itself, not its view
 * lifecycle, becomes the binding's owner, and its context must be non-null, so it must be
 * attached.
 */
inline fun <reified T : ViewDataBinding> Fragment.getDataBinding(@LayoutRes id: Int,
                                                                 parent: ViewGroup? = null,
                                                                 attachToParent: Boolean = parent != null):
        T {
    val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(context), id, parent, attachToParent)
    binding.lifecycleOwner = this
    return binding
}

inline fun <reified T : ViewDataBinding> AppCompatActivity.getDataBinding(@LayoutRes id: Int,
                                                                          parent: ViewGroup? = null,
                                                                          attachToParent:
                                                                          Boolean = parent != null):
        T {
    val binding = DataBindingUtil.inflate<T>(layoutInflater, id, parent, attachToParent)
    binding.lifecycleOwner = this
    return binding
}

/**
 * Uses the system display metrics rather than a context's; at a density of 2.0, 16.getDp() gives
 * 32f.
 */
fun Number.getDp(): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
    )
}

/**
 * Truncates toward zero: 1.5 dp at density 2.75 is 4.125 px and returns 4.
 */
fun Number.getDp2(): Int {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
    ).toInt()
}
