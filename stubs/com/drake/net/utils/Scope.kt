/*
 * Stand-in for drake Net's scopes (com.github.liangjingkanji:Net, JitPack only), started from any thread: the block runs on the main thread;
 * an error thrown in it (a failed request) goes to NetConfig's error handler, on the main thread; a lifecycle scope is cancelled, with
 * its requests, when its owner reaches the given event.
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

/** Runs [block] now on the main thread, or posts it there from any other. */
private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

private fun netScope(dispatcher: CoroutineDispatcher) = CoroutineScope(
    // the failure may end on a request's IO thread: the handler (toasts, dialogs) gets it on the main thread
    SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, e -> onMain { NetConfig.errorHandler.onError(e) } }
)

fun scopeNet(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): Job =
    netScope(dispatcher).launch(block = block)

fun LifecycleOwner.scopeNetLife(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val scope = netScope(dispatcher)
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == lifeEvent) {
                scope.cancel()
                source.lifecycle.removeObserver(this)
            }
        }
    }
    // callable from any thread: the lifecycle is observed from the main thread
    onMain { lifecycle.addObserver(observer) }
    return scope.launch(block = block)
}
