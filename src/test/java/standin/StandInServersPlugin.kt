package standin

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Starts the stand-in servers before Robolectric creates the App of any test, so the app reads their addresses. */
class StandInServersPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = StandInServers.startAll()
}
