/*
 * Pairs one page of piece groups with its paging info.
 */
package com.game.video.bean

data class FragmentListBean(
    val list: List<FragmentGroupBean>,
    val pager: Pager
)
