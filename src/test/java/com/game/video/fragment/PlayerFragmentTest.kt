package com.game.video.fragment

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.branoren.admore.RewardVideoAdUtlis
import com.game.video.R
import com.game.video.activity.HomeActivity
import com.game.video.activity.SplashActivity
import com.game.video.activity.WithdrawActivity
import com.game.video.dialog.DailyPunchDialog
import com.game.video.dialog.DailyPunchEndDialog
import com.game.video.dialog.LogoutDialog
import com.game.video.dialog.LuckDrawTipsDialog
import com.game.video.dialog.LuckPanDialog
import com.game.video.dialog.LuckPanEndDialog
import com.game.video.dialog.RankingListDialog
import com.game.video.dialog.RankingRulesDialog
import com.game.video.dialog.YesterdayRankingDialog
import com.game.video.utils.MmkvUtils
import com.game.video.view.RotatePan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServers
import standin.StartFlow
import standin.answer
import standin.feed
import standin.loginHome
import standin.nextPage
import standin.page
import standin.restartHome
import standin.settle
import standin.watchDoubleAd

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
        feed = home.feed()
        // the feed is on screen and its start-up requests (the sign list the check-in dialog reads) are answered
        feed.settle { feed.binding.rv.childCount > 0 && !MmkvUtils.getString("daily.punch").isNullOrEmpty() }
    }

    private fun <T : DialogFragment> shown(type: Class<T>): T? = home.supportFragmentManager.fragments.flatMap {
        listOf(it) + it.childFragmentManager.fragments
    }.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }

    private fun <T : DialogFragment> awaitDialog(type: Class<T>): T {
        feed.settle { shown(type) != null }
        return shown(type)!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun feedShowsTheQuestionAndARightAnswerPays() {
        login("13900000001")
        val video = feed.mData[0]
        assertEquals(video.question, feed.page().question.text.toString())
        assertEquals(listOf(0, 1), video.answerItem.map { it.wrong_status }.sorted())
        feed.answer(right = true)
        assertEquals("1", feed.mGameData!!.rightAnswerCount)
        assertEquals("0.30", feed.mGameData!!.redpacketBalance)
        // then the double reward is offered
        feed.settle { feed.binding.rlAnswerVideo.visibility == View.VISIBLE }
        assertTrue(feed.binding.rlAnswerVideo.text(R.id.tv_answer_video).startsWith("看视频最高再得0.30元"))
        assertEquals("本题已答过，请继续下一题", feed.page().answers.getChildAt(0).let { it.performClick(); ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun wrongAnswerResurrectsAfterTheAdAndARightOneDoublesAfterIt() {
        login("13900000002")
        val tip = feed.binding.rlAnswerVideo
        feed.answer(right = true)
        feed.settle { tip.visibility == View.VISIBLE } // its offer is up before the feed moves on, so no late one follows
        feed.nextPage()
        feed.answer(right = false)
        feed.settle { tip.visibility == View.VISIBLE }
        assertTrue(tip.text(R.id.tv_answer_video).startsWith("看视频复活"))
        val question = feed.mData[feed.page().bindingAdapterPosition]
        tip.findViewById<View>(R.id.tv_answer_video).performClick()
        // the ad plays; its reward reopens the question, its close restores the streak on the server
        feed.settle { !question.isSelect && !feed.isPlayingAd }
        // a second after the close 复活成功 shows; the clock stands while a request runs, so by then the streak is back
        feed.settle { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_info)?.text?.startsWith("复活成功") == true }
        assertEquals(listOf(0, 0), question.answerItem.map { it.wrong_mask })
        feed.answer(right = true)
        assertEquals("2", feed.mGameData!!.userConcAnswerRightCount)
        // the right answer offers the double reward: the ad's price is added and the feed moves on
        feed.watchDoubleAd()
        assertTrue(feed.mGameData!!.redpacketBalance.toBigDecimal() > "0.60".toBigDecimal())
    }

    @Test
    fun checkInNeedsATodaysRightAnswerThenPays() {
        login("13900000003")
        feed.binding.ivPunch.performClick()
        var dialog = awaitDialog(DailyPunchDialog::class.java).requireView()
        val rows = dialog.findViewById<RecyclerView>(R.id.rv)
        feed.settle { rows.childCount > 0 }
        assertEquals(7, rows.adapter!!.itemCount)
        assertEquals("今日打卡进度（答题0/1）", dialog.text(R.id.tv_today_count))
        rows.getChildAt(0).findViewById<View>(R.id.rl_red).performClick()
        assertEquals("打卡天数不足，继续努力哦~", ShadowToast.getTextOfLatestToast())
        shown(DailyPunchDialog::class.java)!!.dismiss()

        feed.answer(right = true)
        feed.binding.ivPunch.performClick()
        dialog = awaitDialog(DailyPunchDialog::class.java).requireView()
        val days = dialog.findViewById<RecyclerView>(R.id.rv)
        // and its rows are bound again from the reply (until the next layout they hold the stored list's taps)
        feed.settle { dialog.text(R.id.tv_today_count) == "今日打卡进度（答题1/1）" && days.childCount > 0 && !days.isLayoutRequested }
        days.getChildAt(0).findViewById<View>(R.id.rl_red).performClick()
        val end = awaitDialog(DailyPunchEndDialog::class.java).requireView()
        assertEquals("+0.10元", end.text(R.id.tv_count))
        end.findViewById<View>(R.id.btn_ok).performClick()
        feed.settle { shown(DailyPunchEndDialog::class.java) == null && feed.binding.tvCash.text == "0.40元" }
    }

    @Test
    fun rankingsShowTodayYesterdayAndRules() {
        login("13900000004")
        feed.answer(right = true)
        // the settings page keeps the user's info, which the ranking shows
        feed.settle { !MmkvUtils.getString("user.info").isNullOrEmpty() }
        feed.binding.ivRanking.performClick()
        val dialog = awaitDialog(RankingListDialog::class.java).requireView()
        val rows = dialog.findViewById<RecyclerView>(R.id.rv)
        feed.settle { rows.childCount > 0 }
        assertEquals("0.30元", dialog.text(R.id.tv_user_balance))
        val name = dialog.text(R.id.tv_user_name)
        // the list holds every player (other tests' too), the user among them
        assertTrue(MmkvUtils.getString("ranking.list.active")!!.contains(name))
        assertEquals("1", rows.getChildAt(0).text(R.id.tv_ranking))

        dialog.findViewById<View>(R.id.tv_yesterday_rank).performClick()
        val yesterday = awaitDialog(YesterdayRankingDialog::class.java).requireView()
        feed.settle { yesterday.text(R.id.tv_user_balance) == "0.30元" }
        assertTrue(MmkvUtils.getString("ranking.list.active.yesterday")!!.contains(name))
        shown(YesterdayRankingDialog::class.java)!!.dismiss()

        dialog.findViewById<View>(R.id.tv_invite).performClick()
        feed.settle { MmkvUtils.getString("ranking.list.invite") != null }
        dialog.findViewById<View>(R.id.tv_rules).performClick()
        awaitDialog(RankingRulesDialog::class.java).requireView().findViewById<View>(R.id.btn_ikown).performClick()
        feed.settle { shown(RankingRulesDialog::class.java) == null }
    }

    @Test
    fun luckyWheelGivesAFragmentAndUsesAPlay() {
        login("13900000005")
        val plays = feed.mGameData!!.dailyFragmentTurntableCount
        feed.binding.rlLuckPan.performClick()
        val wheel = awaitDialog(LuckPanDialog::class.java).requireView()
        feed.settle { wheel.findViewById<RotatePan>(R.id.rotate_pan).count == 8 && wheel.text(R.id.tv_count) == "剩余次数:$plays" }
        wheel.findViewById<View>(R.id.btn_start).performClick()
        val end = awaitDialog(LuckPanEndDialog::class.java).requireView()
        val prize = end.text(R.id.tv_count)
        assertTrue(prize, prize.matches(Regex(".*碎片.*X1")))
        end.findViewById<View>(R.id.btn_ok).performClick()
        feed.settle { feed.binding.tvToastCash2Fragment.text == prize && feed.mGameData!!.dailyFragmentTurntableCount == "${plays.toInt() - 1}" }
        assertFalse(shown(LuckPanEndDialog::class.java) != null)
    }

    @Test
    fun answerGoalCountsRightAnswersAndOpensItsDrawWhenMet() {
        login("13900000006")
        assertEquals("0/3", feed.binding.tvAnswerPro.text.toString())
        feed.answer(right = true)
        feed.nextPage()
        feed.answer(right = true)
        assertEquals("2/3", feed.binding.tvAnswerPro.text.toString())
        feed.binding.rlAnswer.performClick() // before the goal: how many right answers are left
        assertEquals("答对1题后\n继续提现", ShadowToast.getLatestToast().view!!.text(R.id.tv_info))
        feed.requireView().findViewById<View>(R.id.tv_with_btn).performClick()
        val cashOut = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == WithdrawActivity::class.java.name }
        assertEquals(listOf("2", "3"), listOf(cashOut.getStringExtra("c_position"), cashOut.getStringExtra("max")))
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, cashOut).setup().get()
        assertEquals("距离下次抽奖机会还差1题", withdraw.findViewById<TextView>(R.id.tv_bottom_info).text.toString())

        feed.nextPage()
        feed.answer(right = true)
        assertEquals("3/3" to true, feed.binding.tvAnswerPro.text.toString() to feed.isLuckDraw)
        assertEquals("您已答对3题\n获得一次提现抽奖机会", awaitDialog(LuckDrawTipsDialog::class.java).requireView().text(R.id.tv_dis).trim())
    }

    @Test
    fun barrageTellsOfPlayersFromTheStartAndItsToggleHidesIt() {
        login("13900000007")
        feed.answer(right = true) // a player with a right answer, whom the next start's barrage tells of
        home = restartHome()
        feed = home.feed()
        val barrage = feed.binding.barrageView
        feed.settle { barrage.isShown && barrage.childCount > 0 }
        // the cash and points labels show the game data of the start
        assertEquals("0.30元" to "10", feed.binding.tvCash.text.toString() to feed.binding.tvIntegral.text.toString())
        assertTrue(barrage.getChildAt(0).text(R.id.tv_info).matches(Regex("用户\\d+答对\\d+题，已赚\\d+\\.\\d{2}元")))
        feed.binding.checkboxIcon.performClick()
        assertEquals(View.GONE to 0, barrage.visibility to barrage.childCount)
        feed.binding.checkboxIcon.performClick() // on again: the bullets are fetched anew
        feed.settle { barrage.isShown && barrage.childCount > 0 }
    }

    @Test
    fun balanceAtTheTopAnswerLevelShowsItAsTheTargetWithNothingLeft() {
        // the stand-in's answer levels are 0.3, 1 and 5: this user's balance is already at the top one
        StandInServers.app.startBalances["13900000010"] = "5.00".toBigDecimal()
        login("13900000010")
        assertEquals("5.00元" to "0.00元", feed.binding.tvMoney2.text.toString() to feed.binding.tvMoney1.text.toString())
    }

    @Test
    fun barrageTurnedOffWhileOnlyItsLastBulletScrollsStaysOff() {
        login("13900000008")
        feed.answer(right = true)
        // a second player answers right too (after logging out), so the barrage has two bullets or more
        home.findViewById<View>(R.id.tab_task).performClick()
        feed.settle { home.findViewById<View>(R.id.tv_logout)?.isShown == true }
        home.findViewById<View>(R.id.tv_logout).performClick()
        awaitDialog(LogoutDialog::class.java).requireView().findViewById<View>(R.id.btn_sure).performClick()
        feed.settle { home.isFinishing }
        // the logout opens the splash (the queue also holds the first login's permission request)
        val splash = generateSequence { shadowOf(home).nextStartedActivity }.toList().first { it.component?.className == SplashActivity::class.java.name }
        home = StartFlow.home(StartFlow.smsLogin(StartFlow.launch(splash), "13900000009")) as HomeActivity
        feed = home.feed()
        feed.settle { feed.binding.rv.childCount > 0 }
        feed.answer(right = true)
        home = restartHome()
        feed = home.feed()
        val barrage = feed.binding.barrageView
        feed.settle { barrage.isShown && barrage.childCount > 1 }
        // bullets start 6 s apart and scroll 9 s: once one is left, it is the last, and it is moving
        while (barrage.childCount > 1) barrage.childCount.let { n -> feed.settle { barrage.childCount < n } }
        feed.binding.checkboxIcon.performClick()
        // it stays off: no bullet starts again (the first of a new round would, half a second on)
        val until = SystemClock.uptimeMillis() + 7_000
        feed.settle { SystemClock.uptimeMillis() >= until }
        assertEquals(View.GONE to 0, barrage.visibility to barrage.childCount)
    }
}
