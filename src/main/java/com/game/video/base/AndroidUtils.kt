/*
 * Reads device identifiers through the platform settings provider and SystemUtil.
 */
package com.game.video.base

import android.content.Context
import android.provider.Settings

import com.minovik.common.core.utils.SystemUtil

object AndroidUtils {

    fun getAndroidId(context: Context):String{
        return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getImei(){
    }

    //获取oaid，不兼容的手机返回空字符串
    fun getOaid(): String {
        // Nulls become empty strings, so the first non-empty of device ID, IMEI and Android ID is
        // returned, and an empty string comes back when all three are empty.
        val deviceId = SystemUtil.getDeviceId(true) ?: ""
        val imei = SystemUtil.getImei(true) ?: ""
        val androidId = SystemUtil.getAndroidId(true) ?: ""
        return when {
            deviceId.isNotEmpty() -> deviceId
            imei.isNotEmpty() -> imei
            else -> androidId
        }
    }
}
