/*
 * Lists streak sign-in rewards, each row showing progress toward the consecutive-day count its
 * Sign requires. setData supplies the Sign list and the user's current streak, which is shared by
 * every row. Tapping a row's reward area shows a toast when it is already claimed or not yet
 * claimable. Otherwise the Sign goes to the listener set by setOnDailyPunchGetListener, which must
 * be registered before such a tap because the lateinit field throws if unset.
 */
package com.game.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.video.R
import com.game.video.base.toast
import com.game.video.bean.Sign

class DailyPunchAdapter() :
    RecyclerView.Adapter<DailyPunchAdapter.DailyPunchViewHolder>() {

    private var mDailyPunchs: List<Sign> = ArrayList()
    private var mCurSignCount: Int = 0
    private lateinit var onDailyPunchGetListener: (Sign) -> Unit
    /**
     * The list is kept by reference and the whole list is redrawn.
     */
    fun setData(list: List<Sign>, mCurSignCount: Int) {
        mDailyPunchs = list
        this.mCurSignCount = mCurSignCount
        notifyDataSetChanged()
    }

    fun setOnDailyPunchGetListener(onDailyPunchGetListener: (Sign) -> Unit) {
        this.onDailyPunchGetListener = onDailyPunchGetListener
    }

    class DailyPunchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDis: TextView = view.findViewById(R.id.tv_dis)
        val dailyProgress: ProgressBar = view.findViewById(R.id.daily_progress)
        val tvProgress: TextView = view.findViewById(R.id.tv_progress)
        val tvRedCount: TextView = view.findViewById(R.id.tv_red_count)
        val rlRed: FrameLayout = view.findViewById(R.id.rl_red)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyPunchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.daily_punch_list_item, parent, false)
        return DailyPunchViewHolder(view)
    }

    override fun onBindViewHolder(holder: DailyPunchViewHolder, position: Int) {
        val sign: Sign = mDailyPunchs[position]

        val isReceived = sign.isReceived.toInt()
        val canReceive = sign.canReceive.toInt()
        val concSignCount = sign.concSignCount.toInt()

        // The text shows the raw field; the converted integer drives the bar and counters.
        holder.tvDis.text = "连续${sign.concSignCount}日打卡领钱"
        holder.dailyProgress.max = concSignCount
        holder.dailyProgress.progress = mCurSignCount

        // The counter caps at the target: with a streak of 5 and a target of 3 it reads "3/3", and
        // with a streak of 2 it reads "2/3".
        if (mCurSignCount >= concSignCount) {
            holder.tvProgress.text = "$concSignCount/${sign.concSignCount}"
        } else {
            holder.tvProgress.text = "$mCurSignCount/${sign.concSignCount}"
        }

        // A claimed reward always shows a full bar and counter, whatever the current streak.
        if (isReceived == 1) {
            holder.tvRedCount.text = "已领取"
            holder.tvProgress.text = "$concSignCount/$concSignCount"
            holder.dailyProgress.progress = concSignCount
        } else {
            holder.tvRedCount.text = "最高${sign.profit}元"
        }

        holder.rlRed.setOnClickListener {
            // The claimed check runs first, so a claimed row never reaches the listener even if
            // canReceive is set.
            when {
                isReceived == 1 -> toast("已领取，继续打卡领取大奖~")
                canReceive == 0 -> toast("打卡天数不足，继续努力哦~")
                else -> onDailyPunchGetListener.invoke(sign)
            }
        }
    }

    override fun getItemCount() = mDailyPunchs.size
}
