package com.evvevia.chatframework.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Files picked for upload: path lookup, image compression and video length.
 */
object FileUtil {
    private const val MAX_SIDE = 1280

    fun interface CompressListener {
        fun onCompressed(path: String)
    }

    /** The file path behind a file:// or MediaStore content:// uri, or null. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        if (uri.scheme != "content") return null
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? = getPathFromUri(context, uri)

    /**
     * Scales the image down to at most 1280 px on its longer side and saves it as a JPEG in the
     * cache folder. The listener gets the new path, or "" when the image can't be read.
     */
    @JvmStatic
    fun compressImage(context: Context, path: String?, listener: CompressListener) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (path == null || bitmap == null) {
            listener.onCompressed("")
            return
        }
        val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        listener.onCompressed(out.absolutePath)
    }

    /** Videos are uploaded as they are: the listener gets the same path, or "" when it is missing. */
    @JvmStatic
    fun compressVideo(context: Context, path: String?, listener: CompressListener) {
        listener.onCompressed(if (path != null && File(path).exists()) path else "")
    }

    /** The video's length in milliseconds, as text; "0" when it can't be read. */
    @JvmStatic
    fun getVideoDuration(path: String): String = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(path)
                val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration ?: "0"
            } finally {
                release()
            }
        }
    } catch (e: Exception) {
        "0"
    }
}
