/*
 * Describes one collectible piece whose string count is parsed on every call; a count above zero
 * marks it owned.
 */
package com.game.video.bean

import com.game.video.R

data class FragmentChildBean(
    val count: String,
    val createTime: String,
    val emptyUrl: String,
    val fragmentGradeId: String,
    val id: String,
    val imageUrl: String,
    val name: String,
    val sort: String
) {
    fun isShow(): Boolean {
        return count.toInt() > 0
    }

    fun getIcon():Int{
        // Returns 0, not a resource id, when count is zero or negative.
        return if (count.toInt() > 0) R.mipmap.icon_fragment_childe_possess else 0
    }

    fun getBackgroundIcon():Int{
        return if (count.toInt() > 0) R.mipmap.icon_fragment_have_bg else  R.mipmap.icon_fragment_nohave_bg
    }
}
