/*
 * Block that calls json() on the request without arguments, adding no fields.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

object ResurrectJsonBody : (BodyRequest)-> Unit {

    override fun invoke(request: BodyRequest) {
        request.json()
    }
}
