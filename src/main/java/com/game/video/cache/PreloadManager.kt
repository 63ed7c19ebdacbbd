package com.game.video.cache

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Keeps the feed's videos on disk: the first play of a URL streams it while a copy is downloaded in the
 * background; later plays of that URL read the copy. At most [MAX_FILES] copies are kept, the oldest go first.
 */
class PreloadManager private constructor(context: Context) {
    private val dir = File(context.cacheDir, "video-cache").apply { mkdirs() }
    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val pending = HashSet<String>()

    /** The address to play [url] from: the local copy when it is complete, else [url] itself. */
    fun getPlayUrl(url: String): String {
        val file = File(dir, Integer.toHexString(url.hashCode()) + ".video")
        if (file.isFile) return file.absolutePath
        if (url.startsWith("http") && synchronized(pending) { pending.add(url) }) executor.execute { download(url, file) }
        return url
    }

    private fun download(url: String, file: File) {
        val part = File(file.path + ".part")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return
                part.outputStream().use { response.body!!.byteStream().copyTo(it) }
                part.renameTo(file)
            }
            dir.listFiles { f -> f.name.endsWith(".video") }!!.sortedBy { it.lastModified() }.dropLast(MAX_FILES).forEach { it.delete() }
        } catch (e: Exception) {
            part.delete()
        } finally {
            synchronized(pending) { pending.remove(url) }
        }
    }

    companion object {
        const val MAX_FILES = 20

        @Volatile
        private var instance: PreloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) { instance ?: PreloadManager(context.applicationContext).also { instance = it } }
    }
}
