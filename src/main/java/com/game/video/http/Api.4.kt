package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AnswerResponse
import com.game.video.bean.Auth1
import com.game.video.bean.AuthReq
import com.game.video.bean.Aws
import com.game.video.bean.BulletBean
import com.game.video.bean.GameData
import com.minovik.common.turbo.Turbo

/**
 * 广告回传上报
 */
fun LifecycleOwner.adMoreReturun() {
    // The response is awaited but discarded, so callers get no result.
    scopeNetLife {
        Post<String>("/user/user/AdmoreReturnReport.do") {
            AdMoreReturunDataBlock(this)
            // The endpoint path is also sent as the "api" parameter alongside the JSON body, as in
            // every call here.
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
        // The success callback runs only after await returns a parsed response. If the request
        // throws, the callback is never reached.
        val await = Post<AnswerResponse>("/answer/report/report.do") {
            AnswerDataBlock(profit, type, answer_right, resurrect_answer)(this)
            param("api", "/answer/report/report.do")
        }.await()
        // Only the exact string "1" triggers the activation postback. Any other value skips it.
        if (await.data.postbackAdmore == "1") {
            //回传激活
            Turbo.instance().reportEvent("key_active")
            // This starts its own request in a separate scope on the same owner. The success
            // callback below does not wait for it, and its outcome does not affect this block.
            adMoreReturun()
        }

        success(await.data)
    }
}

/**
 * 查询扣款信息
 */
fun LifecycleOwner.aws(success: (Aws) -> Unit) {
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
    scopeNetLife {
        val await = Post<AuthReq>("/user/user/isAuthAli.do") {
            AlipayAuthDataBlock(this)
            param("api", "/user/user/isAuthAli.do")
        }.await()
        success(await)
    }
}
