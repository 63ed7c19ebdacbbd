/*
 * Tests FMAgent's black box, the string initWithCallback passes to its callback. The box must
 * follow the identifiers the suppliers report, changing when the OAID changes and repeating when
 * it returns. A callback that throws must leave mStatus at STATUS_FAILED rather than success.
 */
package cn.zenbedex.android.shell

import cn.zenbedex.android.VivoIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class FMAgentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun blackBox(): String {
        val box = AtomicReference<String>()
        // The call as App.initTd makes it.
        FMAgent.initWithCallback(app, FMAgent.ENV_PRODUCTION) { s -> box.set(s) }
        // The callback comes only after supplier connections are delivered on the main looper, so
        // the looper is idled until the box is set.
        VivoIdProvider.idleUntil { box.get() != null }
        return box.get()
    }

    @Test
    fun blackBoxIsBuiltFromWhatTheSuppliersReport() {
        VivoIdProvider.install(mapOf("OAID" to "oaid-a"))
        val first = blackBox()
        VivoIdProvider.ids["OAID"] = "oaid-b"
        val other = blackBox()
        // Restoring the first OAID shows the box depends on the reported identifiers, not on call
        // count or time.
        VivoIdProvider.ids["OAID"] = "oaid-a"
        assertNotEquals(first, other)
        assertEquals(first, blackBox())
        assertEquals(FMAgent.STATUS_SUCCESS, FMAgent.mStatus)
    }

    @Test
    fun aFailingCallbackLeavesTheStatusFailed() {
        FMAgent.initWithCallback(app, FMAgent.ENV_PRODUCTION) { throw IllegalStateException("store failed") }
        // This waits for the status to leave STATUS_RUNNING instead of for a value, since this
        // callback stores nothing.
        VivoIdProvider.idleUntil { FMAgent.mStatus != FMAgent.STATUS_RUNNING }
        assertEquals(FMAgent.STATUS_FAILED, FMAgent.mStatus)
    }
}
