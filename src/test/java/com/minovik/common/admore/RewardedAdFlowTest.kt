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

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RewardVideoAdUtlis.loadAd(activity, "inner_reward")
        RewardVideoAdUtlisOuter.loadAd(activity, "outer_reward")
        val engine = PlacementAdManager.getInstance()
        idleUntil { RewardVideoAdUtlis.isAdReady() && engine.filterAdSources("inner_reward", "pending").isEmpty() }
        assertEquals(listOf(1, 4), engine.filterAdSources("inner_reward", "hit").map { it.id }.sorted())
        assertEquals(listOf("hit", "init"), engine.getAds()["inner_reward"]!!.getAdSourceList().map { it.status })

        val seen = mutableListOf<String>()
        var shown: AdSource? = null
        RewardVideoAdUtlis.showAd(activity, object : AdListener {
            override fun onAdStart(info: AdSource?) { shown = info; seen += "start" }
            override fun onAdReward(info: AdSource?) { seen += "reward" }
            override fun onAdClose(info: AdSource?) { seen += "close" }
        }, "inner_reward")
        idleUntil { "close" in seen && server.rewards().isNotEmpty() }
        assertEquals(listOf("start", "reward", "close"), seen)
        // the dearest ready ad wins; the losing bidder is told the winning price (in fen)
        assertEquals(4, shown!!.id)
        assertEquals(30.0, shown!!.price, 0.0)
        val loss = server.notices().first()
        assertEquals(listOf("gdt-slot", "loss", "3000.0"), listOf("slot", "result", "price").map { loss.queryParameter(it) })
        val reward = server.rewards()[0]
        assertEquals("inner_reward", reward.queryParameter("placement_id"))
        assertEquals("4", reward.queryParameter("adsource_id"))
        assertEquals(AMSDK.getDeviceId(), reward.queryParameter("user_id"))

        // Events go up in batches: once the show's are cached, the next event after the batch
        // interval sends them.
        var cached = false
        TaskRunner.execute { cached = true }
        idleUntil { cached && !EventReporter.getInstance().reporting }
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        var failure: AdError2? = null
        RewardVideoAdUtlisOuter.showAd(activity, object : AdListener {
            override fun onAdFailed(adError: AdError2?) { failure = adError }
        }, "outer_reward")
        idleUntil { failure != null && server.events().any { it["type"].asString == "reward" } }
        assertEquals(setOf("inner_reward"), server.events().filter { it["type"].asString in setOf("show", "reward") }.map { it["placement_id"].asString }.toSet())
        assertEquals("-1", failure!!.code)
    }

    @Test
    fun failedSourceFallsBackToGromoresDeviceBid() {
        System.setProperty("gromore.ecpm", "2500")
        AdmoreTestEnv.startSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = RewardedAdManager(activity, "gromore_reward")
        var loaded: Boolean? = null
        val shown = mutableListOf<AdSource>()
        manager.setListener(object : RewardedVideoAdListener {
            override fun onRewardedVideoAdLoaded(hasAd: Boolean) { loaded = hasAd }
            override fun onRewardedVideoAdFailed(adError: AdError2?) {}
            override fun onRewardedVideoAdPlayClicked(source: AdSource?) {}
            override fun onRewardedVideoAdClosed(source: AdSource?) {}
            override fun onRewardedVideoAdPlayStart(source: AdSource?) { shown += source!! }
            override fun onRewardedVideoAdPlayEnd(source: AdSource?) {}
            override fun onReward(source: AdSource?) {}
            override fun onRewardedVideoAdPlayFailed(adError: AdError2?, source: AdSource?) {}
        })
        manager.loadInternal(activity)
        idleUntil({ loaded }) { loaded != null && PlacementAdManager.getInstance().filterAdSources("gromore_reward", "pending").isEmpty() }
        manager.show(activity)
        idleUntil({ shown }) { shown.isNotEmpty() }
        // 2500 fen cached by the SDK beats Kuaishou's 20 yuan; the bid-time ad is the one shown
        assertEquals(true, loaded)
        assertEquals(listOf("failed", "init"), PlacementAdManager.getInstance().getAds()["gromore_reward"]!!.getAdSourceList().map { it.status })
        assertEquals(11, shown[0].id)
        assertEquals(25.0, shown[0].price, 0.0)
    }
}
