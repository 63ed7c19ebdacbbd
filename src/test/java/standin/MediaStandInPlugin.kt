package standin

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Stand-in for the device's media decoder: Robolectric's MediaPlayer plays only sources it was told about, so every
 * source (the feed's videos, the app's sounds) is taken as a 15-second clip that is ready at once.
 */
class MediaStandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(15_000, 0) }
}
