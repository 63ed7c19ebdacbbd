package com.game.video.fragment

import android.widget.TextView
import com.game.video.R
import com.game.video.dialog.AutoWithdrawDialog
import com.game.video.dialog.LuckDrawTipsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StartFlow
import standin.awaitMain
import standin.loginHome

/** The screens nothing opens run when started: the "me" page with its sample grid and balance, the auto-withdraw and lottery tips. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun meAndTips() {
        val home = loginHome("13700137301")
        val me = MeFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        assertEquals(5, me.binding.gridCashing.adapter!!.itemCount)
        assertEquals(10, me.binding.provalue)
        me.initData()
        awaitMain { me.binding.tvHbye.text.toString() == "0.00" }

        AutoWithdrawDialog().show(home.supportFragmentManager)
        assertNotNull(StartFlow.dialog(home, AutoWithdrawDialog::class.java))
        LuckDrawTipsDialog.newInstance(3).show(home.supportFragmentManager)
        val tips = StartFlow.dialog(home, LuckDrawTipsDialog::class.java)!!
        assertTrue(tips.requireView().findViewById<TextView>(R.id.tv_dis).text.contains("3"))
    }
}
