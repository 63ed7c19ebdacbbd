/*
 * A request block that only calls json() with no arguments.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

val inviteRewardsBlock = fun BodyRequest.() {
    json()
}
