/*
 * Shows the daily task list and the user's red-packet balance, and plays a coin-fly animation
 * after a task reward is claimed. initView sets up the list adapter and a Task event receiver,
 * then calls initdata, which loads the tasks and game config and fills in the balance and
 * next-level amounts. A Task event plays a reward video, and closing it requests the reward, then
 * calls initdata(true) to refresh the screen and start the animation. mRedpacketBalance is shared
 * by initdata, the animation callback and the claim dialog.
 */
package com.game.video.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.withArguments
import com.game.video.bean.AnswerLevel
import com.game.video.bean.InitDataBen
import com.game.video.bean.Task
import com.game.video.databinding.ActivityTaskBinding
import com.game.video.dialog.TaskGetMoneyDialog
import com.game.video.ext.playMp3
import com.game.video.http.getGameConfig
import com.game.video.http.getTaskReward
import com.game.video.http.taskList
import com.game.video.utils.AnimUtils
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson
import com.minovik.common.admore.beans.AdSource
import com.branoren.admore.AdListener
import com.branoren.admore.RewardVideoAdUtlis
import java.text.DecimalFormat

class TaskActivity : BaseActivity<ActivityTaskBinding>() {
    var mAnswerLevel: List<AnswerLevel> = listOf()
    /**
     * Clears redFlyRl, stacks ten cash icons at ivCashIcon2's on-screen position, then passes them
     * to AnimUtils. The balance text is set only in the completion callback, so on a refresh the
     * old amount stays visible until the animation ends.
     */
    fun startRedFly() {
        playMp3(R.raw.get_reward)
        binding.redFlyRl.removeAllViews()
        val location = IntArray(2)
        binding.ivCashIcon2.getLocationOnScreen(location)
        for (i in 0..9) {
            val img = ImageView(this)
            img.setBackgroundResource(R.mipmap.icon_cash)
            img.x = location[0].toFloat()
            img.y = location[1].toFloat()
            binding.redFlyRl.addView(img)
        }
        AnimUtils.setRedFlyViewAnim(
            this,
            binding.redFlyRl,
            binding.llTop,
            binding.rewardCashToast,
            binding.cashImg
        ) {
            binding.tvCash.text = "${mRedpacketBalance}元"
        }
    }

    /**
     * Latest balance from getGameConfig as a float; it is 0 until the first response arrives.
     */
    var mRedpacketBalance: Float = 0f
    /**
     * Set from the task whose reward video was closed.
     */
    var mRewardMoney: String = ""
    override fun initView() {
        super.initView()
        binding.v = this
        // A task event shows a reward video; closing it claims the task reward
        receiveEvent<Task> { task ->
            RewardVideoAdUtlis.showAd(this@TaskActivity, object : AdListener {
                override fun onAdClose(info: AdSource?) {
                    mRewardMoney = task.rewardMoney
                    // The reward request runs only after the video closes. The refresh passes
                    // true, so tvCash waits for startRedFly's callback instead of updating at
                    // once.
                    this@TaskActivity.getTaskReward(task.id) {
                        binding.tvToastCash2.text = "+${it.redpacketIncrbalance}元"
                        initdata(true)
                    }
                }
            }, MmkvUtils.getString("inner_id").toString())
        }

        binding.rv.setup {
            addType<Task>(R.layout.item_day_task)
            onBind {
                val pb = findView<ProgressBar>(R.id.task_progress)
                pb.max = getModel<Task>(adapterPosition).answerNum
                pb.progress = getModel<Task>(adapterPosition).answerNumRightDay
                val task = getModel<Task>(adapterPosition)
                val view = findView<TextView>(R.id.ib_task_btn)
                // Any value other than these three leaves the button background as it is.
                when (task.isReceived) {
                    "0" -> view.background = this@TaskActivity.resources.getDrawable(R.drawable.shape_qdt_bg)
                    "1" -> view.background = this@TaskActivity.resources.getDrawable(R.drawable.shape_lq_bg)
                    "2" -> view.background = this@TaskActivity.resources.getDrawable(R.drawable.shape_ylq_bg)
                }
            }
            onClick(R.id.ib_task_btn) {
                // A task with "1" opens the claim dialog, and one with "0" closes this screen. For
                // any other value the click does nothing.
                if (getModel<Task>(adapterPosition).isReceived == "1") {
                    // The dialog gets the task, both next-level texts and the current balance.
                    TaskGetMoneyDialog.newInstance(getModel<Task>(adapterPosition),binding.tvMoney1.text.toString(),binding.tvMoney2.text.toString(),mRedpacketBalance)
                        .show(supportFragmentManager)
                } else if (getModel<Task>(adapterPosition).isReceived == "0") {
                    finish()
                }
            }

        }.models = mutableListOf()
        initdata()
    }

    fun initdata(isRefrsh: Boolean = false) {
        // Answer levels come from the init JSON cached in MMKV under "first.data", not from the
        // network.
        var mBenT =
            Gson().fromJson(MmkvUtils.getString("first.data"), InitDataBen::class.java)
        mAnswerLevel = mBenT.gameConfig.gameConfig.answerLevel
        taskList {
            binding.rv.models = it.list
        }
        getGameConfig {
            if (!isRefrsh) {
                binding.tvCash.text = "${it.redpacketBalance}元"
            }
            mRedpacketBalance=it.redpacketBalance.toFloat()
            // Takes the first level in list order whose amount is above the balance. For example,
            // with balance 3.5 and levels 1, 5, 10, tvMoney1 shows "1.50" and tvMoney2 shows "5".
            // If no level is above the balance, both texts keep their previous values.
            for (bean in mAnswerLevel) {
                if (it.redpacketBalance.toFloat() < bean.amount.toFloat()) {
                    binding.tvMoney1.text =
                        DecimalFormat("0.00").format(bean.amount.toFloat() - it.redpacketBalance.toFloat())
                    binding.tvMoney2.text = bean.amount
                    break
                }
            }
            if (isRefrsh) {
                startRedFly()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_task
    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.tv_with_btn -> {
                // Stored as "position/max". For example, "2/10" gives position "2" and max "10". A
                // null or empty value returns without opening the withdraw screen.
                var curpos_max = MmkvUtils.getString("curpos.max")
                if (curpos_max == null || curpos_max.isEmpty()) return
                var position = curpos_max.split("/")[0]
                var max = curpos_max.split("/")[1]
                val intent = Intent(this, WithdrawActivity::class.java)
                intent.withArguments("c_position" to position, "max" to max)
                startActivity(intent)
            }
        }
    }
}
