/*
 * Block applied to a BodyRequest; it only calls json() without arguments.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal val AlipayAuthDataBlock: (BodyRequest.() -> Unit) = {
    json()
}
