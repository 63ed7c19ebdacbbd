/*
 * Shows two grids of RedpacketItem rows that share one selected index, vm.c_selec_position, so a
 * tap in either grid moves the selection for both. A tap updates that index, the rows' select
 * flags and binding.provalue. Both grids start empty and take the list from vm.c_data. The
 * observer is registered before loadData is called, so the first emission is received.
 */
package com.game.video.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.game.video.App
import com.game.video.R
import com.game.video.base.BaseFragment
import com.game.video.bean.RedpacketItem
import com.game.video.databinding.FragmentMeBinding
import com.game.video.http.userInfo
import com.game.video.viewModels.MeFragmentViewModel

class MeFragment : BaseFragment<FragmentMeBinding>() {

    lateinit var vm: MeFragmentViewModel

    override fun initView() {
        binding.v = this
        vm = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(
                App.app
            )
        )[MeFragmentViewModel::class.java]
        binding.gridCashing.setup {
            addType<RedpacketItem> { R.layout.item_cashing }
            onClick(R.id.cash_item_root) {
                // Acts only when a different row is tapped; c_selec_position must be non-null and
                // a valid index in this grid's list, or the lookup fails.
                if (modelPosition != vm.c_selec_position.value) {
                    getModel<RedpacketItem>(vm.c_selec_position.value!!).select = false
                    vm.c_selec_position.value = modelPosition
                    getModel<RedpacketItem>(modelPosition).select = true
                    binding.provalue = getModel<RedpacketItem>(modelPosition).amount.toInt()
                    // Redraws every row so both the cleared and the newly set select flags show.
                    notifyDataSetChanged()
                }
            }
        }.models = arrayListOf()


        binding.gridJf.setup {
            addType<RedpacketItem> { R.layout.item_cashing }
            onClick(R.id.cash_item_root) {
                // Writes the same index as the cash grid.
                if (modelPosition != vm.c_selec_position.value) {
                    getModel<RedpacketItem>(vm.c_selec_position.value!!).select = false
                    vm.c_selec_position.value = modelPosition
                    getModel<RedpacketItem>(modelPosition).select = true
                    binding.provalue = getModel<RedpacketItem>(modelPosition).amount.toInt()
                    notifyDataSetChanged()
                }
            }
        }.models = arrayListOf()

        vm.c_data.observe(this) {
            binding.gridCashing.models = it
            binding.gridJf.models = it
            // Reapplies the stored index to each new list, so that index must still be in range.
            binding.provalue = it!![vm.c_selec_position.value!!].amount.toInt()
        }
        vm.loadData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_me


    /**
     * Puts the redpacketBalance from userInfo into tvHbye.
     */
    fun initData() {
        userInfo {
            binding.tvHbye.setText(it.redpacketBalance)
        }
    }


    override fun onClick2(v: View?) {
        when (v?.id) {

        }

    }

}
