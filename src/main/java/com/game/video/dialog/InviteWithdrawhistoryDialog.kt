/*
 * Centered dialog listing the user's invitation withdrawal records in a RecyclerView set up with
 * the BRV library, each WithdrawLogBean drawn with item_invite_history. The list starts empty and
 * is filled when getInvitationWithdrawLog returns.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.WithdrawLogBean
import com.game.video.databinding.DialogInviteHistoryBinding
import com.game.video.http.getInvitationWithdrawLog

class InviteWithdrawhistoryDialog : BaseDialogFragment<DialogInviteHistoryBinding>() {
    override fun getLayoutId() = R.layout.dialog_invite_history

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        binding.rvFriennds.setup {
            addType<WithdrawLogBean>(R.layout.item_invite_history)
        }.models = arrayListOf<WithdrawLogBean>()


        getInvitationWithdrawLog {
         val row = it.list
            // A null or empty result leaves the empty list in place instead of replacing it.
            if(row.isNullOrEmpty()) return@getInvitationWithdrawLog
            binding.rvFriennds.models = it.list;
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }

    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

}
