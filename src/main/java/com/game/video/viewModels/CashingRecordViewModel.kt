/*
 * Publishes a locally built list of five cashing-record beans through LiveData for an observer to
 * show; loadData sets value directly, so it must run on the main thread.
 */
package com.game.video.viewModels

import androidx.lifecycle.MutableLiveData
import com.game.video.base.BaseViewModel
import com.game.video.bean.CashingRecordBean

class CashingRecordViewModel : BaseViewModel() {

    val c_data = MutableLiveData<List<CashingRecordBean>>()

    fun loadData() {
        val list = mutableListOf<CashingRecordBean>()
        (1..5).forEach() {
            val bean = CashingRecordBean()
            // Item n gets value n×10, so the values run from "10" to "50".
            bean.value = "${it * 10}"
            bean.title = "标题$it"
            bean.creatTime = "2022-06-1$it  19:37:05"
            list.add(bean)
        }
        c_data.value = list
    }
}
