package com.game.video.http

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.game.video.bean.UserLoginBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

//WxLogin的Post请求, 响应解析为UserLoginBean
fun CoroutineScope.wxLoginPost(
    url: String,
    tag: Any? = null,
    setup: (BodyRequest.() -> Unit)? = null
): Deferred<UserLoginBean> =
    Post<UserLoginBean>(url, tag, setup)
