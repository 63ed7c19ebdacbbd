package com.game.video.dialog

import com.game.video.bean.UserInfoBean
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StartFlow
import standin.awaitMain
import standin.loginHome

/** The new-user red packet is received once (the balance and the kept user info grow) and refused the second time. */
@RunWith(RobolectricTestRunner::class)
class NewUserRewardsTest {
    @Test
    fun redPacketOnceThenRefused() {
        val home = loginHome("13700137201")
        NewUserRedDialog().show(home.supportFragmentManager)
        val first = StartFlow.dialog(home, NewUserRedDialog::class.java)!!
        first.binding.btnGet.performClick()
        awaitMain { first.dialog?.isShowing != true }
        val user = Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)
        assertEquals("1.00", user.redpacketBalance)
        assertEquals("0", user.newUserReward.newUserRedpacketRewardConfig.hasNewUserRedpacketReward)

        NewUserRedDialog().show(home.supportFragmentManager)
        StartFlow.dialog(home, NewUserRedDialog::class.java)!!.binding.btnGet.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "已领取过新人红包！" }
    }
}
