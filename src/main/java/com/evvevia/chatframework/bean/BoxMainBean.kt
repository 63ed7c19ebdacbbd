package com.evvevia.chatframework.bean

/**
 * Reply of the box list: code 0 on success.
 */
data class BoxMainBean(
    val code: Int,
    val msg: String?,
    val data: Data
) {
    data class Data(val list: List<BoxListBean>)
}
