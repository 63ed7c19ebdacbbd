/*
 * Wraps the withdrawal log entries; list is nullable, so callers must handle null.
 */
package com.game.video.bean

data class InvitationWithdrawLogBean(
    val list: List<WithdrawLogBean>?
)
