/*
 * Mutable record of three strings, title, creatTime and value, each starting out empty.
 */
package com.game.video.bean

class CashingRecordBean {
    var title = ""

    var creatTime = ""

    var value = ""
}
