package standin

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Stand-in for the device's media decoder and display: Robolectric's MediaPlayer plays only sources it was told about,
 * so every source (the feed's videos, the app's sounds) is taken as a 15-second clip that is ready at once. Frames are
 * drawn as the clock moves (the waits move it in steps, see [frame]), not on their own: the feed's barrage slides in a
 * loop, and frames that move the clock themselves would keep an idle of the main looper running for ever.
 */
class MediaStandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(15_000, 0) }
        ShadowChoreographer.setPaused(true)
    }
}
