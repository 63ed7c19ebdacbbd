package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AnswerResponse
import com.game.video.bean.GameData
import com.game.video.bean.IsReceivedBean
import com.game.video.bean.KaManager
import com.game.video.bean.PerInviteRewardsBean
import com.game.video.bean.PhoneLogin

fun LifecycleOwner.phoneLogin(phone: String, smsCode: String, success: (PhoneLogin) -> Unit) {
    // The request runs in a scope tied to this LifecycleOwner; if await throws or the scope is
    // cancelled, success is never called.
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
        // Only the inner data of the AnswerResponse wrapper reaches the caller, so any other
        // fields in that response are dropped.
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
        // The body is read as a String and discarded; success runs only after the call completes.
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
