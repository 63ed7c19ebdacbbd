/*
 * Shows the invite-reward balance passed in the "money" extra and withdraws it. A click on the
 * claim button goes through withDrawRules, which checks deduction setup and Alipay authorization
 * before requestInviteWithdraw calls the server. The balance text in tvMoney is the shared state:
 * every request reads it, and a successful withdrawal resets it to 0.0.
 */
package com.game.video.activity

import android.view.View
import com.drake.channel.sendTag
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.toast
import com.game.video.bean.GlobalConfig
import com.game.video.databinding.ActivityInviteWithdrawBinding
import com.game.video.dialog.AlipayAuthDialog
import com.game.video.dialog.AuthAliDialog
import com.game.video.dialog.DialogWithdrawalSuccess
import com.game.video.dialog.InviteWithdrawDialog
import com.game.video.dialog.InviteWithdrawhistoryDialog
import com.game.video.ext.playMp3
import com.game.video.http.alipayAuth
import com.game.video.http.initDeduction
import com.game.video.http.inviteWithdraw
import com.game.video.http.isInitDeduction
import com.game.video.utils.AnimUtils
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 邀请好友提现页面
 */
class InviteWithdrawActivity : BaseActivity<ActivityInviteWithdrawBinding>() {
    private var globalConfig: GlobalConfig? = null
    private val mAuthAliDialog by lazy {
        AuthAliDialog()
    }
    internal val aliPayAuthDialog by lazy {
        AlipayAuthDialog()
    }

    override fun getLayoutResId() = R.layout.activity_invite_withdraw

    override fun initView() {
        super.initView()
        binding.v = this@InviteWithdrawActivity
        // The claim button later parses this text as a float, so the extra is expected to hold a
        // number such as "12.5".
        val money = intent.getStringExtra("money")
        binding.tvMoney.text = money

        AnimUtils.showHandGuide(binding.imgGuideItem1)

        // The callback is set once here, so every later show of the dialog reuses it.
        mAuthAliDialog.setAuthCallback {
            mAuthAliDialog.awss()
        }

        val mConfig = MmkvUtils.getString("global.config")
        globalConfig = Gson().fromJson(mConfig, GlobalConfig::class.java)
    }

    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }

            R.id.img_qblq -> {
                // "12.5" gives 12.5 and goes on to withDrawRules, while "0.0" (set after a
                // successful withdrawal) gives 0 and shows the empty-balance dialog instead.
                val residue = binding.tvMoney.text.toString().toFloat()
                if (residue <= 0) {
                    val dialog = InviteWithdrawDialog.newInstance("")
                    dialog.show(supportFragmentManager)
                } else {
                    withDrawRules()
                }

            }

            R.id.tv_history -> {
                val dialog = InviteWithdrawhistoryDialog()
                //显示
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * The current tvMoney text and the optional Alipay auth code are sent to the server; isAli
     * only picks the success sound and is passed on to the success dialog.
     */
    internal fun requestInviteWithdraw(amount: String, code: String = "", isAli: Boolean) {
        inviteWithdraw(binding.tvMoney.text.toString(), code) {
            // 成功回调
            GlobalScope.launch {
                // Waits one second off the main thread, then broadcasts the InviteFriends_refresh
                // tag.
                delay(1000)
                sendTag("InviteFriends_refresh")
            }
            playMp3(
                if (isAli) R.raw.reward_success_zfb else R.raw.reward_success_wx
            )
            // Built before the reset below, so the dialog gets the withdrawn amount rather than
            // 0.0.
            val dialog = DialogWithdrawalSuccess.newInstance(binding.tvMoney.text.toString(), isAli)
            dialog.show(supportFragmentManager)
            // A zero balance makes the next claim click show the empty-balance dialog instead of
            // withdrawing again.
            binding.tvMoney.text = "0.0"

        }
    }

    private fun withDrawRules() {
        // If deduction is not initialized, initialization starts and the auth dialog opens. Alipay
        // withdrawals with auth "0" need AlipayAuthDialog first, and all other cases withdraw
        // directly with an empty code.
        isInitDeduction {
            if (it.isInitDeduction == "1") {
                alipayAuth { bean ->
                    if (bean.withdrawType == "ali" && bean.auth == "0") {
                        // 需要支付宝授权
                        aliPayAuthDialog.show(supportFragmentManager)
                        // Only code 9000 counts as success, and aliData is forwarded as the
                        // withdrawal code.
                        aliPayAuthDialog.setAuthCallback { code, msg, aliData ->
                            if (code == 9000) {
                                requestInviteWithdraw(
                                    binding.tvMoney.text.toString(),
                                    aliData,
                                    bean.withdrawType == "ali"
                                )
                            } else {
                                toast("支付宝授权失败")
                            }
                        }
                    } else {
                        requestInviteWithdraw(
                            binding.tvMoney.text.toString(),
                            "",
                            bean.withdrawType == "ali",
                        )
                    }

                }
            } else {
                // The initDeduction result is ignored, and the dialog is shown without waiting for
                // it.
                initDeduction {}
                mAuthAliDialog.show(supportFragmentManager)
            }
        }
    }




}
