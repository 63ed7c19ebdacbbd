package com.drake.net.convert

import com.drake.net.component.Progress
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import com.drake.net.request.BaseRequest
import okhttp3.Response
import java.io.File
import java.lang.reflect.Type

/** Stand-in for drake Net's default converter: String, ByteArray or File (a download); any other type throws [ConvertException]. */
object DefaultConverter : NetConverter {
    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (succeed != String::class.java && succeed != ByteArray::class.java && succeed != File::class.java) {
            throw ConvertException(response, "No converter for $succeed")
        }
        // Status codes outside 4xx and 5xx, such as 1xx and 3xx, go on to conversion here, whereas
        // Net's default converter converts only 2xx bodies and throws ConvertException for other
        // codes.
        when (response.code) {
            in 400..499 -> throw RequestParamsException(response, response.code.toString())
            in 500..Int.MAX_VALUE -> throw ServerResponseException(response, response.code.toString())
        }
        val body = response.body ?: return null
        return when (succeed) {
            String::class.java -> body.string() as R
            ByteArray::class.java -> body.bytes() as R
            else -> download(response) as R
        }
    }

    private fun download(response: Response): File {
        val download = response.request.tag(BaseRequest.Download::class.java)
            ?: throw ConvertException(response, "No download dir set")
        val name = download.fileName ?: response.request.url.pathSegments.last()
        val file = File(download.dir, name)
        file.parentFile?.mkdirs()
        val body = response.body!!
        val total = body.contentLength()
        var done = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    download.listeners.forEach { it.onProgress(Progress(done, total)) }
                }
            }
        }
        return file
    }
}
