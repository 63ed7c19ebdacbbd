package com.game.video.fragment

import com.drake.channel._channel
import com.game.video.bean.event.PunchCashEvent
import kotlinx.coroutines.CoroutineScope

// Passes every PunchCashEvent on the bus to block, when no tags are given or its tag is among them
suspend fun CoroutineScope.receivePunchCashEvents(tags: Array<String>, block: suspend CoroutineScope.(PunchCashEvent) -> Unit) {
    val events = _channel.openSubscription()
    // This loop runs until the subscription closes or the scope is cancelled.
    try {
        for (event in events) {
            // Other event types are skipped, and an empty tag array matches every tag.
            if (event.event is PunchCashEvent && (tags.isEmpty() || tags.contains(event.tag))) {
                block(event.event as PunchCashEvent)
            }
        }
    } finally {
        events.cancel()
    }
}
