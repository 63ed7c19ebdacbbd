package com.evvevia.chatframework.utils.net

/**
 * ***************
 * 请求错误返回对象
 */
data class RequestErr(
        val code:Int,
        val message:String,
        val success:Boolean?
)
