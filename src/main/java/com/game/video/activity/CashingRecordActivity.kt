/*
 * Withdrawal record screen. initView configures the state layout's error and empty views, obtains
 * a CashingRecordViewModel and sets up a BRV list of WithdrawLogBean rows, then calls getData.
 * getData fetches user info, caches it as JSON under "user.info", and shows either the empty state
 * or the withdrawal log.
 */
package com.game.video.activity

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.game.video.App
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.bean.WithdrawLogBean
import com.game.video.databinding.ActivityCashingRecordBinding
import com.game.video.http.userInfo
import com.game.video.utils.MmkvUtils
import com.game.video.viewModels.CashingRecordViewModel
import com.google.gson.Gson

class CashingRecordActivity : BaseActivity<ActivityCashingRecordBinding>() {

    lateinit var vm: CashingRecordViewModel

    override fun getLayoutResId() = R.layout.activity_cashing_record
    override fun initView() {
        setStatusBarTransparent()
        binding.v =this
        binding.layoutState.apply {
            setErrorLayout(R.layout.layout_state_error)
            setEmptyLayout(R.layout.layout_state_empty_cashing)
        }
        vm = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(App.app)
        ).get(CashingRecordViewModel::class.java)

        // The list starts with an empty model list so it is set up before the asynchronous data
        // arrives. getData must run after this because its callback replaces the models.
        binding.reviewingCashingList.setup {
            addType<WithdrawLogBean>(R.layout.item_withdraw_record)
        }.models = arrayListOf<WithdrawLogBean>()
        getData()
    }

    fun getData() {
        userInfo {
            // The whole user info is re-cached before the log is checked, so the cache is
            // refreshed even when there are no withdrawals.
            MmkvUtils.put("user.info", Gson().toJson(it))
            // An empty withdrawLog shows layout_state_empty_cashing instead of the list.
            if (it.withdrawLog.isEmpty()) {
                binding.layoutState.showEmpty()
            } else {
                binding.reviewingCashingList.models = it.withdrawLog
                binding.layoutState.showContent()
            }
        }
    }


    override fun onClick2(v: View?) {
        when(v?.id){
            R.id.btn_personal_settings_back -> {
                finish()
            }
        }
    }

}
