/*
 * Runs one network's rewarded adapter per test through playThrough. The SDK is configured, the
 * adapter gets an empty AdSource and loads with an app_id and a slot_id, and once ready it is
 * shown. Every load and play callback is appended as a word to a single list. All four tests
 * expect the same list, so an error or play failure shows up in the assertion as an extra entry
 * carrying its code.
 */
package com.minovik.common.admore.network

import android.app.Activity
import app.ads2.AdLoadListener
import app.ads2.RewardAdCallback
import app.ads3.RewardVideoAdapter
import app.core.GravitySdkInitializer
import com.minovik.common.admore.beans.AdSource
import com.minovik.common.admore.network.gdt.GDTRewardedVideoAdapter
import com.minovik.common.admore.network.gromore.GromoreRewardedVideoAdapter
import com.minovik.common.admore.network.ks.KSRewardedVideoAdapter
import com.minovik.common.admore.network.tt.TTRewardedVideoAdapter
import com.minovik.common.admore.AdmoreTestEnv.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each network's rewarded adapter loads and plays through its SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardedAdaptersTest {

    private fun playThrough(adapter: RewardVideoAdapter, slotId: String): List<String> {
        val app = RuntimeEnvironment.getApplication()
        // Configured on every call, since each test begins with a new application.
        GravitySdkInitializer.configure(app, true, "release", "test")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seen = mutableListOf<String>()
        adapter.setAdSource(AdSource())
        // The load parameters are only the app_id and slot_id keys; only onAdCacheLoaded counts as
        // loaded, and the data-loaded callback is ignored.
        adapter.internalLoad(activity, null, hashMapOf<String, Any>("app_id" to "app1", "slot_id" to slotId), "pid", object : AdLoadListener {
            override fun onAdDataLoaded() {}
            override fun onAdCacheLoaded() { seen += "loaded" }
            override fun onAdLoadError(code: String?, msg: String?) { seen += "error $code" }
        })
        // Stops at the first load outcome, success or error; isAdReady is then asserted, so a load
        // error fails here rather than in the list comparison.
        idleUntil { seen.isNotEmpty() }
        assertTrue(adapter.isAdReady)
        adapter.internalShow(activity, object : RewardAdCallback {
            override fun onRewardedVideoAdPlayClicked() {}
            override fun onRewardedVideoAdClosed() { seen += "closed" }
            override fun onReward() { seen += "reward" }
            override fun onRewardedVideoAdPlayStart() { seen += "shown" }
            override fun onRewardedVideoAdPlayEnd() {}
            override fun onRewardedVideoAdPlayFailed(code: String?, msg: String?) { seen += "failed $code" }
        })
        // Waits until the ad closes or play fails, whichever comes first; a failure ends the run
        // early and leaves "closed" out of the list.
        idleUntil { "closed" in seen || seen.any { it.startsWith("failed") } }
        return seen
    }

    /**
     * Order matters: load, play start, reward, close.
     */
    private val expected = listOf("loaded", "shown", "reward", "closed")

    @Test
    fun csj() = assertEquals(expected, playThrough(TTRewardedVideoAdapter(), "tt-slot"))

    @Test
    fun gdt() = assertEquals(expected, playThrough(GDTRewardedVideoAdapter(), "gdt-slot"))

    @Test
    fun kuaishou() = assertEquals(expected, playThrough(KSRewardedVideoAdapter(), "1001"))

    @Test
    fun gromore() = assertEquals(expected, playThrough(GromoreRewardedVideoAdapter(), "gm-slot"))
}
