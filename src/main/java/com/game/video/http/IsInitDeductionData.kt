/*
 * Request block that sets a JSON body with no fields for the first-deduction check.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal object IsInitDeductionData: (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.json()
    }
}
