package com.game.video.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.branoren.admore.RewardVideoAdUtlis
import com.drake.net.NetConfig
import com.game.video.R
import com.game.video.activity.HomeActivity
import com.game.video.dialog.DailyPunchDialog
import com.game.video.dialog.DailyPunchEndDialog
import com.game.video.dialog.LuckPanDialog
import com.game.video.dialog.LuckPanEndDialog
import com.game.video.dialog.RankingListDialog
import com.game.video.dialog.RankingRulesDialog
import com.game.video.dialog.YesterdayRankingDialog
import com.game.video.player.PlayerAdapter
import com.game.video.utils.MmkvUtils
import com.game.video.view.RotatePan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.loginHome
import java.time.Duration

/** The video feed (HomeActivity's first tab) and the dialogs its buttons open, after login against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {
    private lateinit var home: HomeActivity
    private lateinit var feed: PlayerFragment

    @Before
    fun freshProcess() {
        // process-wide ad holder, as in a fresh process
        RewardVideoAdUtlis.mRewardVideoAd = null
    }

    private fun login(phone: String) {
        home = loginHome(phone)
        feed = home.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single()
        // the feed is on screen and its start-up requests (the sign list the check-in dialog reads) are answered
        settle { feed.binding.rv.childCount > 0 && !MmkvUtils.getString("daily.punch").isNullOrEmpty() }
    }

    /** Real time (ns) until which the clock stands: the app is busy with a request to the server stand-in. */
    private var busyUntil = 0L

    /**
     * Runs the main looper until [done], at most 3000 rounds; the clock moves 10 ms a round (animations, timers) except
     * while the app sends a request and reads its reply (and half a second after): the stand-in answers well before an
     * animation ends, as a server would.
     */
    private fun settle(done: () -> Boolean) {
        repeat(3000) {
            val now = System.nanoTime()
            if (NetConfig.okHttpClient.dispatcher.runningCallsCount() > 0) busyUntil = now + 500_000_000
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (now < busyUntil) 0 else 10))
            if (done()) return
            Thread.sleep(2)
        }
        throw AssertionError("timed out: cash ${feed.binding.tvCash.text} data ${feed.mGameData} toast ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun page() = feed.binding.rv.getChildAt(0).tag as PlayerAdapter.VideoHolder

    /** Taps the right (or a wrong) option of the page on screen and waits for the server's reply. */
    private fun answer(right: Boolean) {
        val holder = page()
        val items = feed.mData[holder.bindingAdapterPosition].answerItem
        val reply = feed.mGameData
        holder.answers.getChildAt(items.indexOfFirst { (it.wrong_status == 0) == right }).performClick()
        settle { feed.mGameData !== reply }
    }

    private fun nextPage() {
        val next = page().bindingAdapterPosition + 1
        feed.binding.rv.smoothScrollToPosition(next)
        settle { feed.binding.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE && page().bindingAdapterPosition == next }
    }

    private fun <T : DialogFragment> shown(type: Class<T>): T? = home.supportFragmentManager.fragments.flatMap {
        listOf(it) + it.childFragmentManager.fragments
    }.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }

    private fun <T : DialogFragment> awaitDialog(type: Class<T>): T {
        settle { shown(type) != null }
        return shown(type)!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun feedShowsTheQuestionAndARightAnswerPays() {
        login("13900000001")
        val video = feed.mData[0]
        assertEquals(video.question, page().question.text.toString())
        assertEquals(listOf(0, 1), video.answerItem.map { it.wrong_status }.sorted())
        answer(right = true)
        assertEquals("1", feed.mGameData!!.rightAnswerCount)
        assertEquals("0.30", feed.mGameData!!.redpacketBalance)
        // then the double reward is offered
        settle { feed.binding.rlAnswerVideo.visibility == View.VISIBLE }
        assertTrue(feed.binding.rlAnswerVideo.text(R.id.tv_answer_video).startsWith("看视频最高再得0.30元"))
        assertEquals("本题已答过，请继续下一题", page().answers.getChildAt(0).let { it.performClick(); ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun wrongAnswerResurrectsAfterTheAdAndARightOneDoublesAfterIt() {
        login("13900000002")
        answer(right = true)
        nextPage()
        answer(right = false)
        val tip = feed.binding.rlAnswerVideo
        settle { tip.visibility == View.VISIBLE }
        assertTrue(tip.text(R.id.tv_answer_video).startsWith("看视频复活"))
        val question = feed.mData[page().bindingAdapterPosition]
        tip.findViewById<View>(R.id.tv_answer_video).performClick()
        // the ad plays; its reward reopens the question, its close restores the streak on the server
        settle { !question.isSelect && !feed.isPlayingAd }
        assertEquals(listOf(0, 0), question.answerItem.map { it.wrong_mask })
        answer(right = true)
        assertEquals("2", feed.mGameData!!.userConcAnswerRightCount)
        // the right answer offers the double reward: the ad's price is added and the feed moves on
        settle { tip.visibility == View.VISIBLE }
        val position = page().bindingAdapterPosition
        tip.findViewById<View>(R.id.tv_answer_video).performClick()
        settle { page().bindingAdapterPosition == position + 1 && feed.binding.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertTrue(feed.mGameData!!.redpacketBalance.toBigDecimal() > "0.60".toBigDecimal())
    }

    @Test
    fun checkInNeedsATodaysRightAnswerThenPays() {
        login("13900000003")
        feed.binding.ivPunch.performClick()
        var dialog = awaitDialog(DailyPunchDialog::class.java).requireView()
        val rows = dialog.findViewById<RecyclerView>(R.id.rv)
        settle { rows.childCount > 0 }
        assertEquals(7, rows.adapter!!.itemCount)
        assertEquals("今日打卡进度（答题0/1）", dialog.text(R.id.tv_today_count))
        rows.getChildAt(0).findViewById<View>(R.id.rl_red).performClick()
        assertEquals("打卡天数不足，继续努力哦~", ShadowToast.getTextOfLatestToast())
        shown(DailyPunchDialog::class.java)!!.dismiss()

        answer(right = true)
        feed.binding.ivPunch.performClick()
        dialog = awaitDialog(DailyPunchDialog::class.java).requireView()
        val days = dialog.findViewById<RecyclerView>(R.id.rv)
        settle { dialog.text(R.id.tv_today_count) == "今日打卡进度（答题1/1）" && days.childCount > 0 }
        days.getChildAt(0).findViewById<View>(R.id.rl_red).performClick()
        val end = awaitDialog(DailyPunchEndDialog::class.java).requireView()
        assertEquals("+0.10元", end.text(R.id.tv_count))
        end.findViewById<View>(R.id.btn_ok).performClick()
        settle { shown(DailyPunchEndDialog::class.java) == null && feed.binding.tvCash.text == "0.40元" }
    }

    @Test
    fun rankingsShowTodayYesterdayAndRules() {
        login("13900000004")
        answer(right = true)
        // the settings page keeps the user's info, which the ranking shows
        settle { !MmkvUtils.getString("user.info").isNullOrEmpty() }
        feed.binding.ivRanking.performClick()
        val dialog = awaitDialog(RankingListDialog::class.java).requireView()
        val rows = dialog.findViewById<RecyclerView>(R.id.rv)
        settle { rows.childCount > 0 }
        assertEquals("0.30元", dialog.text(R.id.tv_user_balance))
        val name = dialog.text(R.id.tv_user_name)
        // the list holds every player (other tests' too), the user among them
        assertTrue(MmkvUtils.getString("ranking.list.active")!!.contains(name))
        assertEquals("1", rows.getChildAt(0).text(R.id.tv_ranking))

        dialog.findViewById<View>(R.id.tv_yesterday_rank).performClick()
        val yesterday = awaitDialog(YesterdayRankingDialog::class.java).requireView()
        settle { yesterday.text(R.id.tv_user_balance) == "0.30元" }
        assertTrue(MmkvUtils.getString("ranking.list.active.yesterday")!!.contains(name))
        shown(YesterdayRankingDialog::class.java)!!.dismiss()

        dialog.findViewById<View>(R.id.tv_invite).performClick()
        settle { MmkvUtils.getString("ranking.list.invite") != null }
        dialog.findViewById<View>(R.id.tv_rules).performClick()
        awaitDialog(RankingRulesDialog::class.java).requireView().findViewById<View>(R.id.btn_ikown).performClick()
        settle { shown(RankingRulesDialog::class.java) == null }
    }

    @Test
    fun luckyWheelGivesAFragmentAndUsesAPlay() {
        login("13900000005")
        val plays = feed.mGameData!!.dailyFragmentTurntableCount
        feed.binding.rlLuckPan.performClick()
        val wheel = awaitDialog(LuckPanDialog::class.java).requireView()
        settle { wheel.findViewById<RotatePan>(R.id.rotate_pan).count == 8 && wheel.text(R.id.tv_count) == "剩余次数:$plays" }
        wheel.findViewById<View>(R.id.btn_start).performClick()
        val end = awaitDialog(LuckPanEndDialog::class.java).requireView()
        val prize = end.text(R.id.tv_count)
        assertTrue(prize, prize.matches(Regex(".*碎片.*X1")))
        end.findViewById<View>(R.id.btn_ok).performClick()
        settle { feed.binding.tvToastCash2Fragment.text == prize && feed.mGameData!!.dailyFragmentTurntableCount == "${plays.toInt() - 1}" }
        assertFalse(shown(LuckPanEndDialog::class.java) != null)
    }
}
