/*
 * Reacts to failures from network requests, showing a toast for server-reported, timeout and
 * general network errors. A ResponseException's tag carries the code field of the response body.
 * Two tag values trigger extra work: 401 signs the user out and asks the current activity for a
 * WeChat login, and 4000 tells the splash screen that quick phone login failed.
 */
package com.game.video.http

import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.interfaces.NetErrorHandler
import com.game.video.App
import com.game.video.activity.SplashActivity
import com.game.video.base.BaseActivity
import com.game.video.base.toast
import com.game.video.utils.MmkvUtils

class GlobalErrorHandler : NetErrorHandler {
    override fun onError(e: Throwable) {
        // Branches are tried top to bottom, so a NetException subtype only gets its own handling
        // if its branch comes before the general NetException one.
        when (e) {
            is ResponseException -> {       // 和服务器约定好错误的情况, 401, 4000等
                toast(e.message.toString())
                when (e.tag) {
                    401 -> {
                        // Clears the stored login flag, token, invite code and user info before
                        // prompting, so the app treats the user as signed out.
                        MmkvUtils.put("is_Login", false)
                        MmkvUtils.put("user.token", "")
                        MmkvUtils.put("invita.code", "")
                        MmkvUtils.put("user.info", "")
                        //微信登录
                        val activity = App.instance.currentActivity() as BaseActivity<*>
                        activity.showWxLoginDialog()
                    }
                    4000 -> {//手机验证错误
                        "手机号验证失败:" + e.message
                        val activity = App.instance.currentActivity() as SplashActivity
                        activity.errorQuickPhoneLogin()
                    }
                }
            }
            is HttpFailureException -> {
                "e:" + e
            }
            is NetSocketTimeoutException -> {
                toast("网络异常")
            }
            is RequestParamsException -> {  // 请求异常类错误, 404, 400错误等
            }
            is ServerResponseException -> { // 服务器响应类错误, 500, 502, 504等
            }
            is NetException -> {            // 网络类错误, 无网络,超时等
                toast("网络异常")
            }
        }
    }
}
