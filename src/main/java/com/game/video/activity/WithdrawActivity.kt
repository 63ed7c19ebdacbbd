/*
 * Shows the user's red-packet and points balances as two single-choice grids of withdrawal amounts
 * and runs a withdrawal for the chosen item. initView sets up the grids, the pull-to-refresh
 * handler and the first load. initData fetches user info, caches it and passes it to setData,
 * which fills both grids, selects the first item of each and stores the lists in vm. A withdraw
 * button looks up the selected index in vm's lists and goes through withDrawRules before calling
 * the red-packet or points API. A successful withdrawal sets isRefreshData and calls autoRefresh,
 * so the refresh handler reloads data despite its throttle.
 */
package com.game.video.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.game.video.databinding.ActivityWithdrawBinding
import com.game.video.dialog.AlipayAuthDialog
import com.game.video.dialog.AuthAliDialog
import com.game.video.dialog.DialogWithdrawalSuccess
import com.game.video.ext.playMp3
import com.game.video.http.alipayAuth
import com.game.video.http.initDeduction
import com.game.video.http.isInitDeduction
import com.game.video.http.redPacketWithdraw as apiRedPacketWithdraw
import com.game.video.http.userInfo
import com.game.video.http.yuanbaoWithdraw
import com.game.video.utils.AnimUtils
import com.game.video.utils.MmkvUtils
import com.game.video.view.ToastView
import com.game.video.viewModels.MeFragmentViewModel
import com.google.gson.Gson
import java.text.DecimalFormat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider

class WithdrawActivity  : BaseActivity<ActivityWithdrawBinding>() {

    /**
     * Created on first use. The same instance is shown for every unauthorised Alipay withdrawal,
     * and its callback is set again each time.
     */
    private val aliPayAuthDialog by lazy { AlipayAuthDialog() }

    lateinit var vm: MeFragmentViewModel
    private var globalConfig: GlobalConfig? = null
    /**
     * Set only after a successful withdrawal. The refresh handler then waits 1500 ms, sends the
     * "get_user_gamedata" tag and reloads whatever the throttle says; initData(true) clears it
     * again.
     */
    var isRefreshData = false//下拉刷新是否需要刷新游戏数据

    /**
     * Time in ms of the last reload started by the refresh handler. Starting at 0 lets the first
     * pull through.
     */
    var lastRefreshTime = 0L
    /**
     * 红包余额
     */
    var mRedpacketBalance = 0F
    override fun getLayoutResId(): Int {
        return R.layout.activity_withdraw
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 检查额外条件
     */
    fun checkExtraCondition(lis : List<String>){
        // An empty list hides both the conditions title and the text. Otherwise each entry is
        // numbered from 1 on its own line, so ["a","b"] becomes "1.a\n2.b\n", with a trailing
        // newline.
        if (lis.isEmpty()){
            binding.tvTxtj.visibility = View.GONE
            binding.tvTxContent.visibility = View.GONE
        }else{
            binding.tvTxtj.visibility = View.VISIBLE
            binding.tvTxContent.visibility = View.VISIBLE
            val buffer = StringBuffer("")
            lis.forEachIndexed { index, it ->
                buffer.append("${index+1}.$it\n")
            }
            binding.tvTxContent.text = buffer.toString()
        }
    }

    override fun initView() {
        super.initView()
        binding.v = this
        // The factory uses the application, but the model is scoped to this activity, so the
        // selected positions and item lists last as long as this screen.
        vm = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(App.app)
        ).get(MeFragmentViewModel::class.java)
        // Parsed from the JSON string cached under "global.config".
        globalConfig = Gson().fromJson(MmkvUtils.getString("global.config"), GlobalConfig::class.java)
        // The grids must be set up before initData runs, since setData assigns models to them.
        initView1()
        initView2()
        initView4()
        binding.refresh.setOnRefreshListener {
            // The delay runs in lifecycleScope, so it stops if the activity is destroyed.
            lifecycleScope.launch {
                if (isRefreshData){
                    delay(1500)
                    sendTag("get_user_gamedata")
                }
                // Refreshes are throttled: apart from the reload after a withdrawal, a full reload
                // runs at most once per 5000 ms, and a pull inside that window only closes the
                // spinner after 1000 ms.
                if (isRefreshData || System.currentTimeMillis() - lastRefreshTime > 5000){
                    lastRefreshTime = System.currentTimeMillis()
                    initData(isRefreshData)
                }else{
                    it.finishRefresh(1000)
                }
            }
        }
        // First load on open. It leaves lastRefreshTime at 0, so the first pull is not throttled.
        initData()
        AnimUtils.showHandGuide(binding.imgGuideItem1)
        // When this dialog reports authorisation it only calls its own awss; no withdrawal starts
        // from here.
        mAuthAliDialog.setAuthCallback {
            mAuthAliDialog.awss()
        }
    }

    fun initView1() {
        // The cached value is read as "progress/total". For example, "3/10" puts the bar at 3 of
        // 10 and the text says 7 questions remain. With nothing cached, both values stay "0".
        val s = MmkvUtils.getString("curpos.max")
        var sProgress = "0"
        var sTotal = "0"
        if (!s.isNullOrEmpty()) {
            sProgress = s.split("/")[0]
            sTotal = s.split("/")[1]
        }
        // Equal values hide the card. This covers both the empty case 0/0 and a finished count
        // such as 10/10.
        if (sProgress == sTotal) {//进度显示为0时隐藏
            binding.cl1.visibility = View.GONE
        }
        //更新抽奖进度信息
        binding.taskProgress.max = Integer.parseInt(sTotal)
        binding.taskProgress.progress = Integer.parseInt(sProgress)
        binding.tvBottomInfo.text = "距离下次抽奖机会还差${Integer.parseInt(sTotal)-Integer.parseInt(sProgress)}题"
    }

    fun initView2() {
        // The selected index lives in vm.c_selec_position. A click on a different item first
        // redraws the progress bar and conditions for that item, then moves the select flag.
        binding.gridCashing.setup {
            addType<RedpacketItem> { R.layout.item_cashing }
            onClick(R.id.cash_item_root){
                // Clicking the item that is already selected does nothing.
                if (modelPosition != vm.c_selec_position.value){
                    checkExtraCondition(getModel<RedpacketItem>(modelPosition).extraCondition)
                    initView3(mRedpacketBalance,getModel<RedpacketItem>(modelPosition).amount.toFloat(),getModel<RedpacketItem>(modelPosition).extraCondition.isNotEmpty())
                    //单选
                    if (vm.c_selec_position.value!! >= 0) {
                        // A negative stored position means nothing is selected yet, so there is no
                        // old flag to clear.
                        getModel<RedpacketItem>(vm.c_selec_position.value!!).select = (false)
                    }
                    vm.c_selec_position.value = modelPosition
                    getModel<RedpacketItem>(modelPosition).select = true
                    // Both the old and the new item change, so the whole grid is redrawn.
                    notifyDataSetChanged()
                }
            }
        }.models = arrayListOf<RedpacketItem>()
    }

    fun initView3(redpacketBalance : Float,amount:Float,hasExtra : Boolean = false){
        // Below the target, the bar counts in hundredths. For example, balance 3.5 and amount 10
        // give max 1000, progress 350 and the text "35.00%".
        if (redpacketBalance < amount){
            binding.taskProgress2.max = Math.round(amount * 100)
            binding.taskProgress2.progress = Math.round(redpacketBalance * 100)
            // A zero or negative balance shows "0.0%" with one decimal, while the text below uses
            // two.
            if (redpacketBalance <= 0f){
                binding.tvTxjdTitle.text = "0.0%"
            }else{
                binding.tvTxjdTitle.text = "${DecimalFormat("0.00").format(redpacketBalance/amount*100f)}%"
            }
        }else{
            // At or above the amount, the bar stops at 99 of 100 when the item has extra
            // conditions and fills to 100 otherwise.
            if (hasExtra){
                binding.taskProgress2.max = 100
                binding.taskProgress2.progress = 99
                binding.tvTxjdTitle.text = "99%"
            }else{
                binding.taskProgress2.max = 100
                binding.taskProgress2.progress = 100
                binding.tvTxjdTitle.text = "100%"
            }
        }
    }

    fun initView4(){
        // Same single-choice pattern as the red-packet grid, tracked in vm.c_selec_position2, but
        // it redraws no progress.
        binding.gridJf.setup {
            addType<YuanbaoItem> { R.layout.item_yuanbao }

            onClick(R.id.cash_item_root){
                if (modelPosition != vm.c_selec_position2.value){
                    //单选
                    if (vm.c_selec_position2.value!! >= 0) {
                        getModel<YuanbaoItem>(vm.c_selec_position2.value!!).select = (false)
                    }
                    vm.c_selec_position2.value = modelPosition
                    getModel<YuanbaoItem>(modelPosition).select = true
                    notifyDataSetChanged()
                }
            }
        }.models = arrayListOf<YuanbaoItem>()
    }

    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back, R.id.ib_task_btn -> finish()
            R.id.tv_cashing_history -> startActivity(Intent(this,CashingRecordActivity::class.java))
            R.id.img_tx_redpackge->{
                // A withdrawal starts only when an item is selected and its withdraw field is "1".
                // Any other value plays a tip sound and shows the insufficient-balance toast. An
                // empty list does nothing.
                if ((vm.c_selec_position.value!!) < 0) {
                    toast("请选择提现金额！")
                    return
                }
                vm.redpacketItems.value?.let {
                    if (it.isNotEmpty()){
                        val item = it[vm.c_selec_position.value!!]
                        if (item.withdraw == "1"){
                            withDrawRules(item.amount,true)
                        }else{
                            playMp3(R.raw.balance_tip)
                            ToastView.showToastView(this,"余额不足，继续答题赚钱哦")
                        }
                    }
                }
            }
            // Same checks for the points grid, ending in the points withdrawal.
            R.id.img_tx_jf->{
                if ((vm.c_selec_position2.value!!) < 0) {
                    toast("请选择提现金额！")
                    return
                }
                vm.yuanbaoItems.value?.let {
                    if (it.isNotEmpty()){
                        val item = it[vm.c_selec_position2.value!!]
                        if (item.withdraw == "1"){
                            withDrawRules(item.amount,false)
                        }else{
                            playMp3(R.raw.balance_tip)
                            ToastView.showToastView(this,"余额不足，继续答题赚钱哦")
                        }
                    }
                }
            }
        }
    }

    fun setData(userInfo: UserInfoBean){
        // Closes the spinner whether the load came from a pull, from autoRefresh or from the first
        // open.
        binding.refresh.finishRefresh()
        //保存红包余额
        mRedpacketBalance = userInfo.redpacketBalance.toFloat()
        binding.tvHbye.text = "${userInfo.redpacketBalance}元"
        //更新当前选中红包进度，默认选中
        initView3(userInfo.redpacketBalance.toFloat(),userInfo.redpacketItems[0].amount.toFloat(),userInfo.redpacketItems[0].extraCondition.isNotEmpty())
        userInfo.redpacketItems[0].select = true
        vm.c_selec_position.value = 0

        //默认选中贡献值
        userInfo.yuanbaoItems[0].select = true
        vm.c_selec_position2.value = 0

        checkExtraCondition(userInfo.redpacketItems[0].extraCondition)

        // The select flags are set before the models are assigned, so the grids draw with the
        // first items already marked.
        binding.gridCashing.models = userInfo.redpacketItems
        binding.gridJf.models = userInfo.yuanbaoItems

        // The withdraw buttons index into these lists with the stored positions.
        vm.redpacketItems.value = userInfo.redpacketItems
        vm.yuanbaoItems.value = userInfo.yuanbaoItems

        //更新贡献值值
        binding.tvYuanbaoNum.text = userInfo.yuanbaoBalance + "积分"
        binding.tvJfMonney.text = "=" + userInfo.yuanbaoWithdrawAmount + "元"
    }

    fun initData(refreshData: Boolean = false) {
        // Clearing the flag here means a withdrawal lets only one refresh skip the throttle.
        if (refreshData){
            isRefreshData = false
        }
        // The fetched info is cached as JSON under "user.info" before setData runs on the UI
        // thread.
        userInfo {
            MmkvUtils.put("user.info", Gson().toJson(it))
            runOnUiThread {
                setData(it)
            }
        }
    }

    /**
     * 现金兑换
     * @param amount 兑换金额
     * @param code 绑定码
     * @param isAli 是否支付宝
     */
    fun redPacketWithdraw(amount: String, code: String = "",isAli:Boolean) {
        // On success, this posts a PunchCashEvent with the result, plays one of two success sounds
        // chosen by isAli, and shows the success dialog for the amount.
        apiRedPacketWithdraw(amount, code) {
            sendEvent(PunchCashEvent(it))
            playMp3(if (isAli) R.raw.reward_success_zfb else R.raw.reward_success_wx)
            DialogWithdrawalSuccess.newInstance(amount,isAli).show(supportFragmentManager)
            // Must be set before autoRefresh, since the refresh listener reads it to skip the
            // throttle and send the game-data tag.
            isRefreshData = true
            binding.refresh.autoRefresh()
        }
    }

    private val mAuthAliDialog by lazy {
        AuthAliDialog()
    }
    /**
     * 提现规则
     */
    private fun withDrawRules(amount: String,isRedWithdraw : Boolean){

        // There are three paths. If deduction is not set up, initDeduction is called and the other
        // auth dialog is shown, with no withdrawal. If withdrawType is "ali" and auth is "0", the
        // Alipay dialog is shown and the withdrawal runs only on result code 9000, with aliData
        // passed as the code. In any other case the withdrawal runs at once with an empty code.
        isInitDeduction {
            if (it.isInitDeduction == "1"){
                alipayAuth { bean ->
                    if (bean.withdrawType == "ali" && bean.auth == "0"){//未授权
                        aliPayAuthDialog.show(supportFragmentManager)
                        aliPayAuthDialog.setAuthCallback { code, authCode, aliData ->
                            if (code== 9000) {  //支付宝授权成功
                                when(isRedWithdraw){
                                    true ->{
                                        // isRedWithdraw picks the red-packet call or the points
                                        // call; both get the same amount and code.
                                        redPacketWithdraw(amount,aliData,bean.withdrawType == "ali")
                                    }
                                    false ->{
                                        withdraw(amount,aliData,bean.withdrawType == "ali")
                                    }
                                }
                            } else {
                                toast("支付宝授权失败")
                            }
                        }
                    }else{
                            when(isRedWithdraw){
                                true ->{
                                    redPacketWithdraw(amount,"",bean.withdrawType == "ali")
                                }
                                false ->{
                                    withdraw(amount,"",bean.withdrawType == "ali")
                                }
                            }

                    }

                }
            }else{
                // The result of initDeduction is not used, and no withdrawal follows on this path.
                initDeduction { }
                mAuthAliDialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * 积分兑换
     * @param amount 兑换金额
     * @param code 绑定码
     * isAli:是不是支付宝
     */
    fun withdraw(amount: String, code: String = "",isAli: Boolean) {
        // Works like redPacketWithdraw but calls the points withdrawal API. On success it likewise
        // sets isRefreshData before autoRefresh.
        yuanbaoWithdraw(amount, code) {
            sendEvent(PunchCashEvent(it))
            playMp3(if (isAli) R.raw.reward_success_zfb else R.raw.reward_success_wx)
            DialogWithdrawalSuccess.newInstance(amount,isAli).show(supportFragmentManager)
            isRefreshData = true
            binding.refresh.autoRefresh()
        }
    }
}
