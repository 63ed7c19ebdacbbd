/*
 * Function object whose only action is calling json() on the request.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal object LogoutData : (BodyRequest) -> Unit {
    override fun invoke(body: BodyRequest) {
        body.json()
    }
}
