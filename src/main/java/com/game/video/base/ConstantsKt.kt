/*
 * Shared top-level constants: SDK identifiers, string keys grouped by feature such as first
 * launch, login, ranking lists and sign-in, event tags, and two mutable global flags. Each key and
 * tag is compared by its string value, so senders and readers must use the same constant.
 */
package com.game.video.base

const val WXAPP_ID = "YOUR_WX_APP_ID"
const val TOPON_KEY = "YOUR_TOPON_KEY"
const val ADMORE_KEY = "YOUR_ADMORE_KEY"
const val ADMORE_APP_ID = "YOUR_ADMORE_APP_ID"
const val REYUN_KEY = "YOUR_REYUN_KEY"
const val TOPON_APP_ID = "YOUR_TOPON_APP_ID"

/**
 * Sent as a tag by BaseDialogFragment.onDestroy, so listeners for this string learn that a dialog
 * was destroyed.
 */
const val DIALOG_DISMISS = "dialog_dismiss"
// -------------本地相关----------------------

var ON_STOP = false

var KS = false
// -------------第一次进入相关----------------------

/**是否是第一次进入应用*/
const val IS_FIRST = "is_First"

/** 缓存时效 */
const val CACHE_TIME = "cache.time"

/** 缓存有效时间 */
const val CACHE_TIME_COUNT = "cache.time.count"

/**第一次进入首页*/
const val FIRST_INTO_HOME = "is.first.into.home"

/** 所有数据 */
const val GLOBAL_CONFIG = "global.config"




// -------------设置相关----------------------
const val VIDEO_LIST_MARK = "video.mark"

/**视频最大播放进度*/
const val CURPOS_MAX = "curpos.max"

// -------------登录相关----------------------

/**是否已经登录*/
const val IS_LOGIN = "is_Login"

/** 用户信息 */
const val USER_INFO = "user.info"

/** 用户token */
const val USER_TOKEN = "user.token"

/**领取签到增加金币*/
const val DAILY_PUNCH = "daily.punch"
/** 每日任务首次初始化数据 */
const val FIRST_DATA = "first.data"


// -------------邀请好友相关----------------------
/** 好友邀请码（定值） */
const val INVITA_CODE = "invita.code"


// -------------排行榜相关----------------------
/** 日榜 */
const val RANKING_LIST_ACTIVE = "ranking.list.active"
/** 日榜 昨日*/
const val RANKING_LIST_ACTIVE_YESTERDAY = "ranking.list.active.yesterday"
/** 日榜 */
const val RANKING_LIST_TIME_ACTIVE = "ranking.list.time.active"
/** 日榜 昨日*/
const val RANKING_LIST_TIME_ACTIVE_YESTERDAY = "ranking.list.time.active.yesterday"
/** 周榜 */
const val RANKING_LIST_INVTTE = "ranking.list.invite"
/** 周榜 昨日*/
const val RANKING_LIST_INVTTE_YESTERDAY = "ranking.list.invite.yesterday"
/** 周榜 */
const val RANKING_LIST_TIME_INVITE = "ranking.list.time.invite"
/** 周榜 昨日*/
const val RANKING_LIST_TIME_INVITE_YESTERDAY = "ranking.list.time.invite.yesterday"


// --------------图片上传-------
/**图片上传*/
const val IMAGE = "IMAGE_INIT"


// rxbus 相关
const val GET_USER_GAMEDATA = "get_user_gamedata"
/**
 * Event tags match on the string value, not the constant name, so changing a value affects every
 * sender and receiver of that tag.
 */
const val INVITEFRIENDS_REFRESH_EVENTTAG = "InviteFriends_refresh"
/** 用户游戏资金和每日提现 */
const val INVITE_WITHDRAW_DIALOG_CALLBACK = "invite_withdraw_dialog_callback"
/**登录*/
const val LOGIN_SUCCEED = "login_succeed"
/**提现成功回调*/
const val WITHDRAW_SUCCESS_DIALOG_CALLBACK = "qithdrawal_dialog_success"
/**首任务界面跳刷新*/
const val REFRESH_TASK_HOME = "refresh_task_home"



// ---------------友盟----------
const val UMENG_KEY = "YOUR_UMENG_KEY"
const val UMENG_MASTER_SECRET = "YOUR_UMENG_MASTER_SECRET"
const val UMENG_CHANNEL = "UMENG"

// ---------------友盟 end----------
//设备信息
const val DEVICE_INFO = "device.info"

// 穿山甲 ecpm
const val ECPM_VALUE = "ecpm_value"
// 穿山甲 AdMore 内部自定义的广告id
const val INNER_ADID = "inner_id"
// 穿山甲 AdMore 外部渠道的广告id
const val OUTER_ADID = "outer_id"
