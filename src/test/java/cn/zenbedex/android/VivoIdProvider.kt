/*
 * A test content provider answers identifier queries from the shared ids map. install fills the
 * map, marks the device as supporting identifiers and registers the provider under its authority,
 * so code under test gets one value row for each known key. idleUntil drives the main looper while
 * a test waits for work done on other threads.
 */
package cn.zenbedex.android

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

/** The vivo identifier provider: a "value" row for OAID, VAID_<app>, AAID_<app> from [ids]. */
class VivoIdProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("value"))
        // The key is the last path segment up to its first underscore, so a segment of OAID reads
        // ids["OAID"] and AAID_ plus a package name reads ids["AAID"]. A missing key gives an
        // empty cursor, and a segment without an underscore is used whole.
        ids[uri.lastPathSegment!!.substringBefore('_')]?.let { cursor.addRow(arrayOf(it)) }
        return cursor
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        val ids = mutableMapOf<String, String>()

        /** A vivo device that supports identifiers and answers [values]. */
        fun install(values: Map<String, String>) {
            // ids is shared by every test, so install clears it first; tests may change entries
            // afterwards to alter later answers.
            ids.clear()
            ids.putAll(values)
            ShadowSystemProperties.override("persist.sys.identifierid.supported", "1")
            Robolectric.setupContentProvider(VivoIdProvider::class.java, "com.vivo.vms.IdProvider")
        }

        /** Lets the main looper deliver service connections until [done] or 20 s have passed. */
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                // Service connections and other posted work run only when the paused main looper
                // is idled. The short sleep lets background threads progress between rounds, and
                // the deadline keeps a test that never finishes from hanging.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
