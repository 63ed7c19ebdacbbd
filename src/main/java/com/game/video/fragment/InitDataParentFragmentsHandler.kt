/*
 * Singleton callback that receives a ParentFragments list and does nothing with it.
 */
package com.game.video.fragment

import com.game.video.bean.ParentFragments

object InitDataParentFragmentsHandler : (List<ParentFragments>) -> Unit {
    override fun invoke(it: List<ParentFragments>) {
    }
}
