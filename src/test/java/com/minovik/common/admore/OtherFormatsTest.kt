package com.minovik.common.admore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads3.BannerAdManager
import app.ads3.InterstitialAdManager
import app.ads3.NativeAdManager
import app.ads3.SplashAdManager
import com.google.gson.JsonParser
import com.minovik.common.admore.beans.DefaultSplashAdSourceConfig
import com.minovik.common.admore.bidding.PlacementAdManager
import com.minovik.common.admore.AdmoreTestEnv.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The splash, banner, native and interstitial managers load and show through the same chain. */
@RunWith(RobolectricTestRunner::class)
class OtherFormatsTest {

    /** A listener that records which callbacks it gets; a rendered view is put on screen. */
    private inline fun <reified T> recorder(seen: MutableList<String>, root: ViewGroup): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> T::class.java.simpleName
                else -> {
                    // onVideoMuteChanged gets its first argument appended, so a successful load is
                    // recorded as "onVideoMuteChangedtrue".
                    seen += method.name + if (method.name == "onVideoMuteChanged") args[0] else ""
                    (args?.firstOrNull() as? View)?.let { root.addView(it) }
                    // null suits only void or object returns; a listener method returning a
                    // primitive would throw here.
                    null
                }
            }
        } as T

    @Test
    fun splashBannerNativeAndInterstitialLoadAndShow() {
        AdmoreTestEnv.startSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)

        val interstitial = mutableListOf<String>()
        // Placement ids such as "interstitial" are looked up in the server's placement data.
        val interstitialManager = InterstitialAdManager(activity, "interstitial")
        interstitialManager.setListener(recorder(interstitial, root))
        interstitialManager.load()
        // The first callback carries the load result, and show is called only after it.
        idleUntil({ interstitial }) { interstitial.isNotEmpty() }
        interstitialManager.show(activity)
        idleUntil({ interstitial }) { "onVideoEnd" in interstitial }

        val banner = mutableListOf<String>()
        val bannerManager = BannerAdManager(activity, "banner")
        bannerManager.setListener(recorder(banner, root))
        bannerManager.load()
        idleUntil({ banner }) { banner.isNotEmpty() }
        bannerManager.showBanner(activity, 0)
        idleUntil({ banner }) { "onAdReady" in banner }

        val native = mutableListOf<String>()
        val nativeManager = NativeAdManager(activity, "native")
        nativeManager.setListener(recorder(native, root))
        nativeManager.load()
        idleUntil({ native }) { native.isNotEmpty() }
        nativeManager.show(activity)
        idleUntil({ native }) { "onVideoEnd" in native }

        val splash = mutableListOf<String>()
        // An empty default list leaves only the sources the server configures.
        val splashManager = SplashAdManager(activity, "splash", emptyList())
        splashManager.setListener(recorder(splash, root))
        splashManager.load()
        idleUntil({ splash }) { splash.isNotEmpty() }
        // The splash is shown into a view group rather than an activity.
        splashManager.show(root)
        idleUntil({ splash }) { "onAdDismiss" in splash }

        // names as the engine calls them: onVideoMuteChanged carries the load result, onVideoResume,
        // onAdReady and the native onVideoEnd mean shown, the interstitial onVideoEnd closed
        assertEquals(listOf("onVideoMuteChangedtrue", "onVideoResume", "onVideoPause", "onReward", "onVideoEnd"), interstitial)
        assertEquals(listOf("onVideoMuteChangedtrue", "onRenderSuccess", "onAdReady"), banner)
        assertEquals(listOf("onVideoMuteChangedtrue", "onRenderSuccess", "onVideoEnd"), native)
        assertEquals(listOf("onVideoMuteChangedtrue", "onAdShow", "onAdTimeOver", "onAdDismiss"), splash)
    }

    @Test
    fun competitivePressureReportsTheRunnerUpAsSecondPrice() {
        // The server is kept so that the custom events it received can be read.
        val server = AdmoreTestEnv.startSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // the app's default splash sources, for splash placements the server does not configure
        val defaults = listOf("""{"id":91,"adn_type":2,"app_id":"ks-app","slot_id":"1091","price":100}""",
            """{"id":92,"adn_type":1,"app_id":"gdt-app","slot_id":"gdt-splash","price":80}""",
            """{"id":93,"adn_type":0,"app_id":"tt-app","slot_id":"tt-splash","price":50}""").map { DefaultSplashAdSourceConfig.buildFromJson(it) }
        // Takes the competitive_pressure events, parses each one's extra JSON, and keeps those
        // whose winning eCPM is 100, the price of default source 91.
        val pressure = { server.customEvents().filter { it["event_type"].asString == "competitive_pressure" }
            .map { JsonParser.parseString(it["extra"].asString).asJsonObject }.filter { it["win_ecpm"].asDouble == 100.0 } }
        // Counted first, so only reports made by this test's loads are compared.
        val before = pressure().size
        // A single engine instance keeps the state of each placement's sources between loads.
        val engine = PlacementAdManager.getInstance()
        // Both placements share the default sources: the second load finds Kuaishou and GDT hit
        // already, so it ends with all three hit.
        for ((placement, reports) in listOf("splash_default" to 1, "splash_default_2" to 2)) {
            val seen = mutableListOf<String>()
            val manager = SplashAdManager(activity, placement, defaults)
            manager.setListener(recorder(seen, root))
            manager.load()
            // Each load is finished only when a callback has arrived, no source is still pending,
            // and the expected reports are in: 1 new report after the first placement and 2 after
            // the second.
            idleUntil({ seen }) { seen.isNotEmpty() && engine.filterAdSources(placement, "pending").isEmpty() && pressure().size >= before + reports }
        }
        // The hit sources come back in price order: 100, 80 and 50.
        assertEquals(listOf(100.0, 80.0, 50.0), engine.filterAdSources("splash_default_2", "hit").map { it.price })
        // the second price is the runner-up from another network, not the cheapest hit
        val report = pressure().last()
        // The runner-up price of 80 against the winning 100 gives 80 / 100 = 0.8 as
        // second_high_ratio.
        assertEquals(listOf(80.0, 0.8), listOf("second_ecpm", "second_high_ratio").map { report[it].asDouble })
    }
}
