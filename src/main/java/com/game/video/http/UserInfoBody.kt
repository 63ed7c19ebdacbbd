/*
 * Stateless configurer that, like TuranTableBody, calls json() with no arguments on the request.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

object UserInfoBody : (BodyRequest) -> Unit {
        override fun invoke(post: BodyRequest) {
            post.json()
        }
}
