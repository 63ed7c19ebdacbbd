package com.game.video.http

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.game.video.bean.RedPackerWithdrawBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

//YuanbaoWithdraw的Post请求
fun CoroutineScope.yuanbaoWithdrawPost(
    url: String,
    tag: Any? = null,
    setup: (BodyRequest.() -> Unit)? = null
): Deferred<RedPackerWithdrawBean> =
    Post<RedPackerWithdrawBean>(url, tag, setup)
