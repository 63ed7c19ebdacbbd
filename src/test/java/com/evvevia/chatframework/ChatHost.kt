package com.evvevia.chatframework

import android.os.Looper
import com.evvevia.chatframework.standin.ChatServer
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * What a chat test needs beyond the start (App starts ARouter, the manifest's providers start):
 * the stand-in server runs.
 */
object ChatHost {
    fun start(): ChatServer = ChatServer.start()

    /**
     * Runs the main looper, its clock keeping pace with real time, until condition holds (socket
     * and HTTP replies arrive on other threads).
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
