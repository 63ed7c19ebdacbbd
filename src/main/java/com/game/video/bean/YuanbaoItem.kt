package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * select is mutable yet part of equals and hashCode, so toggling it changes equality.
 */
data class YuanbaoItem(val amount:String,val withdraw:String,@SerializedName("isSelect") @get:JvmName("isSelect") var select:Boolean) {
    val money: String
        get() = "${amount}元"
}
