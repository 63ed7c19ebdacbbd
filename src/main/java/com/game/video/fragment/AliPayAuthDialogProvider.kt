/*
 * Singleton factory that returns a new AlipayAuthDialog on every invocation.
 */
package com.game.video.fragment

import com.game.video.dialog.AlipayAuthDialog

object AliPayAuthDialogProvider : () -> AlipayAuthDialog {
    override fun invoke(): AlipayAuthDialog {
        return AlipayAuthDialog()
    }
}
