/*
 * Request setup function that only calls json() with no arguments.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal object KaManagerData : (BodyRequest) -> Unit {
    override fun invoke(body: BodyRequest) {
        body.json()
    }
}
