package com.game.video.utils

import android.app.Activity
import com.alipay.sdk.app.OpenAuthTask
import com.game.video.bean.InitDataBen
import com.google.gson.Gson

/**
 * Alipay account authorisation through the Alipay SDK. The SDK's answer goes to the callback as its result code
 * (9000 = authorised), its message and the result data, one "key=>value" per line; the fifth line holds the
 * auth code the server pays out to.
 */
class AlipayAuthUtil(private val activity: Activity) {
    private var onAuthCallback: ((code: Int, msg: String, aliData: String) -> Unit)? = null

    fun setAuthCallback(onAuthCallback: (code: Int, msg: String, aliData: String) -> Unit) {
        this.onAuthCallback = onAuthCallback
    }

    private var appId = ""

    /** The SDK's answer (Alipay's, or its own failure such as a second start within 3 s), handed on to the callback. */
    private val resultCallback = OpenAuthTask.Callback { code, memo, bundle ->
        val aliData = listOf(
            "result_code" to code.toString(), "memo" to memo, "app_id" to appId,
            "scope" to bundle?.getString("scope"), "auth_code" to bundle?.getString("auth_code")
        ).joinToString("\n") { "${it.first}=>${it.second.orEmpty()}" }
        onAuthCallback?.invoke(code, memo.orEmpty(), aliData)
    }

    /** Asks the user to authorise the app's Alipay application (aliAppId of the game config). */
    fun openAliLoginEasy() {
        appId = Gson().fromJson(MmkvUtils.getString("first.data"), InitDataBen::class.java)
            ?.gameConfig?.gameConfig?.aliAppId.orEmpty()
        val params = mapOf("url" to "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=$appId&scope=auth_user&state=init")
        OpenAuthTask(activity).execute("cwcgqalipay", OpenAuthTask.BizType.AccountAuth, params, resultCallback, true)
    }
}
