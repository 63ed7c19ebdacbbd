/*
 * Holds an id and a remark that defaults to an empty string.
 */
package com.evvevia.chatframework.bean

class PostOperationLog(
    val id: String,
    val remark: String = ""
)
