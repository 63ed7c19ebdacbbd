/*
 * Request configurer that adds the given file to the request under the parameter name fileName.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import java.io.File

class UploadFileBody(private val file: File) : (BodyRequest) -> Unit {
    override fun invoke(put: BodyRequest) {
        put.param("fileName", file)
    }
}
