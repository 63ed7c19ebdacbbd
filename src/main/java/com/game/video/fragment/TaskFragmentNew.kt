/*
 * Shows a daily task list with a red-packet cash balance and the gap to the next answer level, and
 * pays task rewards after a rewarded video ad. initView subscribes to Task events for the
 * fragment's lifetime, shows an ad for each one, and when the ad closes requests the reward and
 * calls initdata(true). initdata reads cached config from MMKV, reloads the tasks and the balance,
 * and fills the next-level labels. On a refresh it runs the flying red-packet animation, which
 * updates the cash label only when it finishes. mRedpacketBalance is shared by initdata, the claim
 * dialog and that animation callback.
 */
package com.game.video.fragment

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.ChannelScope
import com.drake.channel._channel
import com.drake.channel.receiveTag
import com.game.video.App
import com.game.video.R
import com.game.video.activity.WithdrawActivity
import com.game.video.base.BaseActivity
import com.game.video.base.BaseFragment
import com.game.video.base.startActivity
import com.game.video.bean.AnswerLevel
import com.game.video.bean.InitDataBen
import com.game.video.bean.Task
import com.game.video.databinding.FragmentTaskBinding
import com.game.video.dialog.TaskGetMoneyDialog
import com.game.video.ext.playMp3
import com.game.video.ext.showTab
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
import kotlinx.coroutines.launch

class TaskFragmentNew : BaseFragment<FragmentTaskBinding>() {

    /**
     * Answer levels from the cached config, walked in list order by initdata to find the first
     * amount above the balance.
     */
    var mAnswerLevel: List<AnswerLevel> = emptyList()
    /**
     * Latest balance from getGameConfig, passed to the claim dialog and shown once the fly
     * animation ends.
     */
    var mRedpacketBalance = 0f

    var mRewardMoney = ""

    override fun getLayoutId(): Int {
       return R.layout.fragment_task
    }

    override fun initView() {
        binding.v= this

        var ids= arrayOf<String>() //事件标签，为空时接收全部

        // The subscription is cancelled at ON_DESTROY, so Task events sent after that get no ad.
        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch{
            for (bus in _channel.openSubscription()) {
                if (bus.event is Task){ //只处理 Task 事件
                    if (ids.isEmpty()||ids.contains(bus.tag)){
                        var task=bus.event as Task
                        // The reward is requested only in onAdClose, so the payout and refresh
                        // follow closing the ad, not starting it.
                        RewardVideoAdUtlis.showAd(requireActivity(),
                            object : AdListener {
                                override fun onAdClose(info: AdSource?) {
                                    mRewardMoney=task.rewardMoney
                                    this@TaskFragmentNew.getTaskReward(task.id){
                                        binding.tvToastCash2.text=("+"+it.redpacketIncrbalance+"元")
                                        // Passing true makes initdata leave tvCash alone and play
                                        // the fly animation, which sets the label at its end.
                                        initdata(true)
                                    }
                                }

                                override fun onAdStart(info: AdSource?) {
                                    super.onAdStart(info)
                                    App.instance.adReport("inner")
                                }
                            }
                            , MmkvUtils.getString("inner_id").toString())

                        (requireActivity()as BaseActivity<*>).dismissLoading()
                    }
                }
            }
        }


        binding.rv.setup {
            addType<Task>(R.layout.item_day_task)
            onBind {
                val taskProgress = findView<ProgressBar>(R.id.task_progress)
                // The bar's max is the required answer count and its progress is today's correct
                // answers, so answerNum 10 with answerNumRightDay 4 fills 40%.
                taskProgress.max = getModel<Task>(adapterPosition).answerNum
                taskProgress.progress = getModel<Task>(adapterPosition).answerNumRightDay

                val item = getModel<Task>(adapterPosition)

                val tvTaskBtn = findView<TextView>(R.id.ib_task_btn)
                // The button background follows the isReceived string code, and only "0", "1" and
                // "2" set one.
                when (item.isReceived) {
                    "0" -> tvTaskBtn.background= resources.getDrawable(R.drawable.shape_qdt_bg)
                    "1" -> tvTaskBtn.background= resources.getDrawable(R.drawable.shape_lq_bg)
                    "2" -> tvTaskBtn.background= resources.getDrawable(R.drawable.shape_ylq_bg)
                }
            }
            onClick(R.id.ib_task_btn) {
                // Only "1" opens the claim dialog with both level labels and the balance, "0"
                // switches to tab 0 through showTab, and any other value does nothing.
                if (getModel<Task>(adapterPosition).isReceived=="1") {
                    TaskGetMoneyDialog.newInstance(getModel(adapterPosition),binding.tvMoney1.text.toString(),binding.tvMoney2.text.toString(),mRedpacketBalance).show(requireFragmentManager())
                }else if (getModel<Task>(adapterPosition).isReceived=="0"){
                    requireContext().showTab(requireActivity(), 0)
                }
            }
        }.models = ArrayList()

        initdata()

        // Any sender of the "refresh_task_home" tag triggers a reload without the fly animation.
        receiveTag("refresh_task_home"){
            initdata()
        }

        AnimUtils.showAnim(requireContext(),binding.clTop,R.anim.tranlate_dialog_leftandright)
    }

    fun initdata(isRefrsh:Boolean=false){
        val res = MmkvUtils.getString("first.data")
        // Expects "first.data" in MMKV to hold InitDataBen JSON, with the answer levels nested
        // three gameConfig levels deep.
        val gameConfig: InitDataBen = Gson().fromJson(res, InitDataBen::class.java)
        mAnswerLevel = gameConfig.gameConfig.gameConfig.answerLevel

        // The task list and the game config are separate requests, and this code sets no order
        // between their callbacks.
        taskList {
            binding.rv.models=it.list
        }

        getGameConfig {
            mRedpacketBalance=it.redpacketBalance.toFloat()

            for (i in mAnswerLevel) {
                // With a balance of 12.5 and levels 10, 20 and 50, the first higher level is 20,
                // so tvMoney1 shows "7.50" and tvMoney2 "20". If no level is higher, both labels
                // keep their old text.
                if (it.redpacketBalance.toFloat() < i.amount.toFloat()) {

                    binding.tvMoney1.text =  DecimalFormat("0.00").format(i.amount.toFloat() - it.redpacketBalance.toFloat())
                    binding.tvMoney2.text = i.amount

                    break
                }
            }

            if (isRefrsh){
                startRedFly()
            }

            if (!isRefrsh) binding.tvCash.text = (it.redpacketBalance + "元")
        }
    }

    override fun onClick2(view: View?) {
        when(view?.id){
            R.id.tv_with_btn->{
                // The stored value is "position/max" text, split on "/" into the two extras.
                val curposmax = MmkvUtils.getString("curpos.max")
                if (!curposmax.isNullOrEmpty()){
                    context?.startActivity<WithdrawActivity>(
                        "c_position" to curposmax.split("/")[0],
                        "max" to curposmax.split("/")[1]
                    )
                }
            }
        }
    }


    //红包飞行
    private fun startRedFly() {
        requireContext().playMp3(R.raw.get_reward)
        // Removes coins left from an earlier run so they don't pile up in the container.
        binding.redFlyRl.removeAllViews()

        //设置起始位置
        val location = IntArray(2)
        binding.ivCashIcon2.getLocationOnScreen(location)
        // Ten coin views all start at the cash icon's on-screen position before the animation
        // moves them.
        for (count in 0..9) {
            val cash = ImageView(requireContext())
            cash.setBackgroundResource(R.mipmap.icon_cash)
            cash.x = location[0].toFloat()
            cash.y = location[1].toFloat()
            binding.redFlyRl.addView(cash)
        }
        AnimUtils.setRedFlyViewAnim(
            requireContext(),
            binding.redFlyRl,
            binding.llTop,
            binding.rewardCashToast,
            binding.cashImg
        ) {
            // The float balance prints as is, so 12.5 shows "12.5元".
            binding.tvCash.text=("${mRedpacketBalance}元")
        }
    }
}
