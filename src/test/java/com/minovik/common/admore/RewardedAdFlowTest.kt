/*
 * Drives rewarded ads end to end, from SDK start through load and show, against a local mediation
 * server. Placements are loaded and shown either through the static helpers or through a
 * RewardedAdManager used directly. Each test then checks the engine's per-placement source
 * statuses, the listener callbacks, and the requests the server recorded: win and loss notices,
 * reward requests and batched events. The helpers' managers are static and outlive a test, so
 * tests that use a helper clear its manager first. Every wait polls a condition through idleUntil
 * rather than sleeping for a fixed time.
 */
package com.minovik.common.admore

import android.app.Activity
import app.ads2.RewardedVideoAdListener
import app.ads3.AdError2
import app.ads3.RewardedAdManager
import com.branoren.admore.AdListener
import com.branoren.admore.RewardVideoAdUtlis
import com.branoren.admore.RewardVideoAdUtlisOuter
import com.minovik.common.admore.beans.AdSource
import com.minovik.common.admore.bidding.PlacementAdManager
import com.minovik.common.admore.AdmoreTestEnv.idleUntil
import com.minovik.common.admore.network.EventReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tasks.TaskRunner
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * From AMSDK.init (as App.initAdMore calls it) through RewardVideoAdUtlis.loadAd/showAd (as
 * HomeActivity and TaskActivity call them), against the mediation server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedAdFlowTest {

    @Test
    fun bidsLoadsShowsAndRewardsThenNoFillFails() {
        val server = AdmoreTestEnv.startSdk()
        // as in a fresh process: the helpers keep the first manager they build
        RewardVideoAdUtlis.mRewardVideoAd = null
        // Both helpers are cleared because this test loads through each of them.
        RewardVideoAdUtlisOuter.mRewardVideoAd = null

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // reward_waterfall: Kuaishou (30) and a GDT bid (20, made by the server), two at a time
        RewardVideoAdUtlis.loadAd(activity, "reward_waterfall")
        // A second placement loads through the other helper at the same time; it is shown only at
        // the end, where it must fail with code -1.
        RewardVideoAdUtlisOuter.loadAd(activity, "reward_no_fill")
        val engine = PlacementAdManager.getInstance()
        // Readiness alone is not enough: the wait also needs no source of the placement to be
        // pending, so the status assertions below see finished loads.
        idleUntil { RewardVideoAdUtlis.isAdReady() && engine.filterAdSources("reward_waterfall", "pending").isEmpty() }
        // Sources 11 and 12 must both end as hit; sorting keeps the check independent of which
        // load finishes first.
        assertEquals(listOf(11, 12), engine.filterAdSources("reward_waterfall", "hit").map { it.id }.sorted())
        // The placement's source list holds two entries in this order, the first hit and the
        // second still init.
        assertEquals(listOf("hit", "init"), engine.getAds()["reward_waterfall"]!!.getAdSourceList().map { it.status })

        // Callbacks are recorded by name, so the assertion checks both which ones arrive and their
        // order.
        val seen = mutableListOf<String>()
        var shown: AdSource? = null
        RewardVideoAdUtlis.showAd(activity, object : AdListener {
            override fun onAdStart(info: AdSource?) { shown = info; seen += "start" }
            override fun onAdReward(info: AdSource?) { seen += "reward" }
            override fun onAdClose(info: AdSource?) { seen += "close" }
        }, "reward_waterfall")
        // A reward request counts only if its placement_id is reward_waterfall.
        val rewarded = { server.rewards().firstOrNull { it.queryParameter("placement_id") == "reward_waterfall" } }
        // The listener's close and the server's reward request arrive independently, so the wait
        // needs both.
        idleUntil { "close" in seen && rewarded() != null }
        assertEquals(listOf("start", "reward", "close"), seen)
        // the dearest ready ad wins; the losing bidder is told the winning price (in fen)
        assertEquals(12, shown!!.id)
        assertEquals(30.0, shown!!.price, 0.0)
        // The loss notice for the losing slot carries the winner's price times 100: the shown ad's
        // 30.0 appears as "3000.0".
        val notice = server.notices().first { it.queryParameter("slot") == "gdt-reward-2" }
        assertEquals(listOf("loss", "3000.0"), listOf("result", "price").map { notice.queryParameter(it) })
        val reward = rewarded()!!
        assertEquals("12", reward.queryParameter("adsource_id"))
        // The reward request carries the SDK's device id as user_id.
        assertEquals(AMSDK.getDeviceId(), reward.queryParameter("user_id"))

        // Events go up in batches: once the show's are cached, the next event after the batch
        // interval sends them.
        var cached = false
        // The flag is raised by a task on TaskRunner; the wait needs it raised and the reporter
        // not mid-report before the clock is moved.
        TaskRunner.execute { cached = true }
        idleUntil { cached && !EventReporter.getInstance().reporting }
        // Six minutes on the clock puts the failed show below past the batch interval, so its
        // event sends the cached batch.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        var failure: AdError2? = null
        RewardVideoAdUtlisOuter.showAd(activity, object : AdListener {
            override fun onAdFailed(adError: AdError2?) { failure = adError }
        }, "reward_no_fill")
        // Matches recorded events by type, for the first placement only.
        val reported = { type: String -> server.events().any { it["type"].asString == type && it["placement_id"].asString == "reward_waterfall" } }
        // Seeing the reward event go up means the batch was sent; the show event must have arrived
        // with it.
        idleUntil { failure != null && reported("reward") }
        assertTrue(reported("show"))
        assertEquals("-1", failure!!.code)
    }

    @Test
    fun aPlacementTheServerDoesNotConfigureFailsTheShow() {
        AdmoreTestEnv.startSdk()
        RewardVideoAdUtlis.mRewardVideoAd = null
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failure: AdError2? = null
        // No load precedes this show; the test passes once any failure reaches the listener,
        // whatever its code.
        RewardVideoAdUtlis.showAd(activity, object : AdListener {
            override fun onAdFailed(adError: AdError2?) { failure = adError }
        }, "reward_unknown")
        idleUntil { failure != null }
    }

    @Test
    fun failedSourceFallsBackToGromoresDeviceBid() {
        // Set before startSdk; this 2500 is what surfaces as the shown ad's price of 25.0 (2500 /
        // 100).
        System.setProperty("gromore.ecpm", "2500")
        AdmoreTestEnv.startSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The manager is used directly instead of through a helper, so no static cache needs
        // clearing here.
        val manager = RewardedAdManager(activity, "reward_gromore")
        var loaded: Boolean? = null
        val shown = mutableListOf<AdSource>()
        manager.setListener(object : RewardedVideoAdListener {
            override fun onRewardedVideoAdLoaded(hasAd: Boolean) { loaded = hasAd }
            override fun onRewardedVideoAdFailed(adError: AdError2?) {}
            override fun onRewardedVideoAdPlayClicked(source: AdSource?) {}
            override fun onRewardedVideoAdClosed(source: AdSource?) {}
            // Play start records the source, which is how the test learns which ad played and at
            // what price.
            override fun onRewardedVideoAdPlayStart(source: AdSource?) { shown += source!! }
            override fun onRewardedVideoAdPlayEnd(source: AdSource?) {}
            override fun onReward(source: AdSource?) {}
            override fun onRewardedVideoAdPlayFailed(adError: AdError2?, source: AdSource?) {}
        })
        manager.loadInternal(activity)
        // Waits for a load outcome and for no source of the placement to still be pending.
        idleUntil({ loaded }) { loaded != null && PlacementAdManager.getInstance().filterAdSources("reward_gromore", "pending").isEmpty() }
        manager.show(activity)
        idleUntil({ shown }) { shown.isNotEmpty() }
        // 2500 fen cached by the SDK beats Kuaishou's 20 yuan; the bid-time ad is the one shown
        assertEquals(true, loaded)
        // Although the configured source ended as failed and the second stayed init, the load
        // reported true and the ad shown has id 31.
        assertEquals(listOf("failed", "init"), PlacementAdManager.getInstance().getAds()["reward_gromore"]!!.getAdSourceList().map { it.status })
        assertEquals(31, shown[0].id)
        assertEquals(25.0, shown[0].price, 0.0)
    }
}
