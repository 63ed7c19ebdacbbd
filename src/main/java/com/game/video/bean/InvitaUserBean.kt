/*
 * Describes one invited user as plain strings, with helpers that turn the creation time, profit
 * and validity flag into display text.
 */
package com.game.video.bean

import java.io.Serializable
import java.text.SimpleDateFormat

/**
 * @description   : 邀请用户类
 */
data class InvitaUserBean(
    val avatar: String,
    val cid: String,
    val createTime: String,
    val isReceived: String,
    val isValid: String,
    val nickname: String,
    val profit: String,
    val uid: String
) : Serializable {

    fun getTime():String{
        // createTime must be a decimal string of epoch seconds within Int range, or parseInt
        // throws; for example "1000" becomes 1000000 ms, which is then formatted in the device's
        // default time zone.
        val currentTime = Integer.parseInt(createTime).toLong() * 1000
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime)
    }

    fun getMoney():String{
        return profit + "元"
    }

    fun getValidString():String{
        // Only the exact string "1" counts as valid; any other value, including an empty string,
        // gets the invalid label.
        return if (isValid == "1") {
            "有效\n好友"
        } else {
            "无效\n好友"
        }
    }
}
