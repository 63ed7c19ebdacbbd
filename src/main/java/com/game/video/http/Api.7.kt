package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.GameData
import com.game.video.bean.InitDeduction
import com.game.video.bean.InvitaListBean
import com.game.video.bean.InviteRewardsBean
import com.game.video.bean.IsReceivedBean
import com.game.video.bean.RedPackerWithdrawBean

/**
 * Paging starts at page 1 with 50 entries per page unless the caller passes other values.
 */
fun LifecycleOwner.invitaList(
    page: Int = 1,
    per_page: Int = 50,
    task: (invitaListBean: InvitaListBean) -> Unit
) {
    // If the request throws, await never returns, so the callback is skipped; the scope is tied to
    // this owner's lifecycle.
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
        // Sent with no parameters.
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
    // The response is parsed as RedPackerWithdrawBean, and only its gameData field reaches the
    // caller.
    scopeNetLife {
        val gameData = Post<RedPackerWithdrawBean>("/user/user/invitationWithdraw.do") {
            param("auth_code", auth_code)
            param("amount", amount)
        }.await()
        success(gameData.gameData)
    }
}

fun LifecycleOwner.isInitDeduction(success: (data: InitDeduction) -> Unit) {
    scopeNetLife {
        val data = Post<InitDeduction>("/user/user/isInitDecution.do") {
        }.await()
        success(data)
    }
}

fun LifecycleOwner.isReceivedNewUserFragment(callBack: (data: IsReceivedBean) -> Unit) {
    scopeNetLife {
        val data = Post<IsReceivedBean>("/user/user/isReceivedNewUserFragmentReward.do") {
        }.await()
        callBack(data)
    }
}

fun LifecycleOwner.isReceivedNewUserRedpacket(callBack: (data: IsReceivedBean) -> Unit) {
    scopeNetLife {
        val data = Post<IsReceivedBean>("/user/user/isReceivedNewUserRedpacketReward.do") {
        }.await()
        callBack(data)
    }
}
