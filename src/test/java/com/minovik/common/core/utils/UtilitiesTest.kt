/*
 * Exercises several SDK utilities one at a time under Robolectric: a toast, cache-directory files,
 * an ongoing notification, ROM detection and the log file cleaner. The SDK is configured in a
 * field initializer, which JUnit runs for each test instance, so every test starts with a
 * configured SDK. Each test checks its effect through Robolectric shadows or the file system
 * rather than through return values.
 */
package com.minovik.common.core.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast
import app.core.GravitySdkInitializer
import app.core.MaxAgeSizeCleanStrategy
import app.util.RomDetector
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.minovik.common.core.utils.io.FileManager
import com.minovik.common.core.utils.widget.popup.toast.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The SDK's utilities, each job once through its own code, with the SDK configured as App configures it. */
@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val app = RuntimeEnvironment.getApplication().also { GravitySdkInitializer.configure(it, true, "release", "test") }

    @Test
    fun toastShowsOnTheSafeContext() {
        ToastUtil.showCustomToast(app, "已复制", Toast.LENGTH_SHORT)
        // ShadowToast reports the latest toast's text, which must be exactly the string passed in.
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileWrittenToTheCacheDirReadsBack() {
        val file = File(FileManager.getInstance().getCacheSubDir("demo"), "note.txt")
        file.writeText("saved")
        // A second getCacheSubDir call for the same name must resolve to the same directory, so
        // the file reads back.
        assertEquals("saved", File(FileManager.getInstance().getCacheSubDir("demo"), "note.txt").readText())
        // Inside the parent of the demo directory, a .files directory must also exist.
        assertTrue(File(file.parentFile!!.parentFile, ".files").isDirectory)
    }

    @Test
    fun notificationIsPosted() {
        NotificationHelper.show(app, Intent(), "sdk", "SDK", RemoteViews(app.packageName, android.R.layout.simple_list_item_1),
            android.R.drawable.ic_dialog_info, false)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Notification id 1 must use the channel id passed as the third argument.
        assertEquals("sdk", manager.getNotification(1).channelId)
        assertTrue(manager.getNotification(1).flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun romDetectedFromSystemProperties() {
        ShadowSystemProperties.override(RomDetector.PROP_MIUI_VERSION, "V125")
        // rom is cleared so detection runs again instead of returning a value cached by an earlier
        // test.
        RomDetector.rom = null
        assertTrue(RomDetector.isMiui())
        assertEquals("V125", RomDetector.getRomVersion())
        // A MIUI version property must not also read as another ROM.
        assertFalse(RomDetector.isVivo())
    }

    @Test
    fun logCleanStrategyRemovesOldFiles() {
        val dir = File(app.cacheDir, "xlog-clean").apply { mkdirs() }
        // The old file is dated three days back (3 × 24 × 3,600,000 = 259,200,000 ms); the fresh
        // one is dated now.
        val old = File(dir, "old.log").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 3 * 24 * 3600_000L) }
        val fresh = File(dir, "fresh.log").apply { writeText("y") }
        val printer = FilePrinter.Builder(dir.path).backupStrategy(NeverBackupStrategy())
            .cleanStrategy(MaxAgeSizeCleanStrategy(GravitySdkInitializer.LOG_RETENTION_MILLIS)).build()
        // Printing one line lets the printer apply its clean strategy; the loop then polls for up
        // to 5 s, so a delete that finishes after println returns still counts.
        printer.println(Log.INFO, "Minovik", "start")
        val end = System.currentTimeMillis() + 5000
        while (old.exists() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertFalse(old.exists())
        // Removing old while keeping fresh holds only while LOG_RETENTION_MILLIS is under three
        // days.
        assertTrue(fresh.exists())
    }
}
