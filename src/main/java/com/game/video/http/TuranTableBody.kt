/*
 * Stateless request configurer that calls json() with no arguments on the request.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

object TuranTableBody : (BodyRequest) -> Unit {
        override fun invoke(post: BodyRequest) {
            post.json()
        }
}
