package com.game.video.bean

data class RedpacketItem(
    val amount:String,
    val withdraw:String,
    var isSelect:Boolean,
    var extraCondition:List<String>,
) {
    /**
     * Appends the yuan suffix to amount unchanged, e.g. "0.3" gives "0.3元".
     */
    fun getMoney():String {
        return amount + "元"
    }
}
