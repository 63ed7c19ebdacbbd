package com.evvevia.chatframework.bean

import java.io.Serializable

/**
 * A post's media file: type "1" image, "2" video, "3" none; duration in ms for a video, "0" for
 * images.
 */
class ForumFileBean : Serializable {
    var type: String = "1"
    var url: String = ""
    var duration: String = "0"
}
