/*
 * Singleton factory that builds a fresh AuthAliDialog each time it is invoked.
 */
package com.game.video.fragment

import com.game.video.dialog.AuthAliDialog

object AuthAliDialogProvider : () -> AuthAliDialog {
    override fun invoke(): AuthAliDialog {
        return AuthAliDialog()
    }
}
