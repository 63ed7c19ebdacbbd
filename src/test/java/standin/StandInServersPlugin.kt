package standin

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts the stand-in servers before Robolectric creates the App of any test, so the app reads their addresses; each
 * test's App gets a new event bus, as a new process would.
 */
class StandInServersPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StandInServers.startAll()
        com.drake.channel.newProcessBus()
    }
}
