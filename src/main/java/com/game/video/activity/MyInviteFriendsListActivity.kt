/*
 * Lists the friends the user has invited. The recycler is first bound to an empty list, then
 * invitaList fills it with InvitaUserBean rows and reveals the empty hint when none come back.
 */
package com.game.video.activity

import android.view.View
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.bean.InvitaUserBean
import com.game.video.databinding.ActivityMyInviteFriendsListBinding
import com.game.video.http.invitaList

/**
 * 我的邀请好友列表页面
 */
class MyInviteFriendsListActivity : BaseActivity<ActivityMyInviteFriendsListBinding>() {

    override fun getLayoutResId() = R.layout.activity_my_invite_friends_list

    override fun initView() {
        super.initView()
        binding.v = this@MyInviteFriendsListActivity
        // Each InvitaUserBean model is drawn with item_friends_details, and the empty initial
        // models give the list an adapter before the request returns.
        binding.rvFriennds.setup {
            addType<InvitaUserBean>(R.layout.item_friends_details)
        }.models = mutableListOf()

        invitaList {
            if (it.list.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            }
            binding.rvFriennds.models = it.list
        }
    }


    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back_firend -> {
                finish()
            }
        }
    }

}
