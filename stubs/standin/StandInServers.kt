package standin

import com.minovik.stub.AdmoreServer
import com.minovik.stub.LocationServer
import com.minovik.stub.TurboServer

/**
 * Starts the stand-in servers of the program on loopback ports, once per process, and points the app at them
 * through their system properties (the app reads each once). Runs and tests start them here, before the App is
 * created.
 */
object StandInServers {
    lateinit var app: AppServer
        private set

    @Synchronized
    fun startAll() {
        if (!::app.isInitialized) app = AppServer().start()
        // The forum/chat HTTP stand-in too: the main app's feedback upload (HttpUtil) reads chat.api.host once.
        com.evvevia.chatframework.standin.ChatServer.start()
        AdmoreServer.start()
        TurboServer.start()
        LocationServer.start()
    }
}
