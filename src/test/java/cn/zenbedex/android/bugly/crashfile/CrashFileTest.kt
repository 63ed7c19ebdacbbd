/*
 * Checks the crash path end to end. Once AppInfo and CrashRecorder are set up, an exception handed
 * to the default handler is written as exactly one crash file. That file is listed for the
 * recorded version, read back with its message, and included in the crashes array that AppJob
 * collects.
 */
package cn.zenbedex.android.bugly.crashfile

import cn.zenbedex.android.bugly.appinfo.AppInfo
import cn.zenbedex.android.job.AppJob
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashFileTest {

    @Test
    fun anUncaughtExceptionIsWrittenListedAndReadAsACrashFile() {
        val app = RuntimeEnvironment.getApplication()
        AppInfo.init(app, app.packageName, "")
        CrashRecorder.install(app)
        // Calling the installed default handler directly records the crash without ending the test
        // thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

        val files = CrashFileManager.listCrashFiles(CrashFileManager.getCrashDirPath(app), CrashRecorder.version())
        assertEquals(1, files.size)
        // The name is crash_, a run of digits that may be empty, an underscore, at least one
        // digit, then .dat.
        assertTrue((files[0] as File).name.matches(Regex("crash_[0-9]*_[0-9]+\\.dat")))
        assertTrue(CrashFileManager.readCrashText(files[0] as File).contains("IllegalStateException: boom"))
        // The fingerprint carries the crash files of the app's version.
        val crashes = (AppJob().collect(app) as JSONObject).getJSONArray("crashes")
        // crashes holds the crash text itself, so its first entry contains the exception's class
        // and message.
        assertTrue(crashes.getString(0).contains("IllegalStateException: boom"))
    }
}
