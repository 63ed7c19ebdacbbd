/*
 * Configures a request to carry a JSON body with no fields.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal object DailyPunchListBlock : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json()
    }
}
