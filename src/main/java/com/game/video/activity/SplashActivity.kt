package com.game.video.activity

import android.view.View
import com.drake.channel.receiveEvent
import com.drake.channel.receiveTag
import com.game.video.App
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.startActivity
import com.game.video.bean.InitDataBen
import com.game.video.bean.event.InitRegister
import com.game.video.databinding.ActivitySplashBinding
import com.game.video.dialog.OpenInfoDialog
import com.game.video.http.initFirstData
import com.game.video.http.userInfo
import com.game.video.http.quickLoginWy
import com.game.video.utils.MmkvUtils
import com.game.video.view.PhoneCodeLoginDialog
import com.game.video.view.UiConfig
import com.google.gson.Gson
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * The launcher: asks for consent to the privacy terms once (then starts the SDKs that wait for it), logs the user
 * in by one-tap login when the number could be prefetched, else by SMS code, downloads the first data into
 * "first.data" and opens [HomeActivity].
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private var phoneDialog: PhoneCodeLoginDialog? = null

    override fun getLayoutResId() = R.layout.activity_splash

    override fun initView() {
        binding.tvLogin.setOnClickListener(this)
        receiveTag("login_succeed") { loadFirstData() }
        if (MmkvUtils.getBoolean("is_First")!!) {
            login()
        } else {
            receiveEvent<InitRegister> {
                MmkvUtils.put("is_First", true)
                App.instance.initAfterConsent()
                login()
            }
            OpenInfoDialog().show(supportFragmentManager)
        }
    }

    override fun onClick2(v: View?) {
        if (v?.id == R.id.tv_login) login()
    }

    private fun login() {
        when {
            MmkvUtils.getBoolean("is_Login")!! && MmkvUtils.getString("user.token")!!.isNotEmpty() -> loadFirstData()
            MmkvUtils.getBoolean("quickloginstats")!! -> quickLogin()
            else -> showPhoneLogin()
        }
    }

    private fun quickLogin() {
        QuickLogin.getInstance().setUnifyUiConfig(UiConfig.getFConfig(this) { showPhoneLogin() })
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
                quickLoginWy(accessCode, YDToken) {
                    MmkvUtils.put("is_Login", true)
                    MmkvUtils.put("user.token", it.token)
                    MmkvUtils.put("invita.code", it.invitaCode)
                    loadFirstData()
                }
            }

            override fun onGetTokenError(YDToken: String?, msg: String?) {
                showPhoneLogin()
            }
        })
    }

    private fun showPhoneLogin() {
        val dialog = phoneDialog ?: PhoneCodeLoginDialog().also { phoneDialog = it }
        dialog.setPhoneLoginCloseListener { dialog.dismiss() }
        dialog.show(supportFragmentManager)
    }

    /** Called when the server refuses the number of a one-tap login (code 4000): log in by SMS code instead. */
    fun errorQuickPhoneLogin() {
        MmkvUtils.put("quickloginstats", false)
        showPhoneLogin()
    }

    private fun loadFirstData() {
        initFirstData(10, MmkvUtils.getString("video.mark").orEmpty()) { video, gameData, config ->
            MmkvUtils.put("first.data", Gson().toJson(InitDataBen(video, gameData, config)))
            // Home's pages read the signed-in user's info ("user.info") as they are made.
            userInfo {
                MmkvUtils.put("user.info", Gson().toJson(it))
                startActivity<HomeActivity>()
                finish()
            }
        }
    }
}
