/*
 * Shows a ranking with two tabs: tab 0 is the active ranking and tab 1 is the invitation ranking.
 * It also shows the avatar and nickname parsed from the JSON stored under user.info. Each tab's
 * list is cached in MmkvUtils as JSON next to a getCurTime stamp. switchTab reuses the cache while
 * the stamp matches; otherwise it calls getData, which fetches today's list, rewrites both cache
 * entries and fills the adapter.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.game.video.R
import com.game.video.adapter.RankingListAdapter
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.RankingUserBean
import com.game.video.bean.UserInfo
import com.game.video.databinding.DialogRankingListBinding
import com.game.video.ext.drawable
import com.game.video.ext.getCurTime
import com.game.video.http.rankingList
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

/**
 * 排行榜弹窗
 */
class RankingListDialog : BaseDialogFragment<DialogRankingListBinding>() {

    /**
     * This is created in initView before the first switchTab call, because both the cache path and
     * the fetch callback write into it.
     */
    lateinit var adapter: RankingListAdapter

    /**
     * 0 means the active tab and 1 means the invite tab. It decides which responses are shown and
     * is passed to the yesterday-ranking dialog.
     */
    private var isActive = 0

    private fun switchTab(isInvite: Boolean) {
        var curTime = requireContext().getCurTime(System.currentTimeMillis())
        if (isInvite) {
            // A stored stamp that differs from the current getCurTime value, or is missing,
            // triggers a fetch. Otherwise the cached list is parsed, and the !! relies on that
            // list being written together with its stamp.
            if (MmkvUtils.getString("ranking.list.time.invite") != curTime) {
                getData("/ranking/invitation/list.do", isInvite)
            } else {
                var gson = Gson()
                val list = gson.fromJson(
                    MmkvUtils.getString("ranking.list.invite")!!,
                    RankingUserBean::class.java
                )
                adapter.setData(list.list)
            }
        } else {
            if (MmkvUtils.getString("ranking.list.time.active") != curTime) {
                getData("/ranking/active/list.do", isInvite)
            } else {
                var gson = Gson()
                val list = gson.fromJson(
                    MmkvUtils.getString("ranking.list.active")!!,
                    RankingUserBean::class.java
                )
                adapter.setData(list.list)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ranking_list
    }

    override fun initView(v: View) {
        adapter = RankingListAdapter()
        binding.apply {
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = adapter

            var gson = Gson()
            var user = gson.fromJson(MmkvUtils.getString("user.info"), UserInfo::class.java)
            //设置头像
            Glide.with(requireContext()).load(user.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.color.black).into(binding.ivHead)

            //用户昵称
            tvUserName.text = user.nickname

            //规则
            tvRules.setOnClickListener {
                val mdialog = RankingRulesDialog()
                mdialog.show(requireFragmentManager())
            }

            btnClose.setOnClickListener {
                dismiss()
            }

            tvYesterdayRank.setOnClickListener {
                YesterdayRankingDialog.newInstance(isActive).show(requireFragmentManager())
            }



            //收益
            tvActive.setOnClickListener {
                tvActive.setImageDrawable(requireContext().drawable(R.mipmap.btn_shouyi_cli))
                tvInvite.setImageDrawable(requireContext().drawable(R.mipmap.btn_yaoqing_nor))
                // The two images are swapped to mark the selected tab. isActive is only updated
                // after switchTab returns, and getData's callback reads it when the response
                // arrives.
                switchTab(false)
                isActive = 0
            }

            //邀请
            tvInvite.setOnClickListener {
                tvActive.setImageDrawable(requireContext().drawable(R.mipmap.btn_shouyi_nor))
                tvInvite.setImageDrawable(requireContext().drawable(R.mipmap.btn_yaoqing_cli))
                switchTab(true)
                isActive = 1
            }
        }
        // Opens on the active tab, which matches isActive's starting value of 0.
        switchTab(false)
    }

    private fun getData(api: String, isInvite: Boolean) {
        // Always requests today's list. The stamp and the JSON for the requested tab are saved
        // together so switchTab can reuse them until the getCurTime value changes.
        rankingList(api, "today") {
            if (isInvite) {
                MmkvUtils.put("ranking.list.time.invite",requireContext().getCurTime(System.currentTimeMillis()))
                MmkvUtils.put("ranking.list.invite", Gson().toJson(it))
            } else {
                MmkvUtils.put("ranking.list.time.active",requireContext().getCurTime(System.currentTimeMillis()))
                MmkvUtils.put("ranking.list.active", Gson().toJson(it))
            }
            // The list and balance are shown only when the response belongs to the tab that is
            // still selected. For example, with isActive 1 an invite response gives true == true
            // and is shown, while an active response gives false == true and is only cached.
            if ((isActive == 1) == isInvite) {
                adapter.setData(it.list)
                binding.tvUserBalance.text = "${it.balance}元"
            }
        }
    }


    override fun getTransAnimationStyle(): Int = R.style.dialog_ani_trans_in_out

    override fun gravity(): Int = Gravity.CENTER
}
