/*
 * One page of Task entries together with its Pagers paging data.
 */
package com.game.video.bean

data class TaskList(
    val list: ArrayList<Task>,
    val pager: Pagers
)
