package com.game.video.viewModels

import androidx.lifecycle.MutableLiveData
import com.game.video.base.BaseViewModel
import com.game.video.bean.CashingBean
import com.game.video.bean.RedpacketItem
import com.game.video.bean.YuanbaoItem

class MeFragmentViewModel : BaseViewModel() {

    /**
     * Both selections start at -1, which is outside any list index.
     */
    val c_selec_position = MutableLiveData<Int>(-1)
    val c_selec_position2 = MutableLiveData<Int>(-1)

    val c_data = MutableLiveData<List<CashingBean>>()

    var redpacketItems = MutableLiveData<List<RedpacketItem>>()

    var yuanbaoItems = MutableLiveData<List<YuanbaoItem>>()

    fun loadData(){
        val list = mutableListOf<CashingBean>()
        (1 .. 5).forEach{
            val bean = CashingBean()
            bean.goldValue = "${it*10}"
            list.add(bean)
            // Runs on every pass, but always targets the same item, so only the first bean is
            // selected and labelled.
            list[0].apply {
                this.select = true
                this.activityValue = "新手专享"
            }
        }
        // Item n carries goldValue n×10, from "10" to "50".
        c_data.value = list
    }
}
