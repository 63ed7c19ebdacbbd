/*
 * Attaches MeFragment straight onto a logged-in HomeActivity's content view and shows
 * AutoWithdrawDialog by hand, checking that each starts and binds.
 */
package com.game.video.fragment

import com.game.video.dialog.AutoWithdrawDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StartFlow
import standin.awaitMain
import standin.loginHome

/** The screens nothing opens run when started: the "me" page with its sample grid and balance, the auto-withdraw tip. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun meAndTips() {
        val home = loginHome("13700137301")
        val me = MeFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        // commitNow builds the fragment's view at once, so the grid of five and a provalue of 10
        // are readable before any request.
        assertEquals(5, me.binding.gridCashing.adapter!!.itemCount)
        assertEquals(10, me.binding.provalue)
        me.initData()
        // The balance label reads 0.00 only once initData's reply arrives.
        awaitMain { me.binding.tvHbye.text.toString() == "0.00" }

        AutoWithdrawDialog().show(home.supportFragmentManager)
        assertNotNull(StartFlow.dialog(home, AutoWithdrawDialog::class.java))
    }
}
