/*
 * Shows a centered reward dialog for a finished Task, with its question count, reward amount and a
 * progress bar comparing the red-packet balance with the money2 target. All inputs come from the
 * arguments Bundle that newInstance fills, so initView can only find them when the dialog is built
 * that way. The claim button puts a loading indicator on the host activity, closes the dialog and
 * broadcasts the Task with sendEvent for a Channel subscriber to act on.
 */
package com.game.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.drake.channel.sendEvent
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.Task
import com.game.video.databinding.DialogTaskGetmoneyBinding
import java.text.DecimalFormat

class TaskGetMoneyDialog : BaseDialogFragment<DialogTaskGetmoneyBinding>() {
    override fun initView(v: View) {

        // The cast fails when no Task is stored under this key, which is why the dialog has to be
        // created through newInstance.
        val taskBean = arguments?.getSerializable("taskBean") as Task
        val money1 = arguments?.getString("money1", "0")
        val money2 = arguments?.getString("money2", "0")
        val redpacketBalance = arguments?.getFloat("redpacketBalance", 0f)

        binding.tvTitleNum.text = taskBean.answerNum.toString() + "题"

        binding.tvMoneyContent.text = "+" + taskBean.getMoney()

        binding.tvClose.setOnClickListener {
            dismiss()
        }

        binding.imgClose.setOnClickListener {
            dismiss()
        }

        binding.tvMoney.text = money2 + "元"
        binding.tvMoney1.text = money1 + "元"
        binding.tvMoney2.text = money2 + "元"
        binding.taskProgress.progress = redpacketBalance!!.toInt()
        binding.taskProgress.max = money2!!.toInt()
        // A balance of zero or less shows fixed text. Otherwise the balance is shown as a
        // percentage of money2: a balance of 15 with money2 "30" gives 15 / 30 * 100 = 50, shown
        // as "50.00%".
        if (redpacketBalance <= 0) {
            binding.tvProgress.text = "0.0%"
        } else {
            binding.tvProgress.text =
                DecimalFormat("0.00").format(redpacketBalance / money2.toFloat() * 100) + "%"
        }

        // The host must be a BaseActivity for this cast to succeed. The loading indicator is not
        // hidden here, and the Task is sent as an event only after dismiss.
        binding.btnGetmoney.setOnClickListener {
            (requireActivity() as BaseActivity<*>).showLoading("")
            dismiss()
            sendEvent(taskBean)
        }

        binding.tvClose.setOnClickListener {
            dismiss()
        }

    }

    companion object {
        fun newInstance(
            taskBean: Task,
            money1: String,
            money2: String,
            redpacketBalance: Float
        ): TaskGetMoneyDialog {
            val dialog = TaskGetMoneyDialog()
            val args = Bundle()
            args.putSerializable("taskBean", taskBean)
            args.putString("money1", money1)
            args.putString("money2", money2)
            args.putFloat("redpacketBalance", redpacketBalance)
            dialog.arguments = args
            return dialog
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_task_getmoney
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

}
