/*
 * Holds one withdrawal log entry and derives its display strings from the raw fields.
 */
package com.game.video.bean

import java.text.SimpleDateFormat

data class WithdrawLogBean(val realAmount: String, val createTime: String,val action: String,val title: String) {
    val time: String
        get()  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createTime.toInt() * 1000L)
    val money: String
        get() = "${realAmount}元"
    val name: String
        get() = title
}
