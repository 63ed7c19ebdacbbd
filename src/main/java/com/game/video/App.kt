/*
 * Application subclass that sets up the app's SDKs and shared state when the process starts. In
 * onCreate only the main process does setup: MMKV is initialized first because every MmkvUtils
 * read and write after it depends on it, then networking, image loading and the player are set up,
 * and a lifecycle listener keeps mActivityStack in step with activities as they are created and
 * destroyed. SDKs that must wait for the user's consent run through initAfterConsent, either at
 * launch when "is_First" is already true or when called later. Methods share data through MMKV
 * keys: getConfig saves "global.config", which initReyun and registerTurbo read back, and device
 * identifiers land under "device.info", "rykey" and "tdid".
 */
package com.game.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64

import androidx.appcompat.app.AppCompatActivity

import cn.jiguang.analytics.android.api.JAnalyticsInterface
import cn.zenbedex.android.shell.FMAgent

import com.drake.brv.utils.BRV
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.evvevia.chatframework.utils.initRouter
import com.game.video.base.AndroidUtils
import com.game.video.base.BaseApp
import com.game.video.base.getVerCode
import com.game.video.bean.DeviceInfoBean
import com.game.video.bean.GlobalConfig
import com.game.video.bean.UserInfoBean
import com.game.video.http.Api
import com.game.video.http.bindUserReturn
import com.game.video.utils.ActivityStack
import com.game.video.utils.AppUtils
import com.game.video.utils.DialogUtils
import com.game.video.utils.MmkvUtils
import com.game.video.utils.encrypt.AESSecretKey
import com.game.video.utils.encrypt.AESUtils
import com.game.video.utils.initImageLoader
import com.google.gson.Gson
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.minovik.common.admore.AMSDK
import com.minovik.common.core.utils.OAIDHelper25
import com.minovik.common.core.utils.SystemUtil
import com.minovik.common.turbo.Turbo
import com.reyun.tracking.sdk.InitParameters
import com.reyun.tracking.sdk.Tracking
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.mmkv.MMKV
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.commonsdk.UMConfigure
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

import app.core.GravitySdkInitializer
import app.ads2.ResultCallback
import callback.RegisterCallback

import org.json.JSONObject

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class App : BaseApp() {

    /**
     * instance is assigned only inside the main-process branch of onCreate, so reading it from
     * another process throws; app instead casts whatever BaseApp.getApplication() returns.
     */
    companion object {

        @JvmStatic
        lateinit var instance: App
            private set

        /**
         * Filled by the lifecycle callbacks registered in onCreate; stays null in processes other
         * than the main one.
         */
        var mActivityStack: ActivityStack? = null

        val app: App
            get() = BaseApp.getApplication() as App
    }

    /**
     * Built in onCreate from the "IMAGE_INIT" value in MMKV with a 256 size argument; null until
     * then and in non-main processes.
     */
    var aesKey: AESSecretKey? = null

    init {
        // The init block runs when the Application is constructed, before onCreate, so these
        // static creators apply to every SmartRefreshLayout that does not set its own header or
        // footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout ->
            MaterialHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout -> //指定为经典Footer
            ClassicsFooter(context)
        }
    }

    private fun initPlayer() {
        // Global player setting: every video view created afterwards gets its player from the Ijk
        // factory.
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build()
        )
    }

    private fun initUmeng() {
        UMConfigure.setLogEnabled(false)
        // onCreate only pre-initializes Umeng; the full init happens here, and only once the
        // "is_First" consent flag is true.
        val init = MmkvUtils.getBoolean("is_First")!!
        if (init) {
            UMConfigure.init(
                this, "YOUR_UMENG_APP_KEY",
                "UMENG", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET"
            )
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate and in every process, so this configure call is
        // not limited to the main process.
        GravitySdkInitializer.configure(base, true, "release", "test")
    }


    fun initAdMore() {
        AMSDK.isApkValid()
        AMSDK.setErrorCode(-2)//设置具体日志级别
        AMSDK.setMode(1)
        AMSDK.setExtraInfo("admore_test")//设置附加信息
        AMSDK.init(
            "YOUR_ADMORE_APP_ID",
            "YOUR_ADMORE_APP_KEY",
            null,
            object : ResultCallback {
                override fun onSuccess() {
                }

                override fun onFail(msg: String?) {
                   "AMSDK.init:$msg"
                }
            })
    }

    fun initJAnaly() {
        //初始化sdk
        JAnalyticsInterface.init(this)
        JAnalyticsInterface.setDebugMode(true) //生产环境需关闭日志
    }

    //热云数据监控
    fun initReyun() {
        val config =
            Gson().fromJson(MmkvUtils.getString("global.config"), GlobalConfig::class.java)
        // Reyun starts when no config has been saved yet or the saved postbackType is "ry".
        // getConfig runs after this in initAfterConsent and is asynchronous, so this check sees
        // the config saved on an earlier launch, or null on the first one.
        if (config == null || config.postbackType.equals("ry")) {
            val channel = ChannelReaderUtil.getChannel(this)
            // An empty or missing channel falls back to "JRTT"; registerTurbo uses the same
            // fallback.
            val s = if (channel == null || channel.isEmpty()) "JRTT" else channel
            //设置调试模式，生产环境需要关闭
            Tracking.setDebugMode(true)
            //初始化参数实例集成
            val parameters = InitParameters()
            parameters.appKey = "YOUR_REYUN_APP_KEY"
            //渠道号
            parameters.channelId = s
            // Both callbacks finish Tracking init. On failure the OAID from AndroidUtils is used
            // instead, and either way the resulting device id is stored under "rykey".
            OAIDHelper25.getOaid(this, object : OAIDHelper25.OAIDGetCallback {
                override fun oaidGet(oid: String?) {
                    parameters.oaid = oid
                    Tracking.initWithKeyAndChannelId(getApplication(), parameters)
                    "deviceInfo 热云deviceId:${Tracking.getDeviceId()}"
                    MmkvUtils.put("rykey", Tracking.getDeviceId())
                }

                override fun onFailed() {
                    parameters.oaid = AndroidUtils.getOaid()
                    Tracking.initWithKeyAndChannelId(getApplication(), parameters)
                    "deviceInfo 热云deviceId:${Tracking.getDeviceId()}"
                    MmkvUtils.put("rykey", Tracking.getDeviceId())
                }
            })
        }
    }

    //同盾设备指纹
    fun initTd() {
        // The fingerprint string passed to the callback is stored under "tdid" for later use.
        FMAgent.initWithCallback(
            this,
            FMAgent.ENV_PRODUCTION
        ) { s ->
            "同盾指纹获取成功:$s"
            MmkvUtils.put("tdid", s)
        }
    }

    /**
     * Collects IMEI, Android ID and OAID into one DeviceInfoBean and saves it as JSON under
     * "device.info". The save happens only in the OAID callback, so the key stays unset until that
     * callback fires.
     */
    fun oaidGet() {
        var imei = SystemUtil.getImei(true)
        var androidID = SystemUtil.getAndroidId(true)
        if (imei == null) imei = ""
        if (androidID == null) androidID = ""
        val entity = DeviceInfoBean()
        entity.IMEI = imei
        entity.AndroidID = androidID
        OAIDHelper25.getOaid(this, object : OAIDHelper25.OAIDGetCallback {
            override fun oaidGet(oid: String?) {
                // oid.toString() turns a null OAID into the text "null", while the failure path
                // below stores an empty string.
                entity.OAID = oid.toString()
                MmkvUtils.put("device.info", Gson().toJson(entity))
            }

            override fun onFailed() {
                entity.OAID = ""
                MmkvUtils.put("device.info", Gson().toJson(entity))
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        val processName = AppUtils.getCurProcessName(this)
        // Only the process whose name equals the package name runs setup; other processes of this
        // app skip all of it.
        if (packageName == processName) {
            GravitySdkInitializer.init(this)
            instance = this
            BRV.setModelId(3)
            mActivityStack = ActivityStack()
            // the chat and forum screens this app declares navigate through ARouter
            initRouter(this)

            //MMKV
            MMKV.initialize(this)
            // Must stay below MMKV.initialize; these puts rewrite both unit ids on every launch.
            MmkvUtils.put("inner_id", "YOUR_AD_UNIT_ID")
            MmkvUtils.put("outer_id", "YOUR_AD_UNIT_ID")


            val init = MmkvUtils.getBoolean("is_First")!!

            Api.initialize(this)
            initImageLoader(this)
            aesKey = AESUtils.generateAESKeys(256, MmkvUtils.getString("IMAGE_INIT"))
            // Umeng needs this pre-init with the channel before consent; the full UMConfigure.init
            // waits for initUmeng.
            UMConfigure.preInit(
                this,
                "YOUR_UMENG_APP_KEY",
                ChannelReaderUtil.getChannel(this)
            )
            //播放器
            initPlayer()
            // With consent already given, the consent-gated SDKs start at once; otherwise
            // initAfterConsent must be called later.
            if (init) initAfterConsent()
            registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    mActivityStack?.addActivity(activity)
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Removes destroyed activities so the stack only holds ones still alive.
                    mActivityStack?.popActivity(activity, false)
                }
            })
        }

    }

    /** Starts what waits for the user's consent to the privacy terms ("is_First"). */
    fun initAfterConsent() {
        // QuickLogin must be initialized here because preLogin, at the end of this method,
        // prefetches through the same instance.
        QuickLogin.getInstance().init(
            this,
            "YOUR_QUICKLOGIN_BUSINESS_ID"
        )
        initAdMore()
        oaidGet()
        initReyun()
        initTd()
        // Asynchronous: the config it saves is not yet available to calls made later in this
        // method.
        getConfig()
        //注册友盟SDK
        initUmeng()
        //获取参数
        getDeepLink()

        initJAnaly()
        //获取登录token
        preLogin()
    }

    fun registerTurbo() {
        val config =
            Gson().fromJson(MmkvUtils.getString("global.config"), GlobalConfig::class.java)
        val user =
            Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)
        // Because && binds tighter than ||, registration is skipped when a saved config names a
        // postbackType other than "admore", or when the user's isCallbackAdmore is "1". Example:
        // no saved config and flag "0" means Turbo registers; postbackType "ry" means it does not.
        if (config != null && !config.postbackType.equals("admore") || user.isCallbackAdmore
                .equals("1")
        ) {

        } else {
            Turbo.instance().init("YOUR_TURBO_APP_SECRET","YOUR_TURBO_APP_ID",true)

            val channel = ChannelReaderUtil.getChannel(this)
            var channel1 = if (channel == null || channel.isEmpty()) "JRTT" else channel
            // Registers the user with id, nickname, channel and version code; on success it
            // reports "activate" and, if an activity is in front, casts it to AppCompatActivity
            // and calls bindUserReturn.
            Turbo.instance().register(
                user.id,
                user.nickname,
                channel1,
                getVerCode(),
                object : RegisterCallback {
                    override fun onSuccess() {
                        //上报用户激活
                        Turbo.instance().reportEvent("activate")
                        if (currentActivity() != null) {
                            (currentActivity() as AppCompatActivity).bindUserReturn()
                        }
                    }

                    override fun onFailed(msg: String?) {
                    }

                })
        }
    }

    fun adReport(type: String) {
        // Sends the type in a JSON body inside a scopeNet coroutine; the awaited response is not
        // used.
        scopeNet {
            val bean = Post<String>("/answer/report/reportVideoInit.do") {
                json(JSONObject().put("type", type))
            }.await()
        }
    }


    fun adReport1() {
        scopeNet {

            // Posts an empty JSON body; the response is awaited and then dropped.
            val bean = Post<String>("/reportOuterWatchVideo") {
                json()
            }.await()
        }
    }


    fun getConfig() {
        scopeNet {
            val data = Post<GlobalConfig>("/user/user/getGlobalConfig.do") {
                json()
            }.await()
            // The whole config is cached as JSON under "global.config" for initReyun and
            // registerTurbo on later launches.
            MmkvUtils.put("global.config", Gson().toJson(data))

            // When the keep-alive module's isOpen is "1", DialogUtils.test runs and
            // HMonitorService is started.
            if (data?.module!!.keepAlive.isOpen == "1") {
                DialogUtils.test(this@App)
                startService(Intent(this@App, HMonitorService::class.java))
            }
        }
    }


    fun getDeepLink() {
        MobclickLink.getInstallParams(this, true, object : UMLinkListener {
            override fun onInstall(params: HashMap<String, String>, uri: Uri) {
                val code = uri.getQueryParameter("code")
                val type = uri.getQueryParameter("channel")
                if (code != null) {
                    // The "code" parameter is Base64 text: "QUJD" becomes the UTF-8 string "ABC"
                    // and is saved as "invite_code". Input that is not valid Base64 makes
                    // onInstall return and saves nothing.
                    val decodedBytes = try { Base64.decode(code, Base64.DEFAULT) } catch (e: IllegalArgumentException) { return }
                    val decodedString = String(decodedBytes, Charsets.UTF_8);
                    MmkvUtils.put("invite_code", decodedString)
                }
            }

            override fun onLink(path: String, params: HashMap<String, String>) {

            }

            override fun onError(error: String) {
                "error : $error"
            }
        })
    }

    /**
     * 一键登录预取号
     */
    fun preLogin() {
        // Stores "quickloginstats" as true or false depending on whether the number prefetch
        // succeeded, so the login screen can tell whether one-tap login is available.
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener() {
            override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {
                "易盾token" + YDToken + "掩码" + mobileNumber
                MmkvUtils.put("quickloginstats", true)
            }

            override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
                "易盾token" + YDToken + "错误信息" + msg
                MmkvUtils.put("quickloginstats", false)
            }
        })
    }
}
