/*
 * Shows the daily check-in streak list in a centered dialog, filled first from a cached JSON copy
 * and then again from a network refresh. Both paths go through initData, which fills the adapter,
 * the streak count, the answer-progress text and the tip icon, and registers the claim listener.
 * Claiming an entry closes this dialog and opens DailyPunchEndDialog for that entry.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.game.video.R
import com.game.video.adapter.DailyPunchAdapter
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.DailyPunchBean
import com.game.video.databinding.DialogDailyPunchBinding
import com.game.video.http.dailyPunchList
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class DailyPunchDialog : BaseDialogFragment<DialogDailyPunchBinding>() {
    override fun getLayoutId() = R.layout.dialog_daily_punch
    override fun getTransAnimationStyle() = R.style.dialog_ani_trans_in_out
    override fun gravity() = Gravity.CENTER

    private lateinit var adapter: DailyPunchAdapter
    private lateinit var dailyPunch: DailyPunchBean

    private fun initData(dailyPunch: DailyPunchBean) {
        adapter.setData(
            dailyPunch.signList,
            dailyPunch.currentConcSignCount.toInt()
        )

        binding.tvDailyDay.text = dailyPunch.currentConcSignCount.toString()

        binding.tvTodayCount.text =
            "今日打卡进度（答题${dailyPunch.dailyRightAnswerCount}/${dailyPunch.dailySignAnswerCount}）"
        // The highlighted tip icon shows only when right answers exactly equal the required count.
        // For example, 3/3 highlights, while 2/3 or 4/3 keep the normal icon.
        if (dailyPunch.dailyRightAnswerCount == dailyPunch.dailySignAnswerCount) {
            binding.ivTip.setImageResource(R.mipmap.icon_tip_cli)
        } else {
            binding.ivTip.setImageResource(R.mipmap.icon_tip_normal)
        }


        // Re-registered on every initData call, so the listener from the latest data is the one
        // used.
        adapter.setOnDailyPunchGetListener {
            dismiss()
            DailyPunchEndDialog.newInstance(it).show(requireFragmentManager())
        }
    }

    override fun initView(v: View) {
        adapter = DailyPunchAdapter()
        binding.rv.layoutManager = LinearLayoutManager(context)

        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.tvRule.setOnClickListener {
            PunchRulesDialog().show(requireFragmentManager())
        }

        // Expects JSON already stored under daily.punch. Rendering it first fills the dialog
        // before dailyPunchList returns.
        dailyPunch =
            Gson().fromJson(MmkvUtils.getString("daily.punch")!!, DailyPunchBean::class.java)
        initData(dailyPunch)

        // When the fetched bean arrives, it overwrites what the cached one displayed.
        dailyPunchList {
            initData(it)
        }
    }
}
