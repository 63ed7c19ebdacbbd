/*
 * Shows the daily task list with a progress bar per task, the user's red packet balance, and how
 * far that balance is from the next answer-level amount. initView creates the ViewModel and sets
 * up the list adapter with an empty model list, then calls initdata. initdata reads the level
 * thresholds from cached startup JSON and sends two requests; their callbacks fill the list and
 * the money labels. Tapping a task's button opens the reward dialog when the task is complete, and
 * otherwise switches to the first tab.
 */
package com.game.video.fragment

import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.game.video.App
import com.game.video.R
import com.game.video.base.BaseFragment
import com.game.video.bean.AnswerLevel
import com.game.video.bean.InitDataBen
import com.game.video.bean.Task
import com.game.video.databinding.FragmentTaskBinding
import com.game.video.dialog.TaskGetMoneyDialog
import com.game.video.ext.showTab
import com.game.video.http.getGameConfig
import com.game.video.http.taskList
import com.game.video.utils.MmkvUtils
import com.game.video.viewModels.TaskViewModels
import com.google.gson.Gson

class TaskFragment : BaseFragment<FragmentTaskBinding>() {

    override fun getLayoutId() = R.layout.fragment_task

    lateinit var vm: TaskViewModels
    /**
     * Answer-level thresholds from the cached startup config, scanned in list order by the
     * getGameConfig callback.
     */
    var mAnswerLevel = emptyList<AnswerLevel>()

    //红包兑换金额
    var mRedpacketBalance = 0F;
    override fun initView() {
        vm = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(
                App.app
            )
        ).get(
            TaskViewModels::class.java
        )

        binding.rv.setup {
            addType<Task> { R.layout.item_day_task }
            onBind {
                val progressBar: ProgressBar = findView(R.id.task_progress)
                // Both values come from the bound Task, so a task with answerNum 10 and
                // answerNumRightDay 4 shows a bar four tenths full.
                progressBar.max = getModel<Task>(adapterPosition).answerNum
                progressBar.progress = getModel<Task>(adapterPosition).answerNumRightDay
            }
            onClick(R.id.ib_task_btn) {
                if (getModel<Task>(adapterPosition).isComplete()) {
                    // The dialog gets the label text and balance that initdata set; if
                    // getGameConfig has not answered yet, it gets the layout's text and a balance
                    // of 0.
                    TaskGetMoneyDialog
                        .newInstance(getModel(adapterPosition), binding.tvMoney1.text.toString(),binding.tvMoney2.text.toString(),mRedpacketBalance)
                        .show(requireFragmentManager())
                } else {
                    requireActivity().showTab(requireActivity(), 0)
                }
            }
        }.models = ArrayList()
        initdata()
    }

    fun initdata() {
        // The startup payload cached under first.data supplies the level list through its nested
        // gameConfig.
        val json = MmkvUtils.getString("first.data")
        val initDataBen = Gson().fromJson(json, InitDataBen::class.java);
        mAnswerLevel = initDataBen.gameConfig.gameConfig.answerLevel;

        taskList { list ->
            binding.rv.setModels(list.list)
        }

        getGameConfig { bean ->
            binding.tvCash.text = bean.redpacketBalance + "元"
            mRedpacketBalance = bean.redpacketBalance.toFloat()
            for (gameLevel in mAnswerLevel) {
                // Picks the first level whose amount exceeds the balance: with a balance of 3.5
                // and levels 1, 5 and 10, tvMoney1 shows 1.5 and tvMoney2 shows 5. If no level is
                // higher, both labels keep their earlier text.
                if (bean.redpacketBalance.toFloat() < gameLevel.amount.toFloat()) {
                    binding.tvMoney1.text = (gameLevel.amount.toFloat()-bean.redpacketBalance.toFloat()).toString()
                    binding.tvMoney2.text = gameLevel.amount
                    break;
                }
            }
        }
    }
}
