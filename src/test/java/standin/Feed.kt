package standin

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.NetConfig
import com.game.video.R
import com.game.video.activity.HomeActivity
import com.game.video.fragment.PlayerFragment
import com.game.video.player.PlayerAdapter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home screen's video feed (its first page), answered the way a person does. */
fun HomeActivity.feed() = supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single()

/** Real time (ns) until which the clock stands: the app is busy with a request to the server stand-in. */
private var busyUntil = 0L

/**
 * Runs the main looper until [done], at most 3000 rounds; the clock moves 10 ms a round (animations, timers) except
 * while the app sends a request and reads its reply (and half a second after): the stand-in answers well before an
 * animation ends, as a server would.
 */
fun PlayerFragment.settle(done: () -> Boolean) {
    repeat(3000) {
        val now = System.nanoTime()
        if (NetConfig.okHttpClient.dispatcher.runningCallsCount() > 0) busyUntil = now + 500_000_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (now < busyUntil) 0 else 10))
        if (done()) return
        Thread.sleep(2)
    }
    throw AssertionError("timed out: cash ${binding.tvCash.text} data $mGameData toast ${ShadowToast.getTextOfLatestToast()}")
}

fun PlayerFragment.page() = binding.rv.getChildAt(0).tag as PlayerAdapter.VideoHolder

/** Taps the right (or a wrong) option of the page on screen and waits for the server's reply. */
fun PlayerFragment.answer(right: Boolean) {
    val holder = page()
    val items = mData[holder.bindingAdapterPosition].answerItem
    val reply = mGameData
    holder.answers.getChildAt(items.indexOfFirst { (it.wrong_status == 0) == right }).performClick()
    settle { mGameData !== reply }
}

fun PlayerFragment.nextPage() {
    val next = page().bindingAdapterPosition + 1
    binding.rv.smoothScrollToPosition(next)
    settle { binding.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE && page().bindingAdapterPosition == next }
}

/** Takes the rewarded-video offer shown after a right answer: the ad plays, and once it closes the feed moves on. */
fun PlayerFragment.watchDoubleAd() {
    val tip = binding.rlAnswerVideo
    settle { tip.visibility == View.VISIBLE }
    val position = page().bindingAdapterPosition
    tip.findViewById<View>(R.id.tv_answer_video).performClick()
    settle { page().bindingAdapterPosition == position + 1 && binding.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE }
}
