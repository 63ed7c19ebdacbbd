/*
 * Mutable holder for a gold value string, a selection flag and an activity text.
 */
package com.game.video.bean

class CashingBean {
    var goldValue = "0"

    /**
     * The getter is exposed to Java callers as isSelect instead of getSelect.
     */
    @get:JvmName("isSelect") var select = false

    var activityValue = ""

    /**
     * Returns true only while activityValue is empty, as it is on creation.
     */
    fun showActivity() = activityValue.isNullOrEmpty()

}
