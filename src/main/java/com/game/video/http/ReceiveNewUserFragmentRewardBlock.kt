/*
 * Stateless singleton block that applies json() with no fields to the request.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

/**
 * 领取新用户碎片奖励参数
 */
object ReceiveNewUserFragmentRewardBlock : (BodyRequest) -> Unit {
    override fun invoke(thisPost: BodyRequest) {
        thisPost.json()
    }
}
