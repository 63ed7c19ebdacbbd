/*
 * Empty defaults for every BaseViewModelCallBack hook, so subclasses override only the callbacks
 * they need.
 */
package com.game.video.base

open class ViewModelCallBack : BaseViewModelCallBack {

    override fun onDone() {
    }

    override fun onFailed(msg: String) {
    }

    override fun onShowLoading(msg: String) {
    }

    override fun onDismissLoading() {
    }
}
