package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AdBean
import com.game.video.bean.CheckVersionBean
import com.game.video.bean.DailyPunchBean
import com.game.video.ext.log
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

//app升级
fun LifecycleOwner.checkVersion(success: (CheckVersionBean) -> Unit) {
    // If await throws, the callback is skipped.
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
        // The list is cached as JSON before the callback runs, so code reading "daily.punch" from
        // inside the callback sees this response.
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
        await?.let {
            // An empty id from the server leaves any previously stored id in place rather than
            // clearing it.
            if (it.inner.isNotEmpty()) MmkvUtils.put("inner_id", it.inner)
            if (it.outer.isNotEmpty()) MmkvUtils.put("outer_id", it.outer)
        }
        // Runs even when neither id was stored, so callers must tolerate old or absent ids.
        success()
    }
}
