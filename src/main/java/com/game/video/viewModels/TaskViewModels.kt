/*
 * Fills taskData with ten locally built task beans that share one title; loadData sets
 * LiveData.value, so it needs the main thread.
 */
package com.game.video.viewModels

import androidx.lifecycle.MutableLiveData
import com.game.video.base.BaseViewModel
import com.game.video.bean.TaskBean

class TaskViewModels : BaseViewModel() {

    val taskData = MutableLiveData<List<TaskBean>>()

    fun loadData(){
        val list = mutableListOf<TaskBean>()
        (1 .. 10).forEach {
            val bean = TaskBean()
            bean.title =  "美容答对1首"
            bean.goldSize = "${it}元"
            // Item n gets n×10, so progress runs from 10 to 100.
            bean.progressValue = it*10
            list.add(bean)
        }
        taskData.value = list
    }
}
