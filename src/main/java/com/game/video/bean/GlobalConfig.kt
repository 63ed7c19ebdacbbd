/*
 * Holds global settings parsed by Gson: a nested Module, the policy, agreement and SDK-list texts,
 * and two flags kept as Strings.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class GlobalConfig(
    @SerializedName("module")
    val module: Module,
    @SerializedName("privacyPolicy")
    val privacyPolicy: String,
    @SerializedName("sdkList")
    val sdkList: String,

    @SerializedName("userAgreement")
    val userAgreement: String,
    val isFirstDeduction: String,
    val postbackType: String,
)
