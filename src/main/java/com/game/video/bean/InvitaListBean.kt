/*
 * Holds one page of invited users together with its paging information.
 */
package com.game.video.bean

data class InvitaListBean(
    val list: List<InvitaUserBean>,
    val pager: Pager
)
