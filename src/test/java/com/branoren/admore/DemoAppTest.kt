/*
 * Launches MainActivity with App as the application, waits until the SDK has loaded an ad for the
 * placement, clicks the open-ad button, and then waits for a new reward report for that placement
 * to reach AdmoreServer.
 */
package com.branoren.admore

import android.view.View
import com.minovik.common.admore.AdmoreTestEnv.idleUntil
import com.minovik.common.admore.bidding.PlacementAdManager
import com.minovik.stub.AdmoreServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ad SDK's demo program: its App initialises the SDK, MainActivity's button shows a rewarded video. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DemoAppTest {
    @Test
    fun buttonShowsRewardedVideo() {
        // Clearing the cached rewarded ad makes the click load and report through the SDK rather
        // than reuse an ad kept in the static field.
        RewardVideoAdUtlis.mRewardVideoAd = null // as in a fresh process
        val placement = "YOUR_REWARD_PLACEMENT_ID"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { PlacementAdManager.getInstance().getAds().containsKey(placement) }
        val rewarded = { AdmoreServer.start().rewards().filter { it.queryParameter("placement_id") == placement } }
        // Counting the reports before the click lets the wait below tell a new report from earlier
        // ones.
        val before = rewarded().size
        activity.findViewById<View>(R.id.tv_opeanad).performClick()
        idleUntil { rewarded().size > before }
        assertEquals("81", rewarded().last().queryParameter("adsource_id"))
    }
}
