package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.request.MediaConst
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.AnswerResponse
import com.game.video.bean.ConfigBean
import com.game.video.bean.FragmentBean
import com.game.video.bean.GameData
import com.game.video.bean.GlobalConfig
import com.game.video.bean.QrcodeImgBean
import com.game.video.bean.VideoList
import com.google.gson.Gson
import okhttp3.RequestBody.Companion.toRequestBody

fun LifecycleOwner.getQrcodeImg(success: (QrcodeImgBean) -> Unit) {
    // success runs inside this lifecycle-bound scope and only after await returns.
    scopeNetLife {
        val data = Post<QrcodeImgBean>("/user/user/getQrcodeImg.do") {
            gson()
        }.await()
        success.invoke(data)
    }
}

fun LifecycleOwner.getSpTurntableData(success: (FragmentBean) -> Unit) {
    scopeNetLife {
        val data = Post<FragmentBean>("/fragment/fragment/getTurntableData.do") {
            gson()
        }.await()
        success.invoke(data)
    }
}


fun LifecycleOwner.getTaskReward(id: String, success: (GameData) -> Unit) {
    scopeNetLife {
        val gameData = Post<AnswerResponse>("/task/task/getReward.do") {
            gson("id" to id)
        }.await()
        // Only the data field of the response reaches the caller.
        success.invoke(gameData.data)
    }
}

fun LifecycleOwner.globalConfig(success: (GlobalConfig) -> Unit) {
    scopeNetLife {
        val data = Post<GlobalConfig>("/user/user/getGlobalConfig.do") {
            gson()
        }.await()
        success.invoke(data)
    }
}

/**
 * Sends the pairs as one JSON object. With no pairs the body is an empty object, and a repeated
 * key keeps its last value because toMap overwrites earlier ones.
 */
fun BodyRequest.gson(vararg body: Pair<String, Any>) {
    val requestBody =
        Gson().toJson(body.toMap()).toRequestBody(MediaConst.JSON)
    setBody(requestBody)
}

fun LifecycleOwner.initDeduction(success: () -> Unit) {
    scopeNetLife {
        // The response text is unused, so success only signals that the request finished without
        // throwing.
        val data = Post<String>("/user/user/initDeduction.do") {
            gson()
        }.await()
        success()
    }
}

fun LifecycleOwner.initFirstData(
    size: Int,
    mark: String,
    success: (VideoList, GameData, ConfigBean) -> Unit
) {
    scopeNetLife {
        // The three requests run in parallel and are awaited in order
        val video = Post<VideoList>("/media/video/list.do") {
            gson("size" to size, "mark" to mark)
        }
        val user = Post<AnswerResponse>("/user/user/getGameData.do") {
            gson()
        }
        val config = Post<ConfigBean>("/user/user/getGameConfig.do") {
            gson()
        }
        val list = video.await()
        val userData = user.await()
        val configBean = config.await()
        // Runs only after all three responses arrive. If any await throws, success is never
        // called.
        success(list, userData.data, configBean)
    }
}
