/*
 * Base view model that holds a Job for a main-thread coroutine scope and a CompositeSubscription
 * for RxJava 1 subscriptions, and releases both in onCleared. The loading and result helpers
 * forward to callBack and do nothing while it is null.
 */
package com.game.video.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), CoroutineScope {
    // 统一处理状态
    var callBack: BaseViewModelCallBack? = null

    /**协程*/
    var job = Job()

    /**rx订阅集合*/
    private val subscriptions = CompositeSubscription()

    /**销毁协程*/
    override fun onCleared() {
        // Once unsubscribed, a CompositeSubscription also unsubscribes any subscription added to
        // it later, straight away.
        subscriptions.unsubscribe()
        job.cancel()
    }

    /** 后台线程运行，主线程响应*/
    fun <T> subOnIoThread(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**根据rx添加协程取消*/
    fun addSubscription(subscription: Subscription) {
        this.subscriptions.add(subscription)
    }

    /**协程上下文*/
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    /**展示loading*/
    fun showLoading(msg: String) {
        callBack?.onShowLoading(msg)
    }

    /**消失loading*/
    fun dismissLoading() {
        callBack?.onDismissLoading()
    }

    /**完成*/
    fun onDone() {
        callBack?.onDone()
    }

    /**失败*/
    fun onFailed(msg: String = "") {
        callBack?.onFailed(msg)
    }

}
