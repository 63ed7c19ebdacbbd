package com.evvevia.chatframework

import android.os.Looper
import com.evvevia.chatframework.standin.ChatServer
import com.evvevia.chatframework.utils.initRouter
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the host app does before a chat screen opens: the stand-in server runs and ARouter knows the
 * module's routes.
 */
object ChatHost {
    fun start(): ChatServer {
        val server = ChatServer.start()
        initRouter(RuntimeEnvironment.getApplication())
        return server
    }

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
