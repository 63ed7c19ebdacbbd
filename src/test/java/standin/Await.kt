package standin

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [done] holds (requests run on IO threads and call back on main), at most 15 s; the clock
 * moves a frame (16 ms) a round, so screens are laid out and animations move though frames wait for the clock.
 */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        frame()
        Thread.sleep(5)
    }
}

/** Runs the main looper through one frame (16 ms of the clock): frames are drawn only as the clock moves (MediaStandInPlugin). */
fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
