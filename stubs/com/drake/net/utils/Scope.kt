/*
 * Stand-in for drake Net's scopes (com.github.liangjingkanji:Net, JitPack only): the block runs on the main thread;
 * an error thrown in it (a failed request) goes to NetConfig's error handler; a lifecycle scope is cancelled, with
 * its requests, when its owner reaches the given event (observed from the main thread).
 */
package com.drake.net.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private fun netScope(dispatcher: CoroutineDispatcher) = CoroutineScope(
    SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, e -> NetConfig.errorHandler.onError(e) }
)

fun scopeNet(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): Job =
    netScope(dispatcher).launch(block = block)

fun LifecycleOwner.scopeNetLife(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val scope = netScope(dispatcher)
    val observe = {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    scope.cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
    // A lifecycle is observed on the main thread, whichever thread starts the scope (e.g. an OkHttp callback).
    if (Looper.myLooper() == Looper.getMainLooper()) observe() else Handler(Looper.getMainLooper()).post(observe)
    return scope.launch(block = block)
}
