/*
 * Shows yesterday's leaderboard, either the active list or the invitation list, along with the
 * current user's avatar, nickname and balance. The isActive argument picks the list: 0 means
 * active, while any other value or missing arguments means invitation. Results are cached in MMKV
 * as JSON together with the getCurTime date string from when they were saved. rankingList is
 * called only when that stored date differs from the current one; otherwise the cached JSON fills
 * the adapter.
 */
package com.game.video.dialog

import android.os.Bundle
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
import com.game.video.databinding.DialogYesterdayRankingBinding
import com.game.video.ext.getCurTime
import com.game.video.http.rankingList
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class YesterdayRankingDialog : BaseDialogFragment<DialogYesterdayRankingBinding>() {
    private lateinit var adapter: RankingListAdapter
    private var isActive = 0
    override fun initView(v: View) {

        adapter = RankingListAdapter()
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter

        //设置用户信息
        val gson = Gson()
        // Expects the user's UserInfo to have been saved as JSON under user.info. The avatar is
        // loaded circle-cropped with black as the placeholder.
        val info = gson.fromJson(MmkvUtils.getString("user.info"), UserInfo::class.java)
        Glide
            .with(requireContext())
            .load(info.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.color.black)
            .into(binding.ivHead)
        binding.tvUserName.text = info.nickname

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // When arguments are absent this is null, which falls through to the invitation branch.
        val isActive = arguments?.getInt("isActive", 0)
        val nowTime = requireContext().getCurTime(System.currentTimeMillis())
        if (isActive != null && isActive == 0) {
            // If the stored date for the active list differs from today's getCurTime value, the
            // list is fetched. If they match, the JSON that getData saved under the paired key is
            // parsed instead, so the !! below relies on getData having written both keys together.
            if (MmkvUtils.getString("ranking.list.time.active.yesterday") != nowTime) {
                getData("/ranking/active/list.do")
            } else {
                val gson = Gson()
                val bean = gson.fromJson(
                    MmkvUtils.getString("ranking.list.active.yesterday")!!,
                    RankingUserBean::class.java
                )
                adapter.setData(bean.list)
                binding.tvUserBalance.text = "${bean.balance}元"
            }
        } else {
            if (MmkvUtils.getString("ranking.list.time.invite.yesterday") != nowTime) {
                getData("/ranking/invitation/list.do")
            } else {
                val gson = Gson()
                val bean = gson.fromJson(
                    MmkvUtils.getString("ranking.list.invite.yesterday")!!,
                    RankingUserBean::class.java
                )
                adapter.setData(bean.list)
                binding.tvUserBalance.text = "${bean.balance}元"
            }
        }
    }


    /**
     * Fetches yesterday's ranking from the given path. In the callback it stores the fetch date
     * and the result's JSON under the invite or active keys, then fills the list and the balance.
     * The key choice re-reads the isActive argument the same way initView does, so null or a
     * nonzero value selects the invite keys and matches the branch that triggered the fetch.
     */
    private fun getData(type: String) {

        rankingList(type, "yesterday") { listBean ->
            if (arguments?.getInt("isActive", 0) != 0) {
                //邀请
                MmkvUtils.put(
                    "ranking.list.time.invite.yesterday",
                    requireContext().getCurTime(System.currentTimeMillis())
                )
                MmkvUtils.put("ranking.list.invite.yesterday", Gson().toJson(listBean))
            } else {
                //活跃
                MmkvUtils.put(
                    "ranking.list.time.active.yesterday",
                    requireContext().getCurTime(System.currentTimeMillis())
                )
                MmkvUtils.put("ranking.list.active.yesterday", Gson().toJson(listBean))
            }
            adapter.setData(listBean.list)
            binding.tvUserBalance.text = "${listBean.balance}元"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_yesterday_ranking
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    companion object {
        /**
         * Stores isActive under the key that initView and getData both read.
         */
        fun newInstance(isActive: Int): YesterdayRankingDialog {
            val dialog = YesterdayRankingDialog()
            val args = Bundle()
            args.putInt("isActive", isActive)
            dialog.arguments = args
            return dialog
        }
    }

}
