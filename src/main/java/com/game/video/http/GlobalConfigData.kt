/*
 * Request configuration lambda that only calls json() on the BodyRequest.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

val globalConfigData:BodyRequest.() -> Unit = {
    json()
}
