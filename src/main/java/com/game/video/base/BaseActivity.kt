/*
 * Base for data-binding activities. onCreate inflates and binds the layout, adds the activity to
 * App's stack, makes the status bar transparent, subscribes to channel events and then calls
 * initView. A String event carrying a WeChat code drives login: the token and invite code go into
 * MMKV, user info is fetched and stored, and a login_succeed tag is sent. Coroutines run on the
 * main thread under job, and subclasses handle clicks in onClick2.
 */
package com.game.video.base

import android.os.Bundle
import android.view.View
import android.view.WindowInsets

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.drake.channel.ChannelScope
import com.drake.channel.receiveEvent
import com.drake.channel.receiveTag
import com.drake.channel.sendTag
import com.game.video.App
import com.game.video.R
import com.game.video.databinding.LoadingDialogBinding
import com.game.video.dialog.DownLoadUpdateDialog
import com.game.video.dialog.EasyDialog
import com.game.video.dialog.WxLoginDialog
import com.game.video.http.checkVersion
import com.game.video.http.userInfo
import com.game.video.http.wxLogin
import com.game.video.utils.MmkvUtils
import com.game.video.utils.Utils
import com.google.gson.Gson

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(), CoroutineScope,
    LifecycleOwner, View.OnClickListener {

    /**
     * Assigned in onCreate before initView, so subclasses can use it from initView onward.
     */
    lateinit var binding: B
    private var loadingDialog: EasyDialog<LoadingDialogBinding>? = null
    abstract fun getLayoutResId(): Int
    private var wxLoaginDialog:WxLoginDialog?=null
    /**
     * Joined with Dispatchers.Main in coroutineContext, so launch blocks here run on the UI thread
     * and stop when onDestroy cancels this job.
     */
    var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    open fun initView() {

    }

    //接收微信授权code并登录
    private fun receiveEvent() {
        receiveEvent<String> { code ->
            this@BaseActivity.wxLogin(code) {
                MmkvUtils.put("is_Login",true)
                MmkvUtils.put("user.token", it.token)
                MmkvUtils.put("invita.code", it.invitaCode)
                getUserInfo()
                sendTag("login_succeed")
            }
        }
        // A closed dialog can bring the navigation bar back, so it is hidden again.
        receiveTag("dialog_dismiss"){
            setNavBarVisibility()
        }
    }

    override fun onClick(v: View?) {
        // When isCanContinueClick returns true, the click is dropped here; otherwise it passes
        // through ClickHelper before reaching onClick2.
        if (!isCanContinueClick(v))
            ClickHelper.onlyFirstSameView(v) { view ->
                onClick2(view)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(getLayoutResId(), null)
        setContentView(rootView)
        // The !! throws when the layout is not a data-binding layout.
        binding = DataBindingUtil.bind(rootView)!!
        //添加activity到堆栈
        App.mActivityStack?.addActivity(this)
        //设置状态栏透明
        setStatusBarTransparent()
        // Receivers are registered before initView, so events sent from initView are not missed.
        receiveEvent()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops coroutines on this scope, including the delayed version check in checkUpdate.
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        setNavBarVisibility()
    }

    fun setStatusBarTransparent() {
        val decorView = window.decorView
        decorView.setOnApplyWindowInsetsListener { view, insets ->
            val defaultInsets: WindowInsets = view!!.onApplyWindowInsets(insets)
            // The top inset is replaced with 0, so content draws under the transparent status bar
            // while the side and bottom insets are kept.
            defaultInsets.replaceSystemWindowInsets(
                defaultInsets.systemWindowInsetLeft,
                0,
                defaultInsets.systemWindowInsetRight,
                defaultInsets.systemWindowInsetBottom
            )
        }
        ViewCompat.requestApplyInsets(decorView)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }


    fun setNavBarVisibility() {
        Utils.setNavBarVisibility(window, false)
    }

    open fun onClick2(v: View?) {

    }

    open fun showLoading(msg: String, cancelable: Boolean = false) {
        // The dialog is built once and reused; later calls only update its cancelable flag and
        // message.
        if (loadingDialog == null) {
            loadingDialog = EasyDialog<LoadingDialogBinding>()
                .with(this)
                .setBindingLayout(R.layout.loading_dialog)
                .setBackgroundDim(0.3f)
            loadingDialog!!.build()
        }
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.binding?.msg = msg
        // Dismissing before showing makes a repeated call refresh a dialog that is already open
        // instead of stacking a second one.
        loadingDialog?.dismiss()
        loadingDialog?.show()
    }

    open fun showWxLoginDialog(){
        if (wxLoaginDialog == null){
            wxLoaginDialog = WxLoginDialog()
        }
        // One instance is reused and shown only when it is not already visible.
        if (!wxLoaginDialog!!.isVisible){
            wxLoaginDialog?.show(supportFragmentManager)
        }
    }


    private fun getUserInfo(){
        this@BaseActivity.userInfo {
            // User info is cached as JSON before registerTurbo and the success toast.
            MmkvUtils.put("user.info" , Gson().toJson(it))
            App.instance.registerTurbo()
            this@BaseActivity.toast("登录成功")
        }
    }

    private fun kaManager() {
    }

    open fun checkUpdate(){
        launch {
            // Waits 20000 ms (20 s) before asking for the version.
            delay(20000)
            this@BaseActivity.checkVersion {
                // An empty versionName means no dialog; the guard also skips showing once the
                // activity is finishing or its fragment state is saved.
                if (it.versionName.isNotEmpty() && !isFinishing && !supportFragmentManager.isStateSaved){
                    DownLoadUpdateDialog.newInstance(it).show(supportFragmentManager)
                }
            }
        }
    }

    open fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    open fun isCanContinueClick(v: View?): Boolean {
        // Returning false by default sends every click through ClickHelper.
        return false
    }

}
