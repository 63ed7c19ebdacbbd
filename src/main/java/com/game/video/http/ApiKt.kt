/*
 * Wraps backend endpoints as LifecycleOwner extensions. Each one launches a lifecycle-bound
 * coroutine with scopeNetLife, posts to a path, suspends on await and passes the parsed body to a
 * callback. The callback call comes after await, so it runs only when the request completes
 * without throwing; a failed or cancelled request skips it. Some calls also write to MmkvUtils
 * before calling back. The three properties at the end build a new BaseRequestData from the stored
 * token and getTime() on each read.
 */
package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AdBean
import com.game.video.bean.AnswerResponse
import com.game.video.bean.CheckVersionBean
import com.game.video.bean.DailyPunchBean
import com.game.video.bean.GameData
import com.game.video.bean.IsReceivedBean
import com.game.video.bean.KaManager
import com.game.video.bean.PerInviteRewardsBean
import com.game.video.bean.PhoneLogin
import com.game.video.bean.RankingUserBean
import com.game.video.bean.UserLoginBean
import com.game.video.ext.log
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

//app升级
fun LifecycleOwner.checkVersion(success: (CheckVersionBean) -> Unit) {
    scopeNetLife {
        val data = Post<CheckVersionBean>("/version/version/checkVersion.do") { }.await()
        success(data)
    }
}

//是否开启提现功能
fun LifecycleOwner.config(success: (String) -> Unit) {
    scopeNetLife {
        val data = Post<String>("/user/user/answerWithdraw.do") { }.await()
        success(data)
    }
}

//用户每天签到列表
fun LifecycleOwner.dailyPunchList(success: (DailyPunchBean) -> Unit) {
    scopeNetLife {
        val data = Post<DailyPunchBean>("/user/user/getSignList.do") { }.await()
        // The response is cached as Gson JSON under "daily.punch" before the callback runs, so the
        // cache is updated even if the callback ignores the data.
        MmkvUtils.put("daily.punch", Gson().toJson(data))
        success(data)
    }

}

// 保存意见反馈
fun LifecycleOwner.feedSave(
    content: String,
    phone: String,
    paths: ArrayList<String>,
    callBack: (String) -> Unit
) {
    scopeNetLife {
        val s = Post<String>("/user/feedback/save.do") {
            // These three fields go as a JSON body, while phoneLogin sends its values as request
            // params.
            json("content" to content, "phone" to phone, "paths" to paths)
        }.await()
        "feedresponse:${s}".log()
        callBack(s)
    }
}

// 提现
fun LifecycleOwner.fragmentWithdraw(
    amount: String,
    grade_id: String,
    auth_code: String,
    callBack: (String) -> Unit
) {
    scopeNetLife {
        val post = Post<String>("/user/user/fragmentWithdraw.do") {
            json("auth_code" to auth_code, "amount" to amount, "grade_id" to grade_id)
        }.await()
        callBack(post)
    }
}

// 获取广告id
fun LifecycleOwner.getAdId(success: () -> Unit) {
    scopeNetLife {
        val await = Post<AdBean>("/user/user/getAdId.do") { }.await()
        // Each id is stored only when it is non-empty, so an empty field leaves any earlier stored
        // id in place. success() runs either way, even when the body is null.
        await?.let {
            if (it.inner.isNotEmpty()) MmkvUtils.put("inner_id", it.inner)
            if (it.outer.isNotEmpty()) MmkvUtils.put("outer_id", it.outer)
        }
        success()
    }
}

fun LifecycleOwner.phoneLogin(phone: String, smsCode: String, success: (PhoneLogin) -> Unit) {
    scopeNetLife {
        val data = Post<PhoneLogin>("/user/user/loginByPhoneCode.do") {
            param("phone", phone)
            param("smsCode", smsCode)
        }.await()
        success(data)
    }
}

fun LifecycleOwner.isReceivedNewUserYuanbao(callBack: (IsReceivedBean) -> Unit) {
    scopeNetLife {
        val data = Post<IsReceivedBean>("/user/user/isReceivedNewUserYuanbaoReward.do") {
        }.await()
        callBack(data)
    }
}

fun LifecycleOwner.newUserRed(success: (GameData) -> Unit) {
    scopeNetLife {
        val data = Post<AnswerResponse>("/user/user/receiveNewUserRedpacketReward.do") {
        }.await()
        // Only the data field of AnswerResponse reaches the caller. The turntable and new-user
        // fragment and yuanbao rewards unwrap it the same way.
        success(data.data)
    }
}

fun LifecycleOwner.kaManager(success: (KaManager) -> Unit) {
    scopeNetLife {
        val data = Post<KaManager>("/ka/re/re/checkRegisterTime.do") {
        }.await()
        success(data)
    }
}

fun LifecycleOwner.perInviteRewards(success: (PerInviteRewardsBean) -> Unit) {
    scopeNetLife {
        val data = Post<PerInviteRewardsBean>("/user/user/getParentInvitationIncome.do") {
        }.await()
        success(data)
    }
}

fun LifecycleOwner.logoff(success: () -> Unit) {
    scopeNetLife {
        // The body is discarded, so success() only signals that the call finished without an
        // exception. logout works the same way.
        Post<String>("/user/user/logoff.do") {
        }.await()
        success()
    }
}

fun LifecycleOwner.logout(success: () -> Unit) {
    scopeNetLife {
        Post<String>("/user/user/logout.do") {
        }.await()
        success()
    }
}

//转盘游戏后领取碎片奖励
fun LifecycleOwner.playedSpTurntable(success: (GameData) -> Unit) {
    scopeNetLife {
        success(Post<AnswerResponse>("/user/user/receiveFragmentReward.do") {
            // The block runs with the request builder as its receiver, so it configures this same
            // request before it is sent.
            PlayedSpTurntableData(this)
        }.await().data)
    }
}

//闯关排行榜
fun LifecycleOwner.rankingList(api: String, time: String, success: (RankingUserBean) -> Unit) {
    scopeNetLife {
        // api is the full path chosen by the caller, so this one function can call any endpoint
        // that returns RankingUserBean. RankingListBlock(time) yields a function that is then
        // applied to the request.
        success(Post<RankingUserBean>(api) {
            RankingListBlock(time)(this)
        }.await())
    }
}

//用户登录（一键登录）
fun LifecycleOwner.quickLoginWy(
    accessToken: String?, token: String?, success: (UserLoginBean) -> Unit
) {
    scopeNetLife {
        success(Post<UserLoginBean>("/quickPass/quickPass/wy.do") {
            // A null token becomes an empty string before it reaches the block.
            QuickLoginWyBlock(accessToken.orEmpty(), token.orEmpty())(this)
        }.await())
    }
}

//领取邀请奖励
fun LifecycleOwner.receiveInvitationProfit(
    cid: String, success: () -> Unit
) {
    scopeNetLife {
        // The type is Any because the body is never read.
        Post<Any>("/user/user/receiveInvitationProfit.do") {
            ReceiveInvitationProfitBlock(cid)(this)
        }.await()
        success()
    }
}

//新人任务领取碎片奖励
fun LifecycleOwner.receiveNewUserFragmentReward(
    success: (GameData) -> Unit
) {
    scopeNetLife {
        success(Post<AnswerResponse>("/user/user/receiveNewUserFragmentReward.do") {
            ReceiveNewUserFragmentRewardBlock(this)
        }.await().data)
    }
}

//新人任务--领取元宝奖励
fun LifecycleOwner.receiveNewUserYuanBaoReward(
    success: (GameData) -> Unit
) {
    scopeNetLife {
        success(Post<AnswerResponse>("/user/user/receiveNewUserYuanBaoReward.do") {
            ReceiveNewUserYuanBaoRewardData(this)
        }.await().data)
    }
}


/**
 * This is a getter, not a stored value. Each access reads "user.token" and calls getTime() again,
 * so every request carries the current token and a new time. The two properties below are built
 * the same way.
 */
val receiveNewUserYuanBaoRewardData: BaseRequestData
    get() = BaseRequestData(
        MmkvUtils.getString("user.token"),
        getTime()
    )
val receiveNewUserFragmentRewardData: BaseRequestData
    get() = BaseRequestData(
        MmkvUtils.getString("user.token"),
        getTime()
    )

val playedSpTurntableData: BaseRequestData
    get() = BaseRequestData(
        MmkvUtils.getString("user.token"),
        getTime()
    )
