/*
 * Holds seven version-check strings with no Gson annotations; implementing Serializable lets it go
 * through standard Java object serialization.
 */
package com.game.video.bean

import java.io.Serializable

data class CheckVersionBean(
    val channel: String,
    val platform: String,
    val tips: String,
    val updateType: String,
    val url: String,
    val versionCode: String,
    val versionName: String
): Serializable
