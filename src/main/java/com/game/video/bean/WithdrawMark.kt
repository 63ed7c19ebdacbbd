/*
 * Holds count and withdraw strings, and is Serializable so it can be Java-serialized.
 */
package com.game.video.bean

import java.io.Serializable

data class WithdrawMark(val count: String,val withdraw: String): Serializable
