package com.game.video.http

import android.content.Context
import com.drake.net.NetConfig
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setErrorHandler
import com.game.video.http.interceptor.HeaderInterceptor
import com.game.video.http.interceptor.JiemiInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor

object Api {

    /** 请求成功的code  */
    const val SUCCESS = 0

    /**
     * Every endpoint path below is relative to this host. The system property gv.api.host, read once, points
     * runs and tests at a stand-in server.
     */
    private val HOST = System.getProperty("gv.api.host", "https://api.example")

    /**
     * These are header names. CLIENT_TOKEN is spelled in upper case, but HTTP header names are
     * matched case-insensitively.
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

    const val FRAGMENT_LIST = "/fragment/grade/list.do"

    /**
     * Same path as FRAGMENT_LIST, so changing one constant leaves the other pointing at the old
     * path.
     */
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
     * This is a different parameter key from PAGE_COUNT ("perPage"), so callers must use the
     * spelling their endpoint expects. PAGE_COUNT_SIZE is a page size value, not a key.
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

    /**
     * Like the constants around it, this is a request parameter key, not an endpoint path.
     */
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



    fun initialize(context: Context) {
        // All three timeouts are 30 seconds. Interceptors run in the order added. Headers are
        // attached before the retry step, so every retry carries them. Logging is added last, so
        // it sees the request with headers and the response before the earlier interceptors handle
        // it.
        NetConfig.initialize(HOST, context) {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            setConverter(GsonConverter())
            addInterceptor(HeaderInterceptor())
            addInterceptor(JiemiInterceptor())
            // Allows up to 3 retries of a failed call before the global error handler sees the
            // failure.
            addInterceptor(RetryInterceptor(3))
            // BODY level logs full request and response bodies. Only the CLIENT-TOKEN header value
            // is masked, so any other sensitive header or body field is printed.
            addInterceptor(
                HttpLoggingInterceptor().apply { redactHeader(CLIENT_TOKEN) }.setLevel(
                    HttpLoggingInterceptor.Level.BODY
                )
            )
            // Debug mode stays off here, independent of the logging interceptor's level.
            setDebug(false)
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
