package com.game.video.viewModels

import androidx.lifecycle.MutableLiveData
import com.game.video.base.BaseViewModel
import com.game.video.bean.RedpacketItem
import com.game.video.bean.YuanbaoItem

class MeFragmentViewModel : BaseViewModel() {

    /**
     * The cash grid's selection starts on the first item (the one loadData selects); the second starts at -1.
     */
    val c_selec_position = MutableLiveData<Int>(0)
    val c_selec_position2 = MutableLiveData<Int>(-1)

    val c_data = MutableLiveData<List<RedpacketItem>>()

    var redpacketItems = MutableLiveData<List<RedpacketItem>>()

    var yuanbaoItems = MutableLiveData<List<YuanbaoItem>>()

    fun loadData(){
        val list = mutableListOf<RedpacketItem>()
        (1 .. 5).forEach{
            list.add(RedpacketItem("${it*10}", "", false, listOf()))
            // Runs on every pass, but always targets the same item, so only the first bean is
            // selected and labelled.
            list[0].apply {
                this.select = true
                this.extraCondition = listOf("新手专享")
            }
        }
        // Item n carries amount n×10, from "10" to "50".
        c_data.value = list
    }
}
