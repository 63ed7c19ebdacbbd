/*
 * Extension forms of BaseViewModel's helpers, so an Rx chain can be scheduled and then registered
 * for cleanup in fluent style.
 */
package com.game.video.base

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** 后台线程运行，主线程响应 */
fun <T> Observable<T>.subOnIoThread(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/** 根据rx添加协程取消 */
fun Subscription.addSubscription(baseViewModel: BaseViewModel) {
    // The subscription is released when that view model is cleared.
    baseViewModel.addSubscription(this)
}
