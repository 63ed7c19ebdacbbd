/*
 * Groups pieces under a bonus; the award flag needs every piece's count above zero.
 */
package com.game.video.bean

data class FragmentGroupBean(
    val bonus: String,
    val fragments: List<FragmentChildBean>,
    val id: String,
    val name: String,
    val remark: String
) {

    /**
     * An empty list yields true, since no piece fails the check.
     */
    val isGetAward: Boolean get() {
        for (item in fragments) {
            if (item.count.toInt() <= 0) {
                return false
            }
        }
        return true
    }

    fun getMoney():String{
        return "${bonus}元"
    }

}
