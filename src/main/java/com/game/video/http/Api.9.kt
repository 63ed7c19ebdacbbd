package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AnswerResponse
import com.game.video.bean.GameData
import com.game.video.bean.LotteryBean
import com.game.video.bean.RedPackerWithdrawBean
import com.game.video.bean.UserInfoBean
import com.game.video.bean.UserLoginBean
import com.game.video.bean.ValidInvitaListBean
import com.game.video.bean.VideoList

fun LifecycleOwner.userInfo(success: (info: UserInfoBean) -> Unit) {
    // The request runs in a scope bound to this owner's lifecycle; if await throws or the owner is
    // destroyed first, success is never called.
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
    // With the defaults, one call asks for the first page of up to 100 entries.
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
        // The response is parsed as AnswerResponse, but the callback receives only its data field
        // as GameData.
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
        val userLoginBean = Post<UserLoginBean>("/user/user/login.do") {
            WxLoginData(code)(this)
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
        // Only the gameData field of the withdraw response reaches the callback.
        val gameData = Post<RedPackerWithdrawBean>("/user/user/yuanbaoWithdraw.do") {
            YuanbaoGameDataBody(auth_code, amount)(this)
        }.await()
        success(gameData.gameData)
    }
}
