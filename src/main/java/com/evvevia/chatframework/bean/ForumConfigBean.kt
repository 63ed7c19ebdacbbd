/*
 * Carries a single string value named switch as a Serializable record.
 */
package com.evvevia.chatframework.bean

import java.io.Serializable

data class ForumConfigBean(
        val switch:String
):Serializable
