package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AnswerResponse
import com.game.video.bean.FragmentListBean
import com.game.video.bean.FragmentsBean
import com.game.video.bean.GameData
import com.game.video.bean.InvitationWithdrawLogBean
import com.game.video.bean.ParentFragments
import com.game.video.bean.PresignedUrlBean

fun LifecycleOwner.getDailyPunch(level: String, success: (GameData) -> Unit) {
    // The request runs in a scope bound to this owner's lifecycle; if it fails or the scope ends
    // first, success is never called.
    scopeNetLife {
        val data = Post<AnswerResponse>("/user/user/receiveUserSignProfit.do") {
            param("level", level)
        }.await()
        // Only the inner data reaches the callback; the response wrapper is dropped.
        success(data.data)
    }
}

fun LifecycleOwner.getFragmentList(
    page: Int = 1,
    per_page: Int = 100,
    task: (FragmentListBean) -> Unit
) {
    scopeNetLife {
        val data = Post<FragmentListBean>("/fragment/grade/list.do") {
            param("page", page)
            param("per_page", per_page)
        }.await()
        task(data)
    }
}

fun LifecycleOwner.getFragments(success: (List<ParentFragments>) -> Unit) {
    scopeNetLife {
        // Same path as getFragmentList, but sent as a JSON body without paging params and parsed
        // as FragmentsBean.
        val data = Post<FragmentsBean>("/fragment/grade/list.do") {
            json()
        }.await()
        success(data.list)
    }
}

fun LifecycleOwner.getGameConfig(success: (GameData) -> Unit) {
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

fun LifecycleOwner.getPresignedUrl(fileSize: String, success: (PresignedUrlBean) -> Unit) {
    scopeNetLife {
        val bean = Post<PresignedUrlBean>("/tools/oss/getPresignedUrl.do") {
            param("fileSize", fileSize)
        }.await()
        success(bean)
    }
}
