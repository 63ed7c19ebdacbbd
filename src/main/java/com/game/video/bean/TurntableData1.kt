package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 数据类 - 碎片信息
 *
 * @property fragmentCount 碎片数量
 * @property ico 图标资源链接
 * @property id 标识符
 * @property name 名称
 */
data class TurntableData1(
    // 使用 @SerializedName 注解指定 JSON 字段名
    @SerializedName("fragmentCount") val fragmentCount: String,
    @SerializedName("ico") val ico: String,
    @SerializedName("id") val id: String,
    val name: String,
)
