/*
 * Mutable holder for a title, gold amount and progress, defaulting to empty strings and zero.
 */
package com.game.video.bean

class TaskBean {
    var title: String = ""
    var goldSize: String = ""
    var progressValue: Int = 0
}
