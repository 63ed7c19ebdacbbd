/*
 * Sets up networking for the app's backend and wraps its endpoints as callback functions. Api
 * holds path, header and parameter name constants, plus initialize, which configures the shared
 * Net client with timeouts, Gson conversion, interceptors, logging and a global error handler; it
 * has to run before any request here. Private suspend helpers build a POST, execute it
 * synchronously and convert the body to one fixed type, and body lambdas fill the request JSON.
 * Each LifecycleOwner extension launches its request in scopeNetLife, awaits the parsed result and
 * passes it to a callback. Because await throws on failure, a callback never runs for a failed
 * request.
 */
package com.game.video.http

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.Put
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.MediaConst
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AnswerResponse
import com.game.video.bean.Auth1
import com.game.video.bean.AuthReq
import com.game.video.bean.Aws
import com.game.video.bean.BulletBean
import com.game.video.bean.CheckVersionBean
import com.game.video.bean.ConfigBean
import com.game.video.bean.FragmentBean
import com.game.video.bean.FragmentListBean
import com.game.video.bean.FragmentsBean
import com.game.video.bean.GameData
import com.game.video.bean.GlobalConfig
import com.game.video.bean.InitDeduction
import com.game.video.bean.InvitaListBean
import com.game.video.bean.InvitationWithdrawLogBean
import com.game.video.bean.InviteRewardsBean
import com.game.video.bean.IsReceivedBean
import com.game.video.bean.LotteryBean
import com.game.video.bean.ParentFragments
import com.game.video.bean.PresignedUrlBean
import com.game.video.bean.QrcodeImgBean
import com.game.video.bean.RedPackerWithdrawBean
import com.game.video.bean.TaskList
import com.game.video.bean.Turntable
import com.game.video.bean.UserInfoBean
import com.game.video.bean.UserLoginBean
import com.game.video.bean.ValidInvitaListBean
import com.game.video.bean.VideoList
import com.game.video.http.interceptor.HeaderInterceptor
import com.game.video.http.interceptor.JiemiInterceptor
import com.google.gson.Gson
import com.minovik.common.turbo.Turbo
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

/**
 * Changing a path constant here does not change the request functions below, because they spell
 * their paths as string literals.
 */
object Api {

    /** 请求成功的code  */
    const val SUCCESS = 0

    /**
     * Every endpoint path below is relative to this host. The system property gv.api.host, read once, points
     * runs and tests at a stand-in server.
     */
    private val HOST = System.getProperty("gv.api.host", "https://api.example")

    /**
     * These are header name strings. In this file only CLIENT_TOKEN is used, by the logger's
     * redaction.
     */
    const val Client_Version = "Client-Version"
    const val Client_Version_Code = "Client-Version-Code"
    const val Client_Body = "gh^R^RG^R%4e"
    const val Client_Device = "Client-Device"
    const val Client_Channel = "Client-Channel"
    const val Client_App = "Client-App"
    const val Client_Os = "Client-Os"
    const val Client_Key = "Client-Key"
    const val Client_RYKEY = "Client-Rykey"
    const val Client_Location = "Client-Location"
    const val Client_Sign = "Client-Sign"
    const val Client_Timestamp = "Client-Timestamp"
    const val CLIENT_TOKEN = "CLIENT-TOKEN"
    const val OS = "Android"

    /**
     * wxLogin posts to the same path as a literal.
     */
    const val WX_LOGIN = "/user/user/login.do"
    const val GETPRESIGNEDURL="/tools/oss/getPresignedUrl.do"

    const val LOGOUT = "/user/user/logout.do"


    /** 注销 */
    const val LOGOFF = "/user/user/logoff.do"

    const val FEED_SAVE = "/user/feedback/save.do"

    /** 用户领取每日签到收益 */
    const val GET_DAILY_PUNCH = "/user/user/receiveUserSignProfit.do"

    const val APIPAY_IS_AUTH = "/user/user/isAuthAli.do"

    const val GAME_DATA = "/user/user/getGameData.do"

    const val GAME_CONFIG = "/user/user/getGameConfig.do"

    const val GLOBAL_CONFIG = "/user/user/getGlobalConfig.do"

    const val IS_INIT_DEDUCTION = "/user/user/isInitDecution.do"

    const val IS_AUTH_D = "/user/user/isAuthAliDeduciton.do"

    const val ANSWER_REPORT = "/answer/report/report.do"

    const val RESURRECT = "/answer/report/resurrect.do"

    const val KA = "/ka/re/re/report.do"
    const val KA2 = "/ka/re/re/getKet.do"
    const val KA1 = "/ka/re/re/checkRegisterTime.do"
    const val KARE = "/ka/re/re/getPs.do"

    /** 视频广告展示汇报开始（展示上报） */
    const val AD_SHOW_REPORT = "/answer/report/reportVideoInit.do"

    const val VIDEO_LIST = "/media/video/list.do"
    const val VIDEO_LIST2 = "/media/video/list2.do"

    const val INIT_DEDUCTION = "/user/user/initDeduction.do"

    const val BULLET = "/bulletChat/bulletChat/getBulletChat.do"

    const val AWS = "/user/user/deduction.do"

    /** taskList  */
    const val TASK_LIST = "/task/task/getList.do"

    const val GET_TASK_REWARD = "/task/task/getReward.do"

    const val PHONE_LOGIN = "/user/user/loginByPhoneCode.do"

    /** 验证码获取  */
    const val PHONE_VERIFYCODE = "/user/user/sendVerifyCode.do"

    /** 签到列表  */
    const val PUNCH_LIST = "/user/user/getSignList.do"

    /** 获取 用户详细信息  */
    const val USER_INFO = "/user/user/getUserInfo.do"

    const val GET_ADID = "/user/user/getAdId.do"

    /**
     * FRAGMENT_LIST and GET_FRAGMENT_LIST hold the same path. getFragmentList and getFragments
     * both post to it, with different bodies and result types.
     */
    const val FRAGMENT_LIST = "/fragment/grade/list.do"

    const val GET_FRAGMENT_LIST = "/fragment/grade/list.do"

    const val TURNTABLE = "/answer/turntable/getTurntableData.do"

    /** * 提现 = 互联网提现  */
    const val WITHDRAW = "/user/user/answerWithdraw.do"

    /** 新用户完成初期任务领取红包奖励  */
    const val NEW_USER_RED = "/user/user/receiveNewUserRedpacketReward.do"


    /** 视频广告展示汇报开始（外部展示上报） */
    const val AD_SHOW_O_REPORT = "/reportOuterWatchVideo"

    /** 视频广告展示汇报结束 */
    const val AD_RETURN_REPORT = "/user/user/AdmoreReturnReport.do"


    /** 绑定系统返利渠道  */
    const val BIND_USER_RETURN = "/user/user/bindUserReturnChannel.do"

    // 邀请链接的 注册码
    const val INVITA_CODE = "invita_code"

    // 通用参数
    const val CODE = "code"

    // 通用参数
    const val MSG = "msg"

    // 通用参数
    const val DATA = "data"

    /** 提现码  */
    const val AUTH_CODE = "auth_code"

    /** 激励视频标识  */
    const val VIDEO_MARK = "mark"

    /** 开启答题标识  */
    const val RESURRECT_ANSWER = "resurrect_answer"

    // 页码
    const val PAGE = "page"

    //  每页的数量
    const val PAGE_COUNT = "perPage"

    /**
     * The page-size key has two spellings. fragmentsData sends perPage, while fragmentListData and
     * the paged list functions send per_page.
     */
    const val PERPAGE = "per_page"
    const val PAGE_COUNT_SIZE = 6

    // 红包类型
    const val TYPE = "type"

    // 时间
    const val TIME = "time"

    // 今日
    const val TIME_TODAY = "today"

    // 昨日
    const val TIME_YESTERDAY = "yesterday"

    // 收益
    const val PROFIT = "profit"

    // 层级
    const val LEVEL = "level"

    // 提现金额
    const val AMOUNT = "amount"

    const val ANSWER_RIGHT = "answer_right"

    // 答题序列号
    const val HIT_INDEX = "hit_index"

    const val BLACK_BOX = "black_box"



    //  排行表  邀请榜
    const val RANKING_LIST_INVITATION: String = "/ranking/invitation/list.do"

    // 活跃榜 排行榜
    const val RANKING_LIST_ACTIVE: String = "/ranking/active/list.do"

    // 一键登录
    const val QUICK_LOGIN_WY: String = "/quickPass/quickPass/wy.do"


    // 获取可用的邀请人的列表
    const val VALID_INVITA_LIST: String = "/user/user/validInvitaList.do"

    const val INVITA_LIST: String = "/user/user/invitaList.do"



    /**
     * NetConfig.initialize stores HOST as the base that the relative paths below resolve against.
     * Every Post in this file depends on this call having run first.
     */
    fun initialize(context: Context) {
        NetConfig.initialize(HOST, context) {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            setConverter(GsonConverter())
            // Interceptors run in the order they are added, so the header and Jiemi interceptors
            // wrap the retry and logging steps.
            addInterceptor(HeaderInterceptor())
            addInterceptor(JiemiInterceptor())
            addInterceptor(RetryInterceptor(3))
            // BASIC level logs only request lines and response status, without headers or bodies.
            // The CLIENT-TOKEN header value stays masked.
            addInterceptor(
                HttpLoggingInterceptor().apply { redactHeader(CLIENT_TOKEN) }.setLevel(
                    HttpLoggingInterceptor.Level.BASIC
                )
            )
            // This turns off Net's own debug output; the HTTP logger above is configured
            // separately.
            setDebug(false)
            // Failures from scopeNetLife requests go to GlobalErrorHandler, which is why the
            // callback functions below have no error branch.
            setErrorHandler(GlobalErrorHandler())
        }
    }


    const val RED_PACKET_WITHDRAW = "/user/user/redPacketWithdraw.do"

    const val YUANBAO_WITHDRAW = "/user/user/yuanbaoWithdraw.do"

    const val SUI_PIAN = "/fragment/fragment/getTurntableData.do"

    const val GET_RECEIVED_NEWUSE_FRAGMENT = "/user/user/receiveNewUserFragmentReward.do"

    const val GET_RECEIVED_NEWUSE_YUANBAO = "/user/user/receiveNewUserYuanBaoReward.do"

    const val IS_RECEIVED_NEWUSE_FRAGMENT = "/user/user/isReceivedNewUserFragmentReward.do"

    const val IS_RECEIVED_NEWUSE_YUANBAO = "/user/user/isReceivedNewUserYuanbaoReward.do"

    const val IS_RECEIVED_NEWUSE_REDPACKET = "/user/user/isReceivedNewUserRedpacketReward.do"

    const val INVITE_WITHDRAW = "/user/user/invitationWithdraw.do"

    const val PLAYED_SP_TURNTABLE ="/user/user/receiveFragmentReward.do"

    const val INVITE_EARNING = "/user/user/getInvitationIncome.do"

    const val PER_INVITE_EARNING = "/user/user/getParentInvitationIncome.do"

    const val INVITATION_WITHDRAW_LOG = "/user/user/getInvitationWithdrawLog.do"

    const val INVITE_FRIENDS_WITHDRAW = "/user/user/receiveInvitationProfit.do"

    const val GET_QRCODE_IMG = "/user/user/getQrcodeImg.do"

    const val FRAGMENT_WITHDRAW = "/user/user/fragmentWithdraw.do"

}

// Each helper sends a blocking POST request and converts the response body to the result type.
private suspend fun CoroutineScope.postBindUserReturn(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): String {
    // The coroutine is checked for cancellation before any work, because the execute() call below
    // blocks the thread.
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // The coroutine's exception handler becomes the request's group, linking the request to that
    // coroutine.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // The caller's block fills the body before the global request interceptor runs, so that
    // interceptor sees the finished request.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The expected Kotlin type is recorded on the OkHttp request so the converter can read it
    // during conversion.
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    // A NetException passes through unchanged. Any other failure, such as a parse error, is
    // wrapped in a ConvertException that carries the response.
    try {
        return converter.onConvert<String>(typeTokenOf<String>(), response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


private suspend fun CoroutineScope.postAws(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): Aws {
    // Same steps as postBindUserReturn, with Aws as the target type.
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Aws>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<Aws>(typeTokenOf<Aws>(), response) as Aws
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


private suspend fun CoroutineScope.postBullet(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): BulletBean {
    // Same steps as postBindUserReturn, with BulletBean as the target type.
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BulletBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<BulletBean>(typeTokenOf<BulletBean>(), response) as BulletBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


private suspend fun CoroutineScope.postCheckVersion(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): CheckVersionBean {
    // Same steps as postBindUserReturn, with CheckVersionBean as the target type.
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<CheckVersionBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<CheckVersionBean>(typeTokenOf<CheckVersionBean>(), response) as CheckVersionBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


/**
 * Sends an empty JSON object as the body.
 */
private val checkVersionData: (BodyRequest.() -> Unit) = {
    json()
}

private val configData: (BodyRequest.() -> Unit) = {
    json()
}

/**
 * bullet uses this lambda to send an empty JSON body.
 */
val bulletData: (BodyRequest.() -> Unit) = {
    json()
}


/**
 * The body holds one channel field; bindUserData("admore") sends {"channel":"admore"}.
 */
fun bindUserData(channel: String): (BodyRequest.() -> Unit) = {
    json("channel" to channel)
}

val gameConfigData: (BodyRequest.() -> Unit) = {
    json()
}

// 片段
val fragmentsData: (BodyRequest.() -> Unit) = {
    json(JSONObject().put("page", "1").put("perPage", "15"))
}

// 片段列表
fun fragmentListData(page: Int, perPage: Int): (BodyRequest.() -> Unit) = {
    json(JSONObject().put("page", page).put("per_page", perPage))
}

// 每日打卡
fun dailyPunchData(level: String): (BodyRequest.() -> Unit) = {
    json(JSONObject().put("level", level))
}

/**
 * 广告回传上报
 */
fun LifecycleOwner.adMoreReturun() {
    // The String reply is awaited and discarded. Besides the data block, the request carries an
    // api parameter equal to its own path.
    scopeNetLife {
        Post<String>("/user/user/AdmoreReturnReport.do") {
            AdMoreReturunDataBlock(this)
            param("api", "/user/user/AdmoreReturnReport.do")
        }.await()
    }
}

/**
 * 上报答题结果
 * @param type 1-上报答题结果 2-点赞
 * @param resurrect_answer 是否复活答题 0否 1是
 */
fun LifecycleOwner.answer(type: String, answer_right: Int, profit: String, resurrect_answer: Int, success: (GameData) -> Unit) {
    scopeNetLife {
        val await = Post<AnswerResponse>("/answer/report/report.do") {
            AnswerDataBlock(profit, type, answer_right, resurrect_answer)(this)
            param("api", "/answer/report/report.do")
        }.await()
        // The activation event goes to Turbo and the return report is sent only when
        // postbackAdmore is "1". adMoreReturun launches its own scope, so success does not wait
        // for that report.
        if (await.data.postbackAdmore == "1") {
            //回传激活
            Turbo.instance().reportEvent("key_active")
            adMoreReturun()
        }

        success(await.data)
    }
}

/**
 * 查询扣款信息
 */
fun LifecycleOwner.aws(success: (Aws) -> Unit) {
    // The whole Aws response reaches the callback unchanged.
    scopeNetLife {
        val await = Post<Aws>("/user/user/deduction.do") {
            AwsDataBlock(this)
            param("api", "/user/user/deduction.do")
        }.await()
        success(await)
    }
}

/**
 * 绑定用户回传渠道
 */
fun LifecycleOwner.bindUserReturn(channel: String = "admore") {
    // Fire-and-forget: channel defaults to admore and the reply is ignored.
    scopeNetLife {
        Post<String>("/user/user/bindUserReturnChannel.do") {
            bindUserData(channel)(this)
            param("api", "/user/user/bindUserReturnChannel.do")
        }.await()
    }
}

/**
 * 获取弹幕
 */
fun LifecycleOwner.bullet(success: (BulletBean) -> Unit) {
    // bulletData supplies an empty JSON body.
    scopeNetLife {
        val await = Post<BulletBean>("/bulletChat/bulletChat/getBulletChat.do") {
            bulletData(this)
            param("api", "/bulletChat/bulletChat/getBulletChat.do")
        }.await()
        success(await)
    }
}

/**
 * 查询支付宝扣款授权状态
 */
fun LifecycleOwner.alipayO(success: (Auth1) -> Unit) {
    // The whole Auth1 response reaches the callback.
    scopeNetLife {
        val await = Post<Auth1>("/user/user/isAuthAliDeduciton.do") {
            AlipayODataBlock(this)
            param("api", "/user/user/isAuthAliDeduciton.do")
        }.await()
        success(await)
    }
}

/**
 * 查询是否需要支付宝授权
 */
fun LifecycleOwner.alipayAuth(success: (AuthReq) -> Unit) {
    // The whole AuthReq response reaches the callback.
    scopeNetLife {
        val await = Post<AuthReq>("/user/user/isAuthAli.do") {
            AlipayAuthDataBlock(this)
            param("api", "/user/user/isAuthAli.do")
        }.await()
        success(await)
    }
}

fun LifecycleOwner.getDailyPunch(level: String, success: (GameData) -> Unit) {
    // Sends level as a single parameter and passes on only the GameData inside the AnswerResponse.
    scopeNetLife {
        val data = Post<AnswerResponse>("/user/user/receiveUserSignProfit.do") {
            param("level", level)
        }.await()
        success(data.data)
    }
}

fun LifecycleOwner.getFragmentList(
    page: Int = 1,
    per_page: Int = 100,
    task: (FragmentListBean) -> Unit
) {
    // Defaults to page 1 with 100 items per page.
    scopeNetLife {
        val data = Post<FragmentListBean>("/fragment/grade/list.do") {
            param("page", page)
            param("per_page", per_page)
        }.await()
        task(data)
    }
}

fun LifecycleOwner.getFragments(success: (List<ParentFragments>) -> Unit) {
    // Posts an empty JSON body to the grade list path, parses the reply as FragmentsBean and
    // passes only its list on.
    scopeNetLife {
        val data = Post<FragmentsBean>("/fragment/grade/list.do") {
            json()
        }.await()
        success(data.list)
    }
}

fun LifecycleOwner.getGameConfig(success: (GameData) -> Unit) {
    // Posts to the game-data path and passes on the GameData inside the AnswerResponse.
    // TaskFragment reads redpacketBalance from this result.
    scopeNetLife {
        val gameData = Post<AnswerResponse>("/user/user/getGameData.do") {
            json()
        }.await()
        success(gameData.data)
    }
}

fun LifecycleOwner.getInvitationWithdrawLog(success: (InvitationWithdrawLogBean) -> Unit) {
    scopeNetLife {
        val data = Post<InvitationWithdrawLogBean>("/user/user/getInvitationWithdrawLog.do") {
            json()
        }.await()
        success(data)
    }
}

/**
 * fileSize is sent as a single parameter, and the whole PresignedUrlBean reaches the callback.
 */
fun LifecycleOwner.getPresignedUrl(fileSize: String, success: (PresignedUrlBean) -> Unit) {
    scopeNetLife {
        val bean = Post<PresignedUrlBean>("/tools/oss/getPresignedUrl.do") {
            param("fileSize", fileSize)
        }.await()
        success(bean)
    }
}

fun LifecycleOwner.getQrcodeImg(success: (QrcodeImgBean) -> Unit) {
    scopeNetLife {
        val data = Post<QrcodeImgBean>("/user/user/getQrcodeImg.do") {
            // gson() with no pairs sends {}.
            gson()
        }.await()
        success.invoke(data)
    }
}

fun LifecycleOwner.getSpTurntableData(success: (FragmentBean) -> Unit) {
    scopeNetLife {
        val data = Post<FragmentBean>("/fragment/fragment/getTurntableData.do") {
            gson()
        }.await()
        success.invoke(data)
    }
}


fun LifecycleOwner.getTaskReward(id: String, success: (GameData) -> Unit) {
    scopeNetLife {
        val gameData = Post<AnswerResponse>("/task/task/getReward.do") {
            // The body is a single id field, so id "42" sends {"id":"42"}.
            gson("id" to id)
        }.await()
        success.invoke(gameData.data)
    }
}

fun LifecycleOwner.globalConfig(success: (GlobalConfig) -> Unit) {
    scopeNetLife {
        val data = Post<GlobalConfig>("/user/user/getGlobalConfig.do") {
            gson()
        }.await()
        success.invoke(data)
    }
}

/**
 * Serializes the pairs with Gson into one JSON object and sets it as the body. Because toMap keeps
 * the last value for a repeated key, gson("a" to 1, "a" to 2) sends {"a":2}.
 */
fun BodyRequest.gson(vararg body: Pair<String, Any>) {
    val requestBody =
        Gson().toJson(body.toMap()).toRequestBody(MediaConst.JSON)
    setBody(requestBody)
}

fun LifecycleOwner.initDeduction(success: () -> Unit) {
    scopeNetLife {
        // The String reply is ignored; success runs only after it arrives.
        val data = Post<String>("/user/user/initDeduction.do") {
            gson()
        }.await()
        success()
    }
}

fun LifecycleOwner.initFirstData(
    size: Int,
    mark: String,
    success: (VideoList, GameData, ConfigBean) -> Unit
) {
    // If any of the three requests fails, its await throws and success is never called, so the
    // caller gets all three results or none.
    scopeNetLife {
        // The three requests run in parallel and are awaited in order
        val video = Post<VideoList>("/media/video/list.do") {
            // size and mark become JSON fields; size 10 with mark "x" sends
            // {"size":10,"mark":"x"}.
            gson("size" to size, "mark" to mark)
        }
        val user = Post<AnswerResponse>("/user/user/getGameData.do") {
            gson()
        }
        val config = Post<ConfigBean>("/user/user/getGameConfig.do") {
            gson()
        }
        val list = video.await()
        val userData = user.await()
        val configBean = config.await()
        // From the AnswerResponse only its inner data is passed on; the video list and the config
        // bean go through whole.
        success(list, userData.data, configBean)
    }
}

fun LifecycleOwner.invitaList(
    page: Int = 1,
    per_page: Int = 50,
    task: (invitaListBean: InvitaListBean) -> Unit
) {
    // Defaults to page 1 with 50 items per page.
    scopeNetLife {
        val data = Post<InvitaListBean>("/user/user/invitaList.do") {
            param("page", page)
            param("per_page", per_page)
        }.await()
        task(data)
    }
}

fun LifecycleOwner.inviteRewards(
    success: (inviteRewardsBean: InviteRewardsBean) -> Unit
) {
    scopeNetLife {
        // The block is empty, so no body or parameters are added.
        val data = Post<InviteRewardsBean>("/user/user/getInvitationIncome.do") {
        }.await()
        success(data)
    }
}


fun LifecycleOwner.inviteWithdraw(
    amount: String,
    auth_code: String,
    success: (inviteWithdrawBean: GameData) -> Unit
) {
    scopeNetLife {
        // The reply is parsed as RedPackerWithdrawBean, but only its gameData reaches the
        // callback.
        val gameData = Post<RedPackerWithdrawBean>("/user/user/invitationWithdraw.do") {
            param("auth_code", auth_code)
            param("amount", amount)
        }.await()
        success(gameData.gameData)
    }
}

fun LifecycleOwner.isInitDeduction(success: (data: InitDeduction) -> Unit) {
    scopeNetLife {
        // This request adds no body or parameters and passes the InitDeduction result through.
        val data = Post<InitDeduction>("/user/user/isInitDecution.do") {
        }.await()
        success(data)
    }
}

fun LifecycleOwner.isReceivedNewUserFragment(callBack: (data: IsReceivedBean) -> Unit) {
    scopeNetLife {
        // This request adds no body or parameters.
        val data = Post<IsReceivedBean>("/user/user/isReceivedNewUserFragmentReward.do") {
        }.await()
        callBack(data)
    }
}

fun LifecycleOwner.isReceivedNewUserRedpacket(callBack: (data: IsReceivedBean) -> Unit) {
    scopeNetLife {
        // This request adds no body or parameters.
        val data = Post<IsReceivedBean>("/user/user/isReceivedNewUserRedpacketReward.do") {
        }.await()
        callBack(data)
    }
}

/**
 * 提现红包
 */
fun LifecycleOwner.redPacketWithdraw(amount: String,auth_code: String, success: (GameData) -> Unit) {
    scopeNetLife {
        // RedPacketWithdrawGameData takes auth_code first and amount second, the reverse of this
        // function's parameter order.
        val redPacketWithdraw = Post<RedPackerWithdrawBean>("/user/user/redPacketWithdraw.do") {
            RedPacketWithdrawGameData(auth_code, amount)(this)
        }.await()

        success.invoke(redPacketWithdraw.gameData)
    }
}

/**
 * 答错答案复活
 */
fun LifecycleOwner.resurrect() {
    scopeNetLife {
        // Fire-and-forget: the reply is awaited and dropped, and no callback follows.
        Post<String>("/answer/report/resurrect.do") {
            ResurrectJsonBody(this)
        }.await()

    }
}


fun LifecycleOwner.sendSms(
    phone: String,
    success: () -> Unit,
) {
    scopeNetLife {
        // success takes no value; it only signals that the send request completed.
        Post<String>("/user/user/sendVerifyCode.do") {
            SendSmsData(phone)(this)
        }.await()
        
        success.invoke()
    }
}

/**
 * 任务列表
 */
fun LifecycleOwner.taskList(
    page: Int = 1,
    per_page: Int = 50,
    task: (TaskList) -> Unit,
) {
    scopeNetLife {

        // Defaults to page 1 with 50 items per page. TaskFragment shows the list inside the
        // returned TaskList.
        val taskList = Post<TaskList>("/task/task/getList.do") {
            TaskListBody(page, per_page)(this)
        }.await()
        
        task.invoke(taskList)
    }
}



/**
 * 幸运大翻盘
 */
fun LifecycleOwner.turanTable(success: (ArrayList<LotteryBean>, Int, Boolean) -> Unit) {
    scopeNetLife {

        // Every turntable entry becomes a LotteryBean labelled with its amount plus 元, with its id
        // parsed to Int. A non-numeric id or hitIndex makes toInt throw, and success is then
        // skipped.
        val turanTable =  Post<Turntable>("/answer/turntable/getTurntableData.do") {
            TuranTableBody(this)
        }.await()

        val lotteryData = ArrayList<LotteryBean>()
        turanTable.turntableData.forEach {
            lotteryData.add(
                LotteryBean(
                    msg_1 =  it.amount +"元",
                    msg_2 = "提现", 0, it.id.toInt(), it.amount
                )
            )
        }

        // The result is the position of the winning entry after shuffling, not its id. With ids 3,
        // 7 and 9, hitIndex 7 and a shuffled order of 9, 3, 7, index becomes 2. If no id matches,
        // the raw hitIndex value stays.
        var index = turanTable.hitIndex.toInt()
        lotteryData.shuffle()
        lotteryData.forEachIndexed { i, a ->
            if (a.id == turanTable.hitIndex.toInt()) {
                index = i
            }
        }
        // The third argument is true only when withdraw parses to 1.
        success(
            lotteryData,
            index,
            turanTable.withdraw
                .toInt() == 1
        )

    }
}

/**
 *上传文件
 * @param file 文件
 * @param uploadUrl 上传url
 */
fun LifecycleOwner.uploadFile(file: File, uploadUrl: String, success: () -> Unit) {
    scopeNetLife {

        // This request uses PUT rather than POST, with uploadUrl as the path. The reply is
        // ignored, and success runs once it arrives.
        val data = Put<String>(
            path = uploadUrl
        ) {
            UploadFileBody(file)(this)

        }.await()
        
        success.invoke()

    }
}

/**
 * The whole UserInfoBean reaches the callback.
 */
fun LifecycleOwner.userInfo(success: (info: UserInfoBean) -> Unit) {
    scopeNetLife {
        val info = Post<UserInfoBean>("/user/user/getUserInfo.do") {
            UserInfoBody(this)
        }.await()

        success(info)
    }
}


/**
 * 邀请列表
 */
fun LifecycleOwner.validInvitaList(
    page: Int = 1,
    per_page: Int = 100,
    task: (info: ValidInvitaListBean) -> Unit,
) {
    // Defaults to page 1 with 100 items per page.
    scopeNetLife {
        val info = Post<ValidInvitaListBean>("/user/user/validInvitaList.do") {
            ValidInvitaListData(page, per_page)(this)
        }.await()
        task(info)
    }
}

/**
 * 视频列表
 */
fun LifecycleOwner.videoList(
    size: Int,
    mark: String,
    video: (videoList: VideoList) -> Unit,
) {
    // size and mark go into VideoListData; the whole VideoList reaches the callback.
    scopeNetLife {
        val dat = Post<VideoList>("/media/video/list.do") {
            VideoListData(size, mark)(this)
        }.await()
        video(dat)
    }
}
fun LifecycleOwner.win(
    lotteryBean: LotteryBean,
    auth_code: String,
    success: (info: GameData) -> Unit,
) {

    scopeNetLife {
        // Posts the chosen LotteryBean with auth_code to the withdraw path and passes on only the
        // GameData inside the AnswerResponse.
        val gameData = Post<AnswerResponse>("/user/user/answerWithdraw.do") {
            WinData(auth_code, lotteryBean)(this)
        }.await()
        success(gameData.data)
    }
}


/**
 * 授权登录 获取到code
 */
fun LifecycleOwner.wxLogin(code: String, invita_code: String = "", callBack: (loginBean: UserLoginBean) -> Unit) {
    scopeNetLife {
        // invita_code is optional. The UserLoginBean is passed on as received.
        val userLoginBean = Post<UserLoginBean>("/user/user/login.do") {
            WxLoginData(code, invita_code)(this)
        }.await()
        callBack(userLoginBean)
    }
}

fun LifecycleOwner.yuanbaoWithdraw(
    amount: String,
    auth_code: String,
    success: (info: GameData) -> Unit,
) {

    scopeNetLife {
        // As in inviteWithdraw, the reply is parsed as RedPackerWithdrawBean and only its gameData
        // reaches the callback.
        val gameData = Post<RedPackerWithdrawBean>("/user/user/yuanbaoWithdraw.do") {
            YuanbaoGameDataBody(auth_code, amount)(this)
        }.await()
        success(gameData.gameData)
    }
}
