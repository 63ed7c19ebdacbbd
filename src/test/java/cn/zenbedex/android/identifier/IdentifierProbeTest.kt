package cn.zenbedex.android.identifier

import android.content.ComponentName
import android.os.Binder
import android.os.IInterface
import cn.zenbedex.android.VivoIdProvider
import deviceid.remote.service.binder.IdentifierStub
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class IdentifierProbeTest {

    @Test
    fun suppliersReportTheirIdentifiersThroughReportTasks() {
        val app = RuntimeEnvironment.getApplication()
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
            override fun queryLocalInterface(descriptor: String): IInterface? =
                listOf(remote, service, provider).firstNotNullOfOrNull { it.queryLocalInterface(descriptor) }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("vendor", "IdService"), binder)

        val result = AtomicReference<JSONArray>()
        val start = System.currentTimeMillis()
        Thread { result.set(IdentifierProbe(app, Executors.newCachedThreadPool()).collect(20_000)) }.start()
        VivoIdProvider.idleUntil { result.get() != null }
        // The unsupported sources report too, so the probe does not wait out its timeout.
        assertTrue(System.currentTimeMillis() - start < 10_000)

        val byOaid = (0 until result.get().length()).map { result.get().getJSONObject(it) }.associateBy { it.getString("oaid") }
        assertEquals(setOf("oaid-remote", "oaid-service", "oaid-provider", "oaid-vivo"), byOaid.keys)
        assertEquals("vaid-remote", byOaid["oaid-remote"]!!.getString("vaid"))
        assertEquals("vaid-${app.packageName}", byOaid["oaid-service"]!!.getString("vaid"))
        assertEquals("aaid-${app.packageName}", byOaid["oaid-service"]!!.getString("aaid"))
        assertEquals("aaid-vivo", byOaid["oaid-vivo"]!!.getString("aaid"))
    }
}
