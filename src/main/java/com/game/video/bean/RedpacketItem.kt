/*
 * Selectable amount entry whose getMoney adds a yuan suffix for display.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class RedpacketItem(
    val amount:String,
    val withdraw:String,
    @SerializedName("isSelect") @get:JvmName("isSelect") var select:Boolean,
    var extraCondition:List<String>,
) {
    fun getMoney():String {
        // The amount is not formatted, so "5" becomes "5元".
        return amount + "元"
    }
}
