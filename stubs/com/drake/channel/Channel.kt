/*
 * Stand-in for drake Channel (com.github.liangjingkanji:Channel, JitPack only): an in-process event bus. Events and
 * tags go into one coroutines SharedFlow; receivers collect it on the main thread in a scope that ends with the
 * given lifecycle event.
 */
package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/** One message on the bus: an event object or, for [sendTag], a [ChannelTag]; with the tag it was sent under. */
data class ChannelEvent<T>(val event: T, val tag: String?)

/** The event that [sendTag] sends. */
data class ChannelTag(val tag: String?)

@PublishedApi
internal var bus = MutableSharedFlow<ChannelEvent<Any>>(extraBufferCapacity = 256)

/**
 * A new process starts with an empty bus. A host that runs one App after another in one class loader (Robolectric)
 * calls this before each App, so the receivers of an earlier App's activities get nothing of the next one.
 */
fun newProcessBus() {
    bus = MutableSharedFlow(extraBufferCapacity = 256)
}

/** The bus as a channel: each subscription receives every message sent after it opened. */
object _channel {
    @OptIn(DelicateCoroutinesApi::class)
    fun openSubscription(): ReceiveChannel<ChannelEvent<Any>> {
        val channel = Channel<ChannelEvent<Any>>(Channel.UNLIMITED)
        val job = GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) { bus.collect { channel.send(it) } }
        channel.invokeOnClose { job.cancel() }
        return channel
    }
}

fun sendEvent(event: Any, tag: String? = null) {
    bus.tryEmit(ChannelEvent(event, tag))
}

fun sendTag(tag: String?) {
    bus.tryEmit(ChannelEvent(ChannelTag(tag), tag))
}

inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = ChannelScope(this, lifeEvent).launch(start = CoroutineStart.UNDISPATCHED) {
    bus.filter { it.event is T && (tags.isEmpty() || it.tag in tags) }.collect { block(it.event as T) }
}

fun LifecycleOwner.receiveTag(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job = ChannelScope(this, lifeEvent).launch(start = CoroutineStart.UNDISPATCHED) {
    bus.filter { it.event is ChannelTag && (tags.isEmpty() || it.tag in tags) }.collect { block(it.tag ?: "") }
}
