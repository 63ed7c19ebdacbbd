package com.game.video.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.NetConfig
import com.game.video.R
import com.game.video.activity.HomeActivity
import com.game.video.activity.InviteWithdrawActivity
import com.game.video.activity.MyInviteFriendsListActivity
import com.game.video.dialog.InviteRuleDialog
import com.game.video.dialog.InviteWithdrawDialog
import com.game.video.dialog.InviteWithdrawhistoryDialog
import com.game.video.bean.InvitaListBean
import com.game.video.http.answer
import com.game.video.http.invitaList
import com.game.video.http.wxLogin
import com.game.video.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StartFlow
import standin.awaitMain
import standin.loginHome

/** The share tab shows the invite page; a friend who came through the invite code is claimed for and the income cashed out. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    /** A friend signs in by WeChat through the invite link (its code kept by App.getDeepLink) and answers one question right. */
    private fun friendJoins(home: HomeActivity, wxCode: String) {
        val token = MmkvUtils.getString("user.token")!!
        MmkvUtils.put("invite_code", MmkvUtils.getString("invita.code"))
        var friendToken = ""
        home.wxLogin(wxCode) { friendToken = it.token }
        awaitMain { friendToken.isNotEmpty() }
        MmkvUtils.put("user.token", friendToken)
        var answered = false
        home.answer("answer", 1, "0", 0) { answered = true }
        awaitMain { answered }
        MmkvUtils.put("user.token", token)
    }

    @Test
    fun shareTabClaimAndCashOut() {
        val home = loginHome("13700137101")
        friendJoins(home, "wx-friend-1")
        home.findViewById<View>(R.id.tab_share).performClick()
        val page = home.supportFragmentManager.fragments.filterIsInstance<InviteFriendsFragment>().single()
        assertEquals(page, (home.binding.viewPager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(home.binding.viewPager.currentItem))
        page.binding.refresh.autoRefresh()
        // the refresh's replies are all in: a late one would overwrite what the claim below loads
        awaitMain { page.binding.tvUserNum.text.toString() == "1" && NetConfig.okHttpClient.dispatcher.runningCallsCount() == 0 }
        assertEquals("0.00元", page.binding.tvDqye.text)

        // the friend's row: claim the reward, then the income can be cashed out
        val rows = page.binding.rvFriennds
        awaitMain { rows.childCount == 2 }
        rows.getChildAt(0).findViewById<View>(R.id.img_lq).performClick()
        awaitMain { page.binding.tvDqye.text == "1.00元" && page.withdraw == "1" }
        assertEquals("1.00元", page.binding.tvLjsy.text)
        // the rules, and the list of everyone invited
        page.requireView().findViewById<View>(R.id.tv_rule).performClick()
        assertNotNull(StartFlow.dialog(home, InviteRuleDialog::class.java))
        page.requireView().findViewById<View>(R.id.img_myfirends).performClick()
        val list = Robolectric.buildActivity(MyInviteFriendsListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        awaitMain { list.binding.rvFriennds.adapter!!.itemCount == 1 }
        page.binding.imgQbtx.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(InviteWithdrawActivity::class.java.name, intent.component!!.className)

        val withdraw = Robolectric.buildActivity(InviteWithdrawActivity::class.java, intent).setup().get()
        assertEquals("1.00", withdraw.binding.tvMoney.text.toString())
        // the Alipay app would hand back its auth code; with it the cash-out is made
        withdraw.requestInviteWithdraw("1.00", "alipay-auth-code", true)
        awaitMain { withdraw.binding.tvMoney.text.toString() == "0.0" }
        withdraw.findViewById<View>(R.id.tv_history).performClick()
        val history = StartFlow.dialog(withdraw, InviteWithdrawhistoryDialog::class.java)!!
        awaitMain { (history.binding.rvFriennds.adapter?.itemCount ?: 0) == 1 }

        // nothing left: the button explains instead of cashing out
        withdraw.findViewById<View>(R.id.img_qblq).performClick()
        assertNotNull(StartFlow.dialog(withdraw, InviteWithdrawDialog::class.java))
    }

    @Test
    fun anInviteCodeHandedToTheWeChatLoginLinksTheFriend() {
        val home = loginHome("13700137102")
        MmkvUtils.put("invite_code", "")
        var friendToken = ""
        home.wxLogin("wx-friend-2", MmkvUtils.getString("invita.code")!!) { friendToken = it.token }
        awaitMain { friendToken.isNotEmpty() }
        var friends: InvitaListBean? = null
        home.invitaList { friends = it }
        awaitMain { friends != null }
        assertEquals(1, friends!!.list.size)
    }
}
