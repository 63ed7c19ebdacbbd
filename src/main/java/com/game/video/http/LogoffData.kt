/*
 * Usable as a setParams argument, it calls json() with no arguments.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal object LogoffData : (BodyRequest) -> Unit {
    override fun invoke(body: BodyRequest) {
        body.json()
    }
}
