/*
 * Describes one invitation entry with string flags, deriving its shown money and visibility from
 * the received flag.
 */
package com.game.video.bean

data class ValidInvitaBean(
    val amount: String,
    val avatar: String,
    val isReceived: String,
    val isUser: String,
    val profit: String,
    val title: String,
    val viewButton: String,
    val cid: String
){
    fun getMoney(): String {
        // A flag of "1" shows profit and any other value shows amount; for example, amount "5"
        // with flag "0" gives "5元".
        return "${if (isReceived == "1") profit else amount}元"
    }
    fun isVisable():Boolean {
        return isReceived == "0"
    }
}
