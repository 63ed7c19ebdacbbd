package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AnswerResponse
import com.game.video.bean.GameData
import com.game.video.bean.RankingUserBean
import com.game.video.bean.UserLoginBean
import com.game.video.utils.MmkvUtils

//转盘游戏后领取碎片奖励
fun LifecycleOwner.playedSpTurntable(success: (GameData) -> Unit) {
    scopeNetLife {
        // Only the data field of the reply reaches success.
        success(Post<AnswerResponse>("/user/user/receiveFragmentReward.do") {
            PlayedSpTurntableData(this)
        }.await().data)
    }
}

//闯关排行榜
fun LifecycleOwner.rankingList(api: String, time: String, success: (RankingUserBean) -> Unit) {
    // The caller supplies the endpoint path, so one function serves several ranking lists.
    scopeNetLife {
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
            QuickLoginWyBlock(accessToken.orEmpty(), token.orEmpty())(this)
        }.await())
    }
}

//领取邀请奖励
fun LifecycleOwner.receiveInvitationProfit(
    cid: String, success: () -> Unit
) {
    // The reply is discarded; success runs only after await returns, so a failed or cancelled
    // request never calls it.
    scopeNetLife {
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
 * A getter rather than a stored value, so each request reads the current user token and a fresh
 * time.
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
