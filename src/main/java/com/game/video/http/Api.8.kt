package com.game.video.http

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.Put
import com.drake.net.utils.scopeNetLife
import com.game.video.bean.GameData
import com.game.video.bean.LotteryBean
import com.game.video.bean.RedPackerWithdrawBean
import com.game.video.bean.TaskList
import com.game.video.bean.Turntable
import java.io.File

/**
 * 提现红包
 */
fun LifecycleOwner.redPacketWithdraw(amount: String,auth_code: String, success: (GameData) -> Unit) {
    scopeNetLife {
        val redPacketWithdraw = Post<RedPackerWithdrawBean>("/user/user/redPacketWithdraw.do") {
            RedPacketWithdrawGameData(auth_code, amount)(this)
        }.await()

        // The callback runs only after the request completes. It never runs if the request fails
        // or the owner's lifecycle ends first, because scopeNetLife is then cancelled.
        success.invoke(redPacketWithdraw.gameData)
    }
}

/**
 * 答错答案复活
 */
fun LifecycleOwner.resurrect() {
    scopeNetLife {
        Post<String>("/answer/report/resurrect.do") {
            ResurrectJsonBody(this)
        }.await()

    }
}


fun LifecycleOwner.sendSms(
    phone: String,
    success: () -> Unit,
) {
    scopeNetLife {
        Post<String>("/user/user/sendVerifyCode.do") {
            SendSmsData(phone)(this)
        }.await()
        
        success.invoke()
    }
}

/**
 * 任务列表
 */
fun LifecycleOwner.taskList(
    page: Int = 1,
    per_page: Int = 50,
    task: (TaskList) -> Unit,
) {
    scopeNetLife {

        val taskList = Post<TaskList>("/task/task/getList.do") {
            TaskListBody(page, per_page)(this)
        }.await()
        
        task.invoke(taskList)
    }
}



/**
 * 幸运大翻盘
 */
fun LifecycleOwner.turanTable(success: (ArrayList<LotteryBean>, Int, Boolean) -> Unit) {
    scopeNetLife {

        val turanTable =  Post<Turntable>("/answer/turntable/getTurntableData.do") {
            TuranTableBody(this)
        }.await()

        val lotteryData = ArrayList<LotteryBean>()
        turanTable.turntableData.forEach {
            lotteryData.add(
                LotteryBean(
                    msg_1 =  it.amount +"元",
                    msg_2 = "提现", 0, it.id.toInt(), it.amount
                )
            )
        }

        var index = turanTable.hitIndex.toInt()
        // Shuffling reorders the slots, so the winning position is found again by matching each
        // entry's id to hitIndex. If no id matches, the raw hitIndex is passed on unchanged.
        lotteryData.shuffle()
        lotteryData.forEachIndexed { i, a ->
            if (a.id == turanTable.hitIndex.toInt()) {
                index = i
            }
        }
        // The third argument is true only when the server's withdraw value equals 1.
        success(
            lotteryData,
            index,
            turanTable.withdraw
                .toInt() == 1
        )

    }
}

/**
 *上传文件
 * @param file 文件
 * @param uploadUrl 上传url
 */
fun LifecycleOwner.uploadFile(file: File, uploadUrl: String, success: () -> Unit) {
    scopeNetLife {

        val data = Put<String>(
            path = uploadUrl
        ) {
            UploadFileBody(file)(this)

        }.await()
        
        success.invoke()

    }
}
