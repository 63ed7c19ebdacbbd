package com.game.video.bean

/**
 * isSelect is mutable yet part of equals and hashCode, so toggling it changes equality.
 */
data class YuanbaoItem(val amount:String,val withdraw:String,var isSelect:Boolean) {
    val money: String
        get() = "${amount}元"
}
