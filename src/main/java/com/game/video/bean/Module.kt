/*
 * Gson model for a JSON object whose eight keys each map to a nested model class, one property per
 * key.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Keys "sign" and "task" bind to the types Sign1 and Task1, not to classes named after the keys.
 */
data class Module(
    @SerializedName("aliSubscription")
    val aliSubscription: AliSubscription,
    @SerializedName("answerTurntable")
    val answerTurntable: AnswerTurntable,
    @SerializedName("fragment")
    val fragment: Fragment,
    @SerializedName("keepAlive")
    val keepAlive: KeepAlive,
    @SerializedName("lickdraw")
    val lickdraw: Lickdraw,
    @SerializedName("rankList")
    val rankList: RankList,
    @SerializedName("sign")
    val sign: Sign1,
    @SerializedName("task")
    val task: Task1
)
