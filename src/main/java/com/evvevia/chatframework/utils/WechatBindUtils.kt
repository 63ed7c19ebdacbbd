/*
 * Groups WeChat-binding entry points: two static ones for Java callers and a private getUserInfo
 * that takes an AccessBean.
 */
package com.evvevia.chatframework.utils

import androidx.appcompat.app.AppCompatActivity
import com.evvevia.chatframework.bean.AccessBean
import com.evvevia.chatframework.bean.WxUserBean

object WechatBindUtils {
    @JvmStatic
    fun appToWechat() {
    }

    @JvmStatic
    fun getAccessToken(activity: AppCompatActivity, code: String, onSuccess: (wx: WxUserBean) -> Unit) {
    }

    private fun getUserInfo(activity: AppCompatActivity, accessBean: AccessBean, onSuccess: (wx: WxUserBean) -> Unit) {
    }
}
