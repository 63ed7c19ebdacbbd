package standin

/**
 * Starts the stand-in servers of the program on loopback ports and points the app at them through their system
 * properties. Runs and tests start them here, before the App is created.
 */
object StandInServers {
    lateinit var app: AppServer
        private set

    fun startAll() {
        app = AppServer().start()
    }

    fun stopAll() {
        app.stop()
    }
}
