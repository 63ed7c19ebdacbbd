package com.game.video.dialog

import androidx.fragment.app.DialogFragment
import com.branoren.admore.RewardVideoAdUtlis
import com.game.video.activity.HomeActivity
import com.game.video.activity.WithdrawActivity
import com.game.video.bean.UserInfoBean
import com.game.video.http.receiveNewUserFragmentReward
import com.game.video.http.receiveNewUserYuanBaoReward
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StartFlow
import standin.answer
import standin.awaitMain
import standin.feed
import standin.loginHome
import standin.restartHome
import standin.settle
import standin.watchDoubleAd

/** A new user's rewards as the program offers them from its start: each offered once, paid once, refused the second time. */
@RunWith(RobolectricTestRunner::class)
class NewUserRewardsTest {
    @Before
    fun freshProcess() {
        RewardVideoAdUtlis.mRewardVideoAd = null // process-wide ad holder, as in a fresh process
    }

    private fun user() = Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)

    private fun <T : DialogFragment> shown(home: HomeActivity, type: Class<T>): T {
        var dialog: T? = null
        awaitMain { StartFlow.dialog(home, type)?.also { dialog = it } != null }
        return dialog!!
    }

    @Test
    fun startOffersTheFirstEntryTipAndTheRedPacket() {
        val first = loginHome("13700137201")
        shown(first, NewUserFirstRedDialog::class.java).binding.btnStart.performClick()
        val unclaimed = shown(first, NewUserRedDialog::class.java)
        // the user starts the program again (on another phone, say) before claiming it: the red packet is offered there too
        val second = restartHome()
        shown(second, NewUserRedDialog::class.java).binding.btnGet.performClick()
        assertNull(StartFlow.dialog(second, NewUserFirstRedDialog::class.java))
        awaitMain { user().redpacketBalance == "1.00" }
        unclaimed.binding.btnGet.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "已领取过新人红包！" }
        val third = restartHome()
        assertEquals(listOf(null, null), listOf(NewUserRedDialog::class.java, NewUserFirstRedDialog::class.java).map { StartFlow.dialog(third, it) })
    }

    @Test
    fun answersAndAdsOfferTheFragmentTheFirstCashOutAndThePoints() {
        val home = loginHome("13700137202")
        val feed = home.feed()
        feed.settle { feed.binding.rv.childCount > 0 }
        feed.answer(right = true) // the first right answer of the start: the fragment
        feed.watchDoubleAd() // the first ad
        val fragment = shown(home, NewUserFragmentDialog::class.java)
        assertEquals("青铜碎片一", fragment.binding.tvName.text.toString())
        fragment.binding.imgLq.performClick()
        feed.settle { user().newUserReward.newUserFragmentRewardConfig.hasNewUserFragmentReward == "0" && feed.binding.tvToastCash2Fragment.text == "青铜碎片一" }

        feed.answer(right = true) // the second right answer: the first cash-out
        feed.watchDoubleAd() // the second ad: the points, a second after it closes
        shown(home, NewUserWithdrawDialog::class.java).binding.btnWithdraw.performClick()
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == WithdrawActivity::class.java.name })
        val points = shown(home, NewUserIntegralDialog::class.java)
        assertEquals("100", points.binding.tvYuanbaoNum.text.toString())
        points.binding.imgOk.performClick()
        feed.settle { user().yuanbaoBalance == "120" && feed.binding.tvIntegral.text == "120" } // 10 for each right answer and the 100

        // each claim again is refused with the server's message; toasts from elsewhere may come before or after it
        for (claimAgain in listOf({ home.receiveNewUserFragmentReward { } }, { home.receiveNewUserYuanBaoReward { } })) {
            ShadowToast.reset()
            claimAgain()
            feed.settle { ShadowToast.showedToast("已领取") }
        }
    }
}
