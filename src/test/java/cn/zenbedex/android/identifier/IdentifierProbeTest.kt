/*
 * Tests how device identifiers are gathered. The first test backs every source at once, a content
 * provider plus three Binder services behind one bound component, and runs IdentifierProbe off the
 * main thread while the main looper is idled. It then checks that each source reports its own
 * record. The other two tests start the app through StartFlow and check that the OAID in
 * device.info and the one OAIDHelper25 returns come from the identifier provider, or are empty
 * without it.
 */
package cn.zenbedex.android.identifier

import android.content.ComponentName
import android.os.Binder
import android.os.IInterface
import cn.zenbedex.android.VivoIdProvider
import com.game.video.utils.MmkvUtils
import com.minovik.common.core.utils.OAIDHelper25
import deviceid.remote.service.binder.IdentifierStub
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StartFlow
import standin.awaitMain
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class IdentifierProbeTest {

    @Test
    fun suppliersReportTheirIdentifiersThroughReportTasks() {
        val app = RuntimeEnvironment.getApplication()
        // No VAID key is set, so the provider answers that query with an empty cursor.
        VivoIdProvider.install(mapOf("OAID" to "oaid-vivo", "AAID" to "aaid-vivo"))
        val remote = object : IdentifierStub() {
            override fun getOaid() = "oaid-remote"
            override fun getVaid() = "vaid-remote"
            override fun getAaid(): String? = null
            override fun isSupported() = true
        }
        val service = object : vendor.identifier.service.IdSupplierStub() {
            override fun isSupported() = true
            override fun getOaid() = "oaid-service"
            override fun getVaid(packageName: String) = "vaid-$packageName"
            override fun getAaid(packageName: String) = "aaid-$packageName"
        }
        val provider = object : vendor.provider.base.service.IdSupplierStub() {
            override fun getOaid() = "oaid-provider"
        }
        // Every bound service answers with the stub whose interface the supplier asks for.
        val binder = object : Binder() {
            // When a stub's descriptor matches, asInterface uses that stub directly, so one binder
            // serves whichever interface each supplier asks for. An unknown descriptor gives null.
            override fun queryLocalInterface(descriptor: String): IInterface? =
                listOf(remote, service, provider).firstNotNullOfOrNull { it.queryLocalInterface(descriptor) }
        }
        // Robolectric hands this binder to any bindService call for that component name.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("vendor", "IdService"), binder)

        val result = AtomicReference<JSONArray>()
        val start = System.currentTimeMillis()
        // The probe runs on its own thread because service connections are delivered on the main
        // looper, which this thread idles until a result arrives.
        Thread { result.set(IdentifierProbe(app, Executors.newCachedThreadPool()).collect(20_000)) }.start()
        VivoIdProvider.idleUntil { result.get() != null }
        // The unsupported sources report too, so the probe does not wait out its timeout.
        assertTrue(System.currentTimeMillis() - start < 10_000)

        // Records are keyed by oaid, so four distinct sources give four keys; two sources with the
        // same oaid would fold into one.
        val byOaid = (0 until result.get().length()).map { result.get().getJSONObject(it) }.associateBy { it.getString("oaid") }
        assertEquals(setOf("oaid-remote", "oaid-service", "oaid-provider", "oaid-vivo"), byOaid.keys)
        assertEquals("vaid-remote", byOaid["oaid-remote"]!!.getString("vaid"))
        // The service stub builds VAID and AAID from the package name it receives, so these show
        // the supplier passed the app's package name.
        assertEquals("vaid-${app.packageName}", byOaid["oaid-service"]!!.getString("vaid"))
        assertEquals("aaid-${app.packageName}", byOaid["oaid-service"]!!.getString("aaid"))
        assertEquals("aaid-vivo", byOaid["oaid-vivo"]!!.getString("aaid"))
    }

    /** From the start: consent starts App's SDKs, whose OAID lookup (OAIDHelper25) goes to the device's identifier suppliers. */
    private fun deviceInfoAfterConsent(): JSONObject {
        StartFlow.consent(StartFlow.launcher())
        // The device info is stored after consent has started the SDKs, so the test waits until
        // the stored value is non-empty before parsing it.
        awaitMain { MmkvUtils.getString("device.info")!!.isNotEmpty() }
        return JSONObject(MmkvUtils.getString("device.info")!!)
    }

    @Test
    fun appsDeviceInfoCarriesTheOaidOfTheIdentifierService() {
        VivoIdProvider.install(mapOf("OAID" to "oaid-vivo"))
        assertEquals("oaid-vivo", deviceInfoAfterConsent().getString("OAID"))
        assertEquals("oaid-vivo", OAIDHelper25.getOaid())
    }

    @Test
    fun withoutAnIdentifierServiceTheLookupFails() {
        // With no provider installed, both the stored device info and the helper give an empty
        // OAID.
        assertEquals("", deviceInfoAfterConsent().getString("OAID"))
        assertEquals("", OAIDHelper25.getOaid())
    }
}
