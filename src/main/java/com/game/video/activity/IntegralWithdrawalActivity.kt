/*
 * Shows the user's red-packet balance and points balance, lets them pick a cash amount from two
 * grids and then starts a withdrawal. On start and on each pull-to-refresh, the user info is
 * fetched, cached and passed to setData, which fills both grids and selects the first item in
 * each. The selected positions and item lists are kept in the shared view model, and the withdraw
 * buttons read them from there. A withdrawal first checks the deduction state and the Alipay
 * authorization, then calls the matching withdraw request. After a successful withdrawal,
 * isRefreshData is set and an auto refresh runs, which reloads the data.
 */
package com.game.video.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.drake.channel.sendTag
import com.game.video.App
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.toast
import com.game.video.bean.GlobalConfig
import com.game.video.bean.RedpacketItem
import com.game.video.bean.UserInfoBean
import com.game.video.bean.YuanbaoItem
import com.game.video.bean.event.PunchCashEvent
import com.game.video.databinding.ActivityIntegralWithdrawalBinding
import com.game.video.dialog.AlipayAuthDialog
import com.game.video.dialog.AuthAliDialog
import com.game.video.dialog.DialogWithdrawalSuccess
import com.game.video.ext.playMp3
import com.game.video.http.alipayAuth
import com.game.video.http.initDeduction
import com.game.video.http.isInitDeduction
import com.game.video.http.redPacketWithdraw
import com.game.video.http.userInfo
import com.game.video.http.yuanbaoWithdraw
import com.game.video.utils.AnimUtils
import com.game.video.utils.MmkvUtils
import com.game.video.viewModels.MeFragmentViewModel
import com.google.gson.Gson
import java.lang.reflect.Modifier
import java.text.DecimalFormat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 积分提现
 */
class IntegralWithdrawalActivity : BaseActivity<ActivityIntegralWithdrawalBinding>() {
    /**
     * Holds the selected position of each grid and the item lists that the withdraw buttons read;
     * it is created in initView, so it must not be used before that.
     */
    lateinit var vm: MeFragmentViewModel
    /**
     * The last loaded red-packet balance, kept so that picking a new amount can redraw the
     * progress without fetching again.
     */
    var mRedpacketBalance: Float = 0.0f
    private var globalConfig: GlobalConfig? = null
    /**
     * Set after a successful withdrawal so that the next refresh skips the 5000 ms limit and
     * reloads; initData(true) clears it again.
     */
    var isRefreshData: Boolean = false
    var lastRefreshTime: Long = 0
    private val aliPayAuthDialog by lazy {
        AlipayAuthDialog()
    }

    override fun getLayoutResId() = R.layout.activity_integral_withdrawal

    private val mAuthAliDialog by lazy {
        AuthAliDialog()
    }

    /**
     * An empty list hides both condition views. Otherwise the items are numbered from 1, one per
     * line, so ["a","b"] becomes "1.a\n2.b\n".
     */
    fun checkExtraCondition(lis: List<String>) {
        if (lis.isEmpty()) {
            binding.tvTxtj.visibility = View.GONE
            binding.tvTxContent.visibility = View.GONE
        } else {
            binding.tvTxtj.visibility = View.VISIBLE
            binding.tvTxContent.visibility = View.VISIBLE
            val sb = StringBuffer("")
            for ((index, item) in lis.withIndex()) {
                sb.append("${index + 1}." + item + "\n")
            }
            binding.tvTxContent.text = sb.toString()
        }

    }

    @SuppressLint("SetTextI18n")
    fun initData(refreshData: Boolean = false) {
        globalConfig =
            Gson().fromJson(MmkvUtils.getString("global.config"), GlobalConfig::class.java)
        if (refreshData) {
            isRefreshData = false
        }
        userInfo { result ->
            MmkvUtils.put("user.info", Gson().toJson(result))
            runOnUiThread {
                setData(result)
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.v = this
        vm = ViewModelProvider(
            this@IntegralWithdrawalActivity,
            ViewModelProvider.AndroidViewModelFactory(App.app)
        ).get(
            MeFragmentViewModel::class.java
        )
        initView1()
        initView2()
        initView4()
        // A refresh started by autoRefresh after a withdrawal waits 1500 ms and sends the
        // "get_user_gamedata" tag before it reloads.
        binding.refresh.setOnRefreshListener { layout ->
            lifecycleScope.launch {
                if (isRefreshData) {
                    delay(1500)
                    sendTag("get_user_gamedata")
                }
                // Other pulls within 5000 ms of the last reload only close the spinner after 1000 ms
                // and do not refetch. For example, pulls at 0 s and 3 s reload only once.
                if (isRefreshData || (System.currentTimeMillis() - lastRefreshTime) > 5000) {
                    lastRefreshTime = System.currentTimeMillis()
                    initData(isRefreshData)
                } else {
                    layout.finishRefresh(1000)
                }
            }
        }
        initData()
        AnimUtils.showHandGuide(binding.imgGuideItem1)

        mAuthAliDialog.setAuthCallback {
            mAuthAliDialog.awss()
        }
    }
    /**
     * Reads the task progress, which is stored as "index/count". For "3/10" the bar shows 3 of 10
     * and the text says 7 questions remain. A missing value becomes 0/0, and then, as whenever the
     * two values are equal, the cl1 section is hidden.
     */
    fun initView1() {
        var index = ""
        var count = ""

        val taskCount = MmkvUtils.getString("curpos.max")
        if (taskCount.isNullOrEmpty()) {
            index = "0"
            count = "0"
        } else {
            index = taskCount.split("/")[0]
            count = taskCount.split("/")[1]
        }
        if (index == count) {
            binding.cl1.visibility = View.GONE
        }
        binding.taskProgress.max = count.toInt()
        binding.taskProgress.progress = index.toInt()
        binding.tvBottomInfo.text = "距离下次抽奖机会还差" + (count.toInt() - index.toInt()) + "题"

    }

    /**
     * Sets up the cash grid with an empty list; setData fills it in later.
     */
    fun initView2() {
        binding.gridCashing.setup {
            addType<RedpacketItem>(R.layout.item_cashing)
            onClick(R.id.cash_item_root) {
                // A tap on the item that is already selected is ignored, so nothing is redrawn.
                if (modelPosition == vm.c_selec_position.value) {
                    return@onClick
                }
                var item = getModel<RedpacketItem>(modelPosition)
                // The condition text and the progress bar are updated for the tapped amount before
                // the selection moves.
                checkExtraCondition(item.extraCondition)
                initView3(
                    mRedpacketBalance,
                    item.amount.toFloat(),
                    item.extraCondition.isNotEmpty()
                )
                // The old item is deselected only when the stored position is 0 or more. After the
                // new item is selected, the whole grid is redrawn so both items change their look.
                if (vm.c_selec_position.value!! >= 0) {
                    getModel<RedpacketItem>(vm.c_selec_position.value!!).select = false
                }

                vm.c_selec_position.value = modelPosition
                getModel<RedpacketItem>(modelPosition).select = true
                notifyDataSetChanged()
            }
        }.models = ArrayList()
    }

    /**
     * Values are multiplied by 100 and rounded, so the progress bar keeps cent precision. For a
     * balance of 0.5 and an amount of 1, the bar is set to 50 of 100 and the text to "50.00%".
     * When the balance covers the amount, the bar shows 100%, or only 99% if the amount has extra
     * conditions.
     */
    fun initView3(redpacketBalance: Float, amount: Float, hasExtra: Boolean = false) {

        if (redpacketBalance < amount) {
            binding.taskProgress2.max = Math.round(amount * 100)
            binding.taskProgress2.progress = Math.round(redpacketBalance * 100)
            if (redpacketBalance <= 0) {
                binding.tvTxjdTitle.text = "0.0%"
            } else {
                var jd: String = (DecimalFormat("0.00").format((redpacketBalance / amount) * 100)
                        + "%")
                binding.tvTxjdTitle.text = jd
            }
        } else {
            if (hasExtra) {
                binding.taskProgress2.max = 100
                binding.taskProgress2.progress = 99
                binding.tvTxjdTitle.text = "99%"
            } else {
                binding.taskProgress2.max = 100
                binding.taskProgress2.progress = 100
                binding.tvTxjdTitle.text = "100%"
            }

        }
    }


    /**
     * Sets up the points grid the same way as the cash grid, but it only tracks selection in
     * c_selec_position2 and does not touch the progress or condition views.
     */
    fun initView4() {
        binding.gridJf.setup {
            addType<YuanbaoItem>(R.layout.item_yuanbao)
            onClick(R.id.cash_item_root) {
                if (modelPosition == vm.c_selec_position2.value) {
                    return@onClick
                }
                if (vm.c_selec_position2.value!! >= 0) {
                    getModel<YuanbaoItem>(vm.c_selec_position2.value!!).select = false
                }

                vm.c_selec_position2.value = modelPosition
                getModel<YuanbaoItem>(modelPosition).select = true
                notifyDataSetChanged()
            }
        }.models = ArrayList()

    }


    /**
     * Handles the clicks for this screen, matched by view id.
     */
    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back, R.id.ib_task_btn -> {
                finish()
            }

            R.id.tv_cashing_history -> {
                startActivity(
                    Intent(
                        this,
                        CashingRecordActivity::class.java
                    )
                )
            }

            R.id.img_tx_redpackge -> {
                // A red-packet withdrawal needs a selected cash amount and a non-empty item list.
                if (vm.c_selec_position.value!! < 0) {
                    toast("请选择提现金额！")
                    return
                }
                if (vm.redpacketItems.value.isNullOrEmpty()) return
                var selectItem = vm.redpacketItems.value!![vm.c_selec_position.value!!]
                // A withdraw value of "1" marks an amount that can be withdrawn now. Any other
                // value plays a sound and shows the low-balance message instead.
                if (selectItem.withdraw == "1") {
                    withDrawRules(selectItem.amount, true)
                } else {
                    playMp3(R.raw.balance_tip)
                    com.game.video.view.ToastView.showToastView(this, "余额不足，继续答题赚钱哦")
                }
            }

            R.id.img_tx_jf -> {
                // Reads the points item at the selected position in the second grid.
                if (vm.yuanbaoItems.value.isNullOrEmpty()) return
                var selectItem = vm.yuanbaoItems.value!![vm.c_selec_position2.value!!]
                if (selectItem.withdraw == "1") {
                    withDrawRules(selectItem.amount, false)
                } else {
                    //	余额不足，继续答题赚钱哦
                    playMp3(R.raw.balance_tip)
                    com.game.video.view.ToastView.showToastView(this, "余额不足，继续答题赚钱哦")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(userInfo: UserInfoBean) {

        // Stops the refresh spinner, which also ends a pull started by the user or by autoRefresh.
        binding.refresh.finishRefresh()
        mRedpacketBalance = userInfo.redpacketBalance.toFloat()
        binding.tvHbye.text = userInfo.redpacketBalance + "元"
        initView3(
            userInfo.redpacketBalance.toFloat(),
            userInfo.redpacketItems[0].amount.toFloat(),
            userInfo.redpacketItems[0].extraCondition.isNotEmpty()
        )

        userInfo.yuanbaoItems[0].select = true
        vm.c_selec_position2.value = 0

        userInfo.redpacketItems[0].select = true
        vm.c_selec_position.value = 0
        checkExtraCondition(userInfo.redpacketItems[0].extraCondition)
        binding.gridCashing.models = userInfo.redpacketItems
        binding.gridJf.models = userInfo.yuanbaoItems
        vm.redpacketItems.value = userInfo.redpacketItems
        vm.yuanbaoItems.value = userInfo.yuanbaoItems

        binding.tvYuanbaoNum.text = userInfo.yuanbaoBalance + "积分"
        binding.tvJfMonney.text = "=" + userInfo.yuanbaoWithdrawAmount + "元"
    }

    /**
     * When the deduction state is "1", the withdrawal goes ahead. An Alipay account that is not
     * yet authorized ("ali" with auth "0") must first go through the auth dialog, and only a
     * resultStatus of 9000 continues, passing on the auth code. Other cases withdraw right away
     * with an empty code. When the state is not "1", initDeduction is called and the authorization
     * dialog is shown instead.
     */
    private fun withDrawRules(amount: String, isRedWithdraw: Boolean) {
        isInitDeduction {
            if (it.isInitDeduction == "1") {
                alipayAuth {
                    if (it.withdrawType == "ali" && it.auth == "0") {
                        aliPayAuthDialog.show(supportFragmentManager)
                        // The callback is set after show. The withdraw type is read from the
                        // alipayAuth result that this lambda captures.
                        aliPayAuthDialog.setAuthCallback { resultStatus, resultInfo, authCode ->
                            if (resultStatus == 9000) {
                                if (isRedWithdraw) {
                                    redPacketWithdraw(
                                        amount,
                                        authCode,
                                        it.withdrawType == "ali"
                                    )
                                } else {
                                    withdraw(amount, authCode, it.withdrawType == "ali")
                                }
                            } else {
                                toast("支付宝授权失败")
                            }
                        }
                    } else {
                        if (isRedWithdraw) {
                            redPacketWithdraw(
                                amount,
                                "",
                                it.withdrawType == "ali"
                            )
                        } else {
                            withdraw(amount, "", it.withdrawType == "ali")
                        }
                    }
                }

            } else {
                initDeduction { }
                mAuthAliDialog.show(supportFragmentManager)
            }

        }

    }

    /**
     * The call inside goes to the network request of the same name, because a trailing lambda does
     * not fit this method's Boolean parameter. On success it posts a PunchCashEvent, plays the
     * Alipay or WeChat sound, shows the success dialog and starts an auto refresh.
     */
    internal fun redPacketWithdraw(amount: String, code: String = "", isAli: Boolean) {
        redPacketWithdraw(amount, code) {
            sendEvent(PunchCashEvent(it))
            var voiceId = if (isAli) R.raw.reward_success_zfb else R.raw.reward_success_wx
            playMp3(voiceId)
            DialogWithdrawalSuccess.newInstance(amount,isAli).show(supportFragmentManager)
            // This must be set before autoRefresh, so that the refresh listener skips the time
            // limit and reloads the balance.
            isRefreshData = true
            binding.refresh.autoRefresh()
        }
    }

    /**
     * Does the same as redPacketWithdraw, but uses the points withdraw request.
     */
    internal fun withdraw(amount: String, code: String = "", isAli: Boolean) {
        yuanbaoWithdraw(amount, code) {
            sendEvent(PunchCashEvent(it))
            var voiceId = if (isAli) R.raw.reward_success_zfb else R.raw.reward_success_wx
            playMp3(voiceId)
            DialogWithdrawalSuccess.newInstance(amount,isAli).show(supportFragmentManager)
            isRefreshData = true
            binding.refresh.autoRefresh()
        }
    }
}
