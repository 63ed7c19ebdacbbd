/*
 * Callable that shows a two-line HTML toast, with the second line tinted, using the fragment's
 * context.
 */
package com.game.video.fragment

import com.game.video.view.ToastView

class AdCloseToast(private val f: PlayerFragment) : () -> Unit {
    override fun invoke() {
        ToastView.showToastView(f.requireContext(), "复活成功<br><font color='#FFDA50'>奖励继续</font>")
    }
}
