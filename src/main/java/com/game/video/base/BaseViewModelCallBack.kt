/*
 * Receiver that BaseViewModel forwards its loading, failure and completion calls to.
 */
package com.game.video.base

interface BaseViewModelCallBack {
    // 展示正在加载的字符串
    fun onShowLoading(msg: String)

    // 隐藏正在加载的字符串
    fun onDismissLoading()

    // 访问数据失败
    fun onFailed(msg: String = "")

    // 联网结束
    fun onDone()
}
